/*
 * Declares an empty final class with no members or behaviour.
 */
package cn.lanrinix.common.utils;

public final class EmptyHolder {
}
