/*
 * Names a class, a set of its property names, and whether JSON serialization should include only
 * those properties or exclude them. The filter type is meant to be FILE_TYPE_INCLUDE (1) or
 * FILE_TYPE_EXCLUDE (2).
 */
package cn.lanrinix.common.model;

/**
 * @description 设置json序列化时 属性的排除于包含
 * 
 */
public class JsonPropSet {
    public static final int FILE_TYPE_INCLUDE = 1;
    public static final int FILE_TYPE_EXCLUDE = 2;
    /**
     * 过滤的属性名
     */
    private String[] properties;
    /**
     * POJO
     */
    private Class<?> filterClass;
    /**
     * 过滤的类型 包含或者排除
     */
    private int filterType;

    /**
     * Leaves filterType at 0, which matches neither constant, and the class and properties null
     * until set.
     */
    public JsonPropSet() {
        super();
    }

    public JsonPropSet(Class<?> filterClass, String[] properties, int filterType) {
        super();
        this.filterClass = filterClass;
        // Stores the caller's array by reference, so later changes to it show here.
        this.properties = properties;
        this.filterType = filterType;
    }

    public Class<?> getFilterClass() {
        return filterClass;
    }

    public int getFilterType() {
        return filterType;
    }

    public String[] getProperties() {
        return properties;
    }

    public void setFilterClass(Class<?> filterClass) {
        this.filterClass = filterClass;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setProperties(String[] properties) {
        this.properties = properties;
    }
}
