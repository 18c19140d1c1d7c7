/*
 * Maps one row of the m_pzxxbbh table through ORMLite annotations, with two columns. The implicit
 * no-argument constructor is what ORMLite uses to build an instance for each row it reads.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "m_pzxxbbh")
public class ChannelConfigBbhRes {

    /**
     * The column names live in private constants, so renaming a column means changing only the
     * string here.
     */
    private static final String NBBH = "n_bbh";
    private static final String OCPDBM = "oc_pdbm";

    /**
     * The field is an Integer rather than an int, so a NULL in the column reads back as null
     * instead of 0.
     */
    @DatabaseField(columnName = NBBH)
    private Integer nBbh;

    @DatabaseField(columnName = OCPDBM)
    private String ocPdbm;

    public String getOcPdbm() {
        return ocPdbm;
    }

    public Integer getnBbh() {
        return nBbh;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setnBbh(Integer nBbh) {
        this.nBbh = nBbh;
    }
}
