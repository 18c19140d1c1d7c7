/*
 * Maps rows of the "dm_rmlx" table through ORMLite. The four @DatabaseField fields are read from
 * and written to their named columns. The two count fields carry no annotation, so ORMLite ignores
 * them and they hold only what the app sets at run time.
 */
package cn.lanrinix.kx.zljx.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "dm_rmlx")
public class Rmlx {

    @DatabaseField(columnName = "oc_rmlxbm")
    private String ocRmlxbm;
    @DatabaseField(columnName = "vc_rmlxmc")
    private String vcRmlxmc;
    @DatabaseField(columnName = "vc_rmlxms")
    private String vcRmlxms;
    @DatabaseField(columnName = "n_id")
    private int nId;

    // 本地字段（不映射数据库）
    private int nZysl = 0;
    /**
     * Also 0 until setnRealzysl is called; it is kept separately from nZysl and is not derived
     * from it.
     */
    private int nRealzysl = 0;

    public String getOcRmlxbm() {
        return ocRmlxbm;
    }

    public String getVcRmlxmc() {
        return vcRmlxmc;
    }

    public String getVcRmlxms() {
        return vcRmlxms;
    }

    public int getnId() {
        return nId;
    }

    public int getnRealzysl() {
        return nRealzysl;
    }

    public int getnZysl() {
        return nZysl;
    }

    public void setOcRmlxbm(String ocRmlxbm) {
        this.ocRmlxbm = ocRmlxbm;
    }

    public void setVcRmlxmc(String vcRmlxmc) {
        this.vcRmlxmc = vcRmlxmc;
    }

    public void setVcRmlxms(String vcRmlxms) {
        this.vcRmlxms = vcRmlxms;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public void setnRealzysl(int nRealzysl) {
        this.nRealzysl = nRealzysl;
    }

    public void setnZysl(int nZysl) {
        this.nZysl = nZysl;
    }
}
