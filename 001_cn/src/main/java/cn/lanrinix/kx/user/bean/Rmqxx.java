/*
 * Holds one row of the m_rmqxx table, mapped by ORMLite through the @DatabaseField columns, plus
 * extra fields that live only in memory and are filled through setters. toPeopleForNet is the only
 * method with logic: it copies almost every field into a new PeopleForNet, turning dtTjsj and
 * nZqjjl into text on the way. Fields without @DatabaseField, such as dtCsrq, dtTjsj, zpxxList,
 * nZhfksj and checked, are neither loaded nor saved, so a row read from the table keeps them at
 * their defaults until a caller sets them.
 */
package cn.lanrinix.kx.user.bean;

import cn.lanrinix.common.model.ISort;
import cn.lanrinix.common.utils.DateUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "m_rmqxx")
public class Rmqxx implements ISort{
	/**
	 * generatedId lets the database assign n_id on insert; a new object keeps nId null until
	 * ORMLite creates the row and writes the generated key back into this field.
	 */
	@DatabaseField(columnName = "n_id",generatedId = true)
	private Long nId;
	/**
	 * The dt_csrq column is read into this String, not into the Date dtCsrq below; toPeopleForNet
	 * never sends vcCsrq, only the unmapped Date.
	 */
	@DatabaseField(columnName = "dt_csrq")
	private String vcCsrq;
	@DatabaseField(columnName = "oc_cddbm")
	private String ocCddbm;
	@DatabaseField(columnName = "oc_opera_zt")
	private String ocOperaZt;
	@DatabaseField(columnName = "oc_qjbs")
	private String ocQjbs;
	@DatabaseField(columnName = "oc_qq")
	private String ocQq;
	@DatabaseField(columnName = "oc_rmgxbm")
	private String ocRmgxbm;
	@DatabaseField(columnName = "oc_rmlxbm")
	private String ocRmlxbm;
	@DatabaseField(columnName = "oc_rmqxxbm")
	private String ocRmqxxbm;
	@DatabaseField(columnName = "oc_rmyhbm")
	private String ocRmyhbm;
	@DatabaseField(columnName = "oc_sex")
	private String ocSex;
	@DatabaseField(columnName = "oc_sfkx")
	private String ocSfkx;
	@DatabaseField(columnName = "oc_szdqbm")
	private String ocSzdqbm;
	@DatabaseField(columnName = "oc_szdqmc")
	private String ocSzdqmc;
	@DatabaseField(columnName = "oc_weixiid")
	private String ocWeixiid;
	@DatabaseField(columnName = "oc_xsxxmc")
	private String ocXsxxmc;
	@DatabaseField(columnName = "oc_xszymc")
	private String ocXszymc;
	@DatabaseField(columnName = "oc_xxdz")
	private String ocXxdz;
	@DatabaseField(columnName = "oc_yhbm")
	private String ocYhbm;
	@DatabaseField(columnName = "oc_zcyhbz")
	private String ocZcyhbz;
	@DatabaseField(columnName = "oc_zt")
	private String ocZt;
	@DatabaseField(columnName = "oc_zybm")
	private String ocZybm;
	@DatabaseField(columnName = "vc_bysjh")
	private String vcBysjh;
	@DatabaseField(columnName = "vc_nc")
	private String vcNc;
	@DatabaseField(columnName = "vc_sjh")
	private String vcSjh;
	@DatabaseField(columnName = "vc_txwjlj")
	private String vcTxwjlj;
	@DatabaseField(columnName = "vc_xh")
	private String vcXh;
	@DatabaseField(columnName = "vc_xm")
	private String vcXm;
	@DatabaseField(columnName = "vc_yzbm")
	private String vcYzbm;
	@DatabaseField(columnName = "n_jjcs")
	private Integer nJjcs;
	/**
	 * Boxed Integer, so a NULL column stays null here; toPeopleForNet passes nJjcs through
	 * unchanged but turns nZqjjl into text.
	 */
	@DatabaseField(columnName = "n_zqjjl")
	private Integer nZqjjl;
	
