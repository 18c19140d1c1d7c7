/*
 * Maps rows of the m_rmqxx1 table through ORMLite, using a subset of the columns Rmqxx maps and
 * the same column names. Unlike Rmqxx, column dt_csrq is read straight into a Date here. Every
 * field is persisted, with no in-memory extras and no conversion method, and all methods besides
 * getSortName are plain accessors.
 */
package cn.lanrinix.kx.user.bean;

import cn.lanrinix.common.model.ISort;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "m_rmqxx1")
public class RmqxxYsc implements ISort {

	/**
	 * Declared without id or generatedId, so ORMLite sees no id field for this table: n_id is
	 * stored as whatever the caller sets, null included, and DAO calls that need an id, such as
	 * update or deleteById, are not available for this class.
	 */
	@DatabaseField(columnName = "n_id")
	private Long nId;

	/**
	 * 出生日期
	 */
	@DatabaseField(columnName = "dt_csrq")
	private Date dtCsrq;

	/**
	 * QQ号
	 */
	@DatabaseField(columnName = "oc_qq")
	private String ocQq;

	/**
	 * 人脉关系的关系编码
	 */
	@DatabaseField(columnName = "oc_rmgxbm")
	private String ocRmgxbm;

	@DatabaseField(columnName = "oc_rmlxbm")
	private String ocRmlxbm;

	/**
	 * 性别
	 */
	@DatabaseField(columnName = "oc_sex")
	private String ocSex;

	/**
	 * 所在地区编码
	 */
	@DatabaseField(columnName = "oc_szdqbm")
	private String ocSzdqbm;

	/**
	 * 所在地区名称
	 */
	@DatabaseField(columnName = "oc_szdqmc")
	private String ocSzdqmc;

	/**
	 * 微信号
	 */
	@DatabaseField(columnName = "oc_weixiid")
	private String ocWeixiid;

	/**
	 * 学生学校名称
	 */
	@DatabaseField(columnName = "oc_xsxxmc")
	private String ocXsxxmc;

	/**
	 * This column and oc_zybm, vc_bysjh and vc_yzbm below share their names with the matching
	 * Rmqxx fields.
	 */
	@DatabaseField(columnName = "oc_xxdz")
	private String ocXxdz;

	/**
	 * 用户编码
	 */
	@DatabaseField(columnName = "oc_yhbm")
	private String ocYhbm;

	@DatabaseField(columnName = "oc_zybm")
	private String ocZybm;

	@DatabaseField(columnName = "vc_bysjh")
	private String vcBysjh;

	/**
	 * 手机号
	 */
	@DatabaseField(columnName = "vc_sjh")
	private String vcSjh;

	/**
	 * 头像文件路径
	 */
	@DatabaseField(columnName = "vc_txwjlj")
	private String vcTxwjlj;

	/**
	 * 姓名
	 */
	@DatabaseField(columnName = "vc_xm")
	private String vcXm;

	@DatabaseField(columnName = "vc_yzbm")
	private String vcYzbm;

	/**
	 * Returns the Date that ORMLite reads directly from dt_csrq; in Rmqxx the same column lands in
	 * a String.
	 */
	public Date getDtCsrq() {
		return dtCsrq;
	}

	public String getOcQq() {
		return ocQq;
	}

	public String getOcRmgxbm() {
		return ocRmgxbm;
	}

	public String getOcRmlxbm() {
		return ocRmlxbm;
	}

	public String getOcSex() {
		return ocSex;
	}

	public String getOcSzdqbm() {
		return ocSzdqbm;
	}

	public String getOcSzdqmc() {
		return ocSzdqmc;
	}

	public String getOcWeixiid() {
		return ocWeixiid;
	}

	public String getOcXsxxmc() {
		return ocXsxxmc;
	}

	public String getOcXxdz() {
		return ocXxdz;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcZybm() {
		return ocZybm;
	}

	/**
	 * Returns null for every instance, so through ISort this record offers no sort name.
	 */
	@Override
	public String getSortName() {
		return null;
	}

	public String getVcBysjh() {
		return vcBysjh;
	}

	public String getVcSjh() {
		return vcSjh;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public String getVcXm() {
		return vcXm;
	}

	public String getVcYzbm() {
		return vcYzbm;
	}

	public Long getnId() {
		return nId;
	}

	public void setDtCsrq(Date dtCsrq) {
		this.dtCsrq = dtCsrq;
	}

	public void setOcQq(String ocQq) {
		this.ocQq = ocQq;
	}

	public void setOcRmgxbm(String ocRmgxbm) {
		this.ocRmgxbm = ocRmgxbm;
	}

	public void setOcRmlxbm(String ocRmlxbm) {
		this.ocRmlxbm = ocRmlxbm;
	}

	public void setOcSex(String ocSex) {
		this.ocSex = ocSex;
	}

	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}

	public void setOcSzdqmc(String ocSzdqmc) {
		this.ocSzdqmc = ocSzdqmc;
	}

	public void setOcWeixiid(String ocWeixiid) {
		this.ocWeixiid = ocWeixiid;
	}

	public void setOcXsxxmc(String ocXsxxmc) {
		this.ocXsxxmc = ocXsxxmc;
	}

	public void setOcXxdz(String ocXxdz) {
		this.ocXxdz = ocXxdz;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcZybm(String ocZybm) {
		this.ocZybm = ocZybm;
	}

	public void setVcBysjh(String vcBysjh) {
		this.vcBysjh = vcBysjh;
	}

	public void setVcSjh(String vcSjh) {
		this.vcSjh = vcSjh;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setVcXm(String vcXm) {
		this.vcXm = vcXm;
	}

	public void setVcYzbm(String vcYzbm) {
		this.vcYzbm = vcYzbm;
	}

	/**
	 * Plain column value that ORMLite does not assign on insert, so set it before creating a row
	 * if n_id must be filled.
	 */
	public void setnId(Long nId) {
		this.nId = nId;
	}

}
