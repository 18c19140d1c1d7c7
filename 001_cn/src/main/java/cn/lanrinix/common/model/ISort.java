/*
 * Contract for objects that supply the name used for sorting.
 */
package cn.lanrinix.common.model;

public interface ISort {

    /***
     * 获得名字，用来排序的
     */
    public String getSortName();

}