	private Date dtCsrq;
	private Date dtTjsj;
	/**
	 * Unlike its neighbours this field is persisted, in column oc_sznlfd.
	 */
	@DatabaseField(columnName = "oc_sznlfd")
	private String ocSznlfd;
	private String ocXqah;
	private String ocZytc;
	private String ocShnl;
	private String ocXgtd;
	private String ocXz;
	private String ocXx;
	private String ocRmbq;
	private String ocQttz;
	private String vcRmgxmc;
	private List<String> zpxxList;
	/**
	 * Not stored and not copied by toPeopleForNet; the value lasts only as long as this object.
	 */
	private long nZhfksj = 0;
	/**
	 * In-memory flag that is neither stored nor copied, so a row just loaded from the table always
	 * starts unchecked.
	 */
	private boolean checked = false;
	
	/**
	 * Builds a fresh PeopleForNet on each call; vcCsrq, vcRmgxmc, nZhfksj and checked are the four
	 * fields it leaves out.
	 */
	public PeopleForNet toPeopleForNet(){
		PeopleForNet peopleForNet = new PeopleForNet();
		// A null id, as on an unsaved object, leaves the target id unset; otherwise the Long goes
		// through its decimal text, so 42L becomes "42" and then 42, and a value outside the int
		// range makes Integer.parseInt throw NumberFormatException.
		if(nId!=null){
			peopleForNet.setnId(Integer.parseInt(nId+""));
		}
		peopleForNet.setOcRmqxxbm(ocRmqxxbm);
		peopleForNet.setOcYhbm(ocYhbm);
		peopleForNet.setOcRmyhbm(ocRmyhbm);
		peopleForNet.setOcRmlxbm(ocRmlxbm);
		peopleForNet.setOcRmgxbm(ocRmgxbm);
		peopleForNet.setOcZybm(ocZybm);
		peopleForNet.setVcSjh(vcSjh);
		// The Date goes out as text in the pattern year-month-day then 24-hour time with seconds,
		// so nine minutes past nine in the evening shows as 21:09:00.
		peopleForNet.setDtTjsj(DateUtils.formatDate(dtTjsj,"yyyy-MM-dd HH:mm:ss"));
		peopleForNet.setVcXm(vcXm);
		peopleForNet.setOcSex(ocSex);
		peopleForNet.setOcXsxxmc(ocXsxxmc);
		peopleForNet.setOcXszymc(ocXszymc);
		peopleForNet.setVcXh(vcXh);
		peopleForNet.setOcSzdqbm(ocSzdqbm);
		peopleForNet.setOcSzdqmc(ocSzdqmc);
		peopleForNet.setOcXxdz(ocXxdz);
		peopleForNet.setOcCddbm(ocCddbm);
		peopleForNet.setOcQq(ocQq);
		peopleForNet.setOcWeixiid(ocWeixiid);
		peopleForNet.setVcBysjh(vcBysjh);
		// Sends the in-memory Date, not the persisted vcCsrq, so a freshly loaded row sends null
		// here unless setDtCsrq was called first.
		peopleForNet.setDtCsrq(dtCsrq);
		peopleForNet.setVcNc(vcNc);
		peopleForNet.setVcYzbm(vcYzbm);
		peopleForNet.setOcQjbs(ocQjbs);
		// String concatenation turns 5 into "5", and a null nZqjjl into the four letters "null"
		// rather than a null value.
		peopleForNet.setnZqjjl(nZqjjl+"");
		peopleForNet.setOcSfkx(ocSfkx);
		peopleForNet.setOcZt(ocZt);
		peopleForNet.setVcTxwjlj(vcTxwjlj);
		peopleForNet.setOcOperaZt(ocOperaZt);
		peopleForNet.setOcZcyhbz(ocZcyhbz);
		// Goes across as the boxed Integer, null included, unlike nZqjjl above.
		peopleForNet.setnJjcs(nJjcs);
		peopleForNet.setOcSznlfd(ocSznlfd);
		peopleForNet.setOcXqah(ocXqah);
		peopleForNet.setOcZytc(ocZytc);
		peopleForNet.setOcShnl(ocShnl);
		peopleForNet.setOcXgtd(ocXgtd);
		peopleForNet.setOcXz(ocXz);
		peopleForNet.setOcXx(ocXx);
		peopleForNet.setOcRmbq(ocRmbq);
		peopleForNet.setOcQttz(ocQttz);
			peopleForNet.setZpxxList(zpxxList);
		return peopleForNet;
	}
	/**
	 * Returns the in-memory Date; the stored dt_csrq value is read through getVcCsrq instead.
	 */
	public Date getDtCsrq() {
		return dtCsrq;
	}
	public Date getDtTjsj() {
		return dtTjsj;
	}

