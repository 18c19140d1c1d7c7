/*
 * Maps one row of the m_kx_order table through ORMLite, with four String columns. The private
 * constants supply the column names, and ORMLite builds each instance through the implicit
 * no-argument constructor.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "m_kx_order")
public class ChannelLocalKXOrderRes {

    private static final String SSBKBM = "oc_ssbkbm";
    /**
     * The Java field is called order but maps to column vc_order, so queries must name vc_order.
     * ORDER is an SQL keyword and is not used as the column name.
     */
    private static final String ORDER = "vc_order";
    private static final String OCBYJSLBM = "oc_byjslbm";
    private static final String SKXX = "vc_skxx";

    /**
     * Each annotated field is a String, so a NULL column reads back as null.
     */
    @DatabaseField(columnName = SSBKBM)
    private String ocSsbkbm;

    @DatabaseField(columnName = ORDER)
    private String order;

    @DatabaseField(columnName = OCBYJSLBM)
    private String ocByjslbm;

    /**
     * The getter and setter are named getSkxx and setSkxx, after the field skxx, not after the
     * column name vc_skxx.
     */
    @DatabaseField(columnName = SKXX)
    private String skxx;

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public String getOrder() {
        return order;
    }

    public String getSkxx() {
        return skxx;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public void setOcSsbkbm(String ocSsbkbm) {
        this.ocSsbkbm = ocSsbkbm;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setSkxx(String skxx) {
        this.skxx = skxx;
    }
}
