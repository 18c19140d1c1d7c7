/*
 * Memberless abstract class; it serves only as a shared supertype.
 */
package cn.lanrinix.kx.ibase.impl;

public abstract class BaseMvpModel {
}
