/*
 * ORMLite entity for table dm_dzxx. Each field maps to the named column, and every column except
 * n_id has a getter and setter.
 */
package cn.lanrinix.kx.user.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地址（省市区）代码表 dm_dzxx 的一行
 */
@DatabaseTable(tableName = "dm_dzxx")
public class Adress {
	/**
	 * generatedId lets the database assign n_id on insert. There is no getter or setter, so
	 * ORMLite sets the field directly.
	 */
	@DatabaseField(columnName = "n_id", generatedId = true)
	private Integer nId;
	@DatabaseField(columnName = "oc_code")
	private String ocCode;
	@DatabaseField(columnName = "vc_name")
	private String vcName;
	/**
	 * The level column is read and written as text, not as a number.
	 */
	@DatabaseField(columnName = "n_level")
	private String nLevel;
	@DatabaseField(columnName = "oc_parent_code")
	private String ocParentCode;

	public String getOcCode() {
		return ocCode;
	}

	public void setOcCode(String ocCode) {
		this.ocCode = ocCode;
	}

	public String getVcName() {
		return vcName;
	}

	public void setVcName(String vcName) {
		this.vcName = vcName;
	}

	public String getnLevel() {
		return nLevel;
	}

	public void setnLevel(String nLevel) {
		this.nLevel = nLevel;
	}

	public String getOcParentCode() {
		return ocParentCode;
	}

	public void setOcParentCode(String ocParentCode) {
		this.ocParentCode = ocParentCode;
	}
}
