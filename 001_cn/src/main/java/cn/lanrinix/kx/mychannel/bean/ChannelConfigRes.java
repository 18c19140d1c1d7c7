/*
 * Maps one row of the m_pdxxpz table through ORMLite, with two String columns. It uses the same
 * oc_pdbm column name as ChannelConfigBbhRes. ORMLite builds instances through the implicit
 * no-argument constructor.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "m_pdxxpz")
public class ChannelConfigRes {

    /**
     * These are private constants used only by this class's annotations; renaming a column here
     * changes the mapped schema name.
     */
    private static final String OCPDBM = "oc_pdbm";
    private static final String VCPZXX = "vc_pzxx";

    @DatabaseField(columnName = OCPDBM)
    private String ocPdbm;

    /**
     * The text is stored and returned as is, and nothing in this class parses it.
     */
    @DatabaseField(columnName = VCPZXX)
    private String vcPzxx;

    public String getOcPdbm() {
        return ocPdbm;
    }

    public String getVcPzxx() {
        return vcPzxx;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setVcPzxx(String vcPzxx) {
        this.vcPzxx = vcPzxx;
    }
}
