/*
 * Maps a read marker to the ORMLite table chat_read, linking a user code and a channel code to a
 * string readFlag. Rows are keyed by an int id generated by the database, so several rows may
 * share the same user and channel. Nothing in this class prevents such duplicates.
 */
package cn.lanrinix.kx.mychannel.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "chat_read")
public class ChannelTextChatReadBean {
    /**
     * The database fills this in on insert. Leave it at 0 for new rows, because ORMLite treats a
     * generated id field as assigned on create.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "code_user")
    private String ocUserCode;
    @DatabaseField(columnName = "code_channel")
    private String channelCode;
    @DatabaseField(columnName = "readFlag")
    private String readFlag;

    public String getChannelCode() {
        return channelCode;
    }

    public int getId() {
        return id;
    }

    public String getOcUserCode() {
        return ocUserCode;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOcUserCode(String ocUserCode) {
        this.ocUserCode = ocUserCode;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}
