/*
 * Holds an int code and its display label, both set at construction and read only through getters.
 */
package app.event;

/**
 * 简单的对应性质的对象类，包含一个key和value
 */

public class IdLabel {
    private int code;
    private String label;

    public IdLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
