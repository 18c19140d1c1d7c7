package cn.lanrinix.common.model;

/**
 * One choice of a picker: its code and the name shown for it.
 */
public class DataBean {
    private String code;
    private String name;

    public DataBean() {
    }

    public DataBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
