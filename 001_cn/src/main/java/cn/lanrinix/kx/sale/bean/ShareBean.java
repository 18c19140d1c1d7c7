package cn.lanrinix.kx.sale.bean;

public class ShareBean {
    /**
     * The three share types are 1, 2 and 3.
     */
    public final static int SHARE_TYPE_WEB = 1;
    public final static int SHARE_TYPE_TEXT = 2;
    public final static int SHARE_TYPE_IMAGE = 3;

    private String title;
    private String desc;
    private String msg;
    private String link;
    private String ocFxhbbm;
    private String flag;
    private String tbwjlj;

    /**
     * Initialised to SHARE_TYPE_WEB, so a new instance reports 1 rather than the int default of 0
     * until setShareType is called.
     */
    private int shareType = SHARE_TYPE_WEB;

    public String getDesc() {
        return desc;
    }

    public String getFlag() {
        return flag;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public String getOcFxhbbm() {
        return ocFxhbbm;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTbwjlj() {
        return tbwjlj;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOcFxhbbm(String ocFxhbbm) {
        this.ocFxhbbm = ocFxhbbm;
    }

    /**
     * Any int is accepted, so values outside 1 to 3 are stored without complaint.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTbwjlj(String tbwjlj) {
        this.tbwjlj = tbwjlj;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
