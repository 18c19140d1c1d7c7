/*
 * Maps one text chat message to the ORMLite table chat_text, with ocDyslbm as the primary key in
 * column code_bean. Most fields are stored under column names that differ from their Java names
 * (date, content, code_channel, name, url_head and code_user), so raw queries must use the column
 * names. Only ocYhbm keeps its own name as its column. The date is kept as a string, so any
 * ordering on it is textual.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "chat_text")
public class ChannelTextChatBean {

    @DatabaseField(columnName = "date")
    private String dtFsrq;
    /**
     * As the id column, this value identifies the row for lookups and updates. It must be set, and
     * be distinct for each message, before a bean is saved.
     */
    @DatabaseField(columnName = "code_bean", id = true)
    private String ocDyslbm;
    @DatabaseField(columnName = "content")
    private String vcWznr;
    @DatabaseField(columnName = "code_channel")
    private String ocSyzpdbm;
    @DatabaseField(columnName = "name")
    private String vcFxrxm;
    @DatabaseField(columnName = "url_head")
    private String vcTxwjlj;
    @DatabaseField(columnName = "code_user")
    private String ocFxryhbm;
    /**
     * Unlike the other columns, this one reuses the Java field name. It sits beside code_user,
     * which holds a second user code.
     */
    @DatabaseField(columnName = "ocYhbm")
    private String ocYhbm;

    public String getDtFsrq() {
        return dtFsrq;
    }

    public String getOcDyslbm() {
        return ocDyslbm;
    }

    public String getOcFxryhbm() {
        return ocFxryhbm;
    }

    public String getOcSyzpdbm() {
        return ocSyzpdbm;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public void setDtFsrq(String dtFsrq) {
        this.dtFsrq = dtFsrq;
    }

    public void setOcDyslbm(String ocDyslbm) {
        this.ocDyslbm = ocDyslbm;
    }

    public void setOcFxryhbm(String ocFxryhbm) {
        this.ocFxryhbm = ocFxryhbm;
    }

    public void setOcSyzpdbm(String ocSyzpdbm) {
        this.ocSyzpdbm = ocSyzpdbm;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }
}
