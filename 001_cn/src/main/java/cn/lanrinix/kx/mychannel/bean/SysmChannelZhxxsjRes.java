/*
 * Maps ORMLite rows of table m_ztpd_sysm_zhsj onto three String fields. Each @DatabaseField ties a
 * field to its snake_case column.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * None of the fields is marked as an id, so this mapping declares no primary key column.
 */
@DatabaseTable(tableName = "m_ztpd_sysm_zhsj")
public class SysmChannelZhxxsjRes {
    @DatabaseField(columnName = "oc_yhpdbm")
    private String ocYhpdbm;
    @DatabaseField(columnName = "oc_yhbm")
    private String ocYhbm;
    /**
     * Stored as a String, so sorting or comparing dt_zhxxsj in queries is done on text.
     */
    @DatabaseField(columnName = "dt_zhxxsj")
    private String dtZhxxsj;

    public String getDtZhxxsj() {
        return dtZhxxsj;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public void setDtZhxxsj(String dtZhxxsj) {
        this.dtZhxxsj = dtZhxxsj;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }
}