	public String getOcCddbm() {
		return ocCddbm;
	}

	public String getOcOperaZt() {
		return ocOperaZt;
	}

	public String getOcQjbs() {
		return ocQjbs;
	}

	public String getOcQq() {
		return ocQq;
	}

	public String getOcQttz() {
		return ocQttz;
	}

	public String getOcRmbq() {
		return ocRmbq;
	}

	public String getOcRmgxbm() {
		return ocRmgxbm;
	}

	public String getOcRmlxbm() {
		return ocRmlxbm;
	}

	public String getOcRmqxxbm() {
		return ocRmqxxbm;
	}

	public String getOcRmyhbm() {
		return ocRmyhbm;
	}

	public String getOcSex() {
		return ocSex;
	}

	public String getOcSfkx() {
		return ocSfkx;
	}

	public String getOcShnl() {
		return ocShnl;
	}

	public String getOcSzdqbm() {
		return ocSzdqbm;
	}

	public String getOcSzdqmc() {
		return ocSzdqmc;
	}

	public String getOcSznlfd() {
		return ocSznlfd;
	}

	public String getOcWeixiid() {
		return ocWeixiid;
	}

	public String getOcXgtd() {
		return ocXgtd;
	}

	public String getOcXqah() {
		return ocXqah;
	}

	public String getOcXsxxmc() {
		return ocXsxxmc;
	}

	public String getOcXszymc() {
		return ocXszymc;
	}

	public String getOcXx() {
		return ocXx;
	}

	public String getOcXxdz() {
		return ocXxdz;
	}

