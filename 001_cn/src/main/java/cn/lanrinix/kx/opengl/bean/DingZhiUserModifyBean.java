/*
 * Mutable holder for four String values, each exposed through a plain getter and setter. Every
 * field stays null until its setter is called, and nothing checks what a setter stores.
 */
package cn.lanrinix.kx.opengl.bean;

public class DingZhiUserModifyBean {
    private String fileId;
    private String ocDzxbm;
    private String ocDzyhlx;

    private String vcVal;

    public String getFileId() {
        return fileId;
    }

    public String getOcDzxbm() {
        return ocDzxbm;
    }

    public String getOcDzyhlx() {
        return ocDzyhlx;
    }

    public String getVcVal() {
        return vcVal;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setOcDzxbm(String ocDzxbm) {
        this.ocDzxbm = ocDzxbm;
    }

    public void setOcDzyhlx(String ocDzyhlx) {
        this.ocDzyhlx = ocDzyhlx;
    }

    public void setVcVal(String vcVal) {
        this.vcVal = vcVal;
    }
}
