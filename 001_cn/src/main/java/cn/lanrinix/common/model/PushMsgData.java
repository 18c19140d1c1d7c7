package cn.lanrinix.common.model;

import java.util.List;

public class PushMsgData {
    private String ocYhbm;
    /**
     * Meaning of each type value is decided by the sender and receiver; this class checks none.
     */
    private int type;
    /**
     * Untyped payload; readers must cast it by type, and a wrong cast fails only there.
     */
    private Object data;

    private List<String> otherList;
    private Object dataOther;

    public PushMsgData() {
        super();
    }

    /**
     * otherList and dataOther stay null with this constructor.
     */
    public PushMsgData(String ocYhbm, int type, Object data) {
        super();
        this.ocYhbm = ocYhbm;
        this.type = type;
        this.data = data;
    }

    /**
     * The list is stored, not copied, so later caller changes show through.
     */
    public PushMsgData(String ocYhbm, int type, Object data, List<String> otherList, Object dataOther) {
        super();
        this.ocYhbm = ocYhbm;
        this.type = type;
        this.data = data;
        this.otherList = otherList;
        this.dataOther = dataOther;
    }

    /**
     * @return the data
     */
    public Object getData() {
        return data;
    }

    /**
     * @return the dataOther
     */
    public Object getDataOther() {
        return dataOther;
    }

    /**
     * @return the ocYhbm
     */
    public String getOcYhbm() {
        return ocYhbm;
    }

    /**
     * @return the otherList
     */
    public List<String> getOtherList() {
        return otherList;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param data
     *            the data to set
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @param dataOther
     *            the dataOther to set
     */
    public void setDataOther(Object dataOther) {
        this.dataOther = dataOther;
    }

    /**
     * @param ocYhbm
     *            the ocYhbm to set
     */
    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    /**
     * @param otherList
     *            the otherList to set
     */
    public void setOtherList(List<String> otherList) {
        this.otherList = otherList;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

}