	public String getOcXz() {
		return ocXz;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcZcyhbz() {
		return ocZcyhbz;
	}

	public String getOcZt() {
		return ocZt;
	}

	public String getOcZybm() {
		return ocZybm;
	}

	public String getOcZytc() {
		return ocZytc;
	}

	@Override
	public String getSortName() {
		return null;
	}

	public String getVcBysjh() {
		return vcBysjh;
	}

	/**
	 * Returns the text loaded from column dt_csrq.
	 */
	public String getVcCsrq() {
		return vcCsrq;
	}

	public String getVcNc() {
		return vcNc;
	}

	public String getVcRmgxmc() {
		return vcRmgxmc;
	}

	public String getVcSjh() {
		return vcSjh;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public String getVcXh() {
		return vcXh;
	}

	public String getVcXm() {
		return vcXm;
	}

	public String getVcYzbm() {
		return vcYzbm;
	}

	public List<String> getZpxxList() {
		return zpxxList;
	}

	/**
	 * Null until the row has been created in the table.
	 */
	public Long getnId() {
		return nId;
	}

	public Integer getnJjcs() {
		return nJjcs;
	}

	public long getnZhfksj() {
		return nZhfksj;
	}

	public Integer getnZqjjl() {
		return nZqjjl;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Changes only in-memory state; nothing in this class writes it back to the table.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Nothing in this class derives dtCsrq from vcCsrq, so this setter is how it gets a value.
	 */
	public void setDtCsrq(Date dtCsrq) {
		this.dtCsrq = dtCsrq;
	}

	public void setDtTjsj(Date dtTjsj) {
		this.dtTjsj = dtTjsj;
	}

	public void setOcCddbm(String ocCddbm) {
		this.ocCddbm = ocCddbm;
	}

	public void setOcOperaZt(String ocOperaZt) {
		this.ocOperaZt = ocOperaZt;
	}

	public void setOcQjbs(String ocQjbs) {
		this.ocQjbs = ocQjbs;
	}

	public void setOcQq(String ocQq) {
		this.ocQq = ocQq;
	}

	public void setOcQttz(String ocQttz) {
		this.ocQttz = ocQttz;
	}

	public void setOcRmbq(String ocRmbq) {
		this.ocRmbq = ocRmbq;
	}

	public void setOcRmgxbm(String ocRmgxbm) {
		this.ocRmgxbm = ocRmgxbm;
	}

	public void setOcRmlxbm(String ocRmlxbm) {
		this.ocRmlxbm = ocRmlxbm;
	}

	public void setOcRmqxxbm(String ocRmqxxbm) {
		this.ocRmqxxbm = ocRmqxxbm;
	}

	public void setOcRmyhbm(String ocRmyhbm) {
		this.ocRmyhbm = ocRmyhbm;
	}

	public void setOcSex(String ocSex) {
		this.ocSex = ocSex;
	}

	public void setOcSfkx(String ocSfkx) {
		this.ocSfkx = ocSfkx;
	}

	public void setOcShnl(String ocShnl) {
		this.ocShnl = ocShnl;
	}

	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}

	public void setOcSzdqmc(String ocSzdqmc) {
		this.ocSzdqmc = ocSzdqmc;
	}

	public void setOcSznlfd(String ocSznlfd) {
		this.ocSznlfd = ocSznlfd;
	}

	public void setOcWeixiid(String ocWeixiid) {
		this.ocWeixiid = ocWeixiid;
	}

	public void setOcXgtd(String ocXgtd) {
		this.ocXgtd = ocXgtd;
	}

	public void setOcXqah(String ocXqah) {
		this.ocXqah = ocXqah;
	}

	public void setOcXsxxmc(String ocXsxxmc) {
		this.ocXsxxmc = ocXsxxmc;
	}

	public void setOcXszymc(String ocXszymc) {
		this.ocXszymc = ocXszymc;
	}

	public void setOcXx(String ocXx) {
		this.ocXx = ocXx;
	}

	public void setOcXxdz(String ocXxdz) {
		this.ocXxdz = ocXxdz;
	}

	public void setOcXz(String ocXz) {
		this.ocXz = ocXz;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcZcyhbz(String ocZcyhbz) {
		this.ocZcyhbz = ocZcyhbz;
	}

	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}

	public void setOcZybm(String ocZybm) {
		this.ocZybm = ocZybm;
	}

	public void setOcZytc(String ocZytc) {
		this.ocZytc = ocZytc;
	}

	public void setVcBysjh(String vcBysjh) {
		this.vcBysjh = vcBysjh;
	}

	public void setVcCsrq(String vcCsrq) {
		this.vcCsrq = vcCsrq;
	}

	public void setVcNc(String vcNc) {
		this.vcNc = vcNc;
	}

	public void setVcRmgxmc(String vcRmgxmc) {
		this.vcRmgxmc = vcRmgxmc;
	}

	public void setVcSjh(String vcSjh) {
		this.vcSjh = vcSjh;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setVcXh(String vcXh) {
		this.vcXh = vcXh;
	}

	public void setVcXm(String vcXm) {
		this.vcXm = vcXm;
	}

	public void setVcYzbm(String vcYzbm) {
		this.vcYzbm = vcYzbm;
	}

	public void setZpxxList(List<String> zpxxList) {
		this.zpxxList = zpxxList;
	}

	/**
	 * Sets the generated key field; ORMLite fills it on its own after inserting a new row.
	 */
	public void setnId(Long nId) {
		this.nId = nId;
	}
	
	

	public void setnJjcs(Integer nJjcs) {
		this.nJjcs = nJjcs;
	}

	public void setnZhfksj(long nZhfksj) {
		this.nZhfksj = nZhfksj;
	}

	public void setnZqjjl(Integer nZqjjl) {
		this.nZqjjl = nZqjjl;
	}
}
