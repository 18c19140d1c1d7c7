/*
 * Record stored by ORMLite in table kaxin_data and keyed by ocByjslbm. Only fields marked
 * @DatabaseField are stored; the other content and price fields live only in memory. equals
 * matches on the id and, when it is set, on date, text and image path. hashCode uses the id alone,
 * which keeps equal objects hashing alike.
 */
package cn.lanrinix.kx.qmk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite maps this class, and any DAO built on it, to this table name.
 */
@DatabaseTable(tableName = "kaxin_data")
public class BaseByjRes implements Serializable {
	private static final long serialVersionUID = 1L;
	
	@DatabaseField
	protected String vcTxwjlj;
	@DatabaseField
	protected String vcWznr;
	@DatabaseField
	protected String vcBzxx;
	/**
	 * id = true makes this the primary key, so ORMLite id lookups and updates match on it.
	 */
	@DatabaseField(id = true)
	protected String ocByjslbm;
	// 发送日期
	@DatabaseField
	protected String dtFsrq; 
	// 订单编码
	@DatabaseField
	protected String ocOrderbm;
	// 状态
	@DatabaseField
	protected String ocZt="02"; 
	@DatabaseField
	private int nTpxgcs; //图片修改次数
	@DatabaseField
	protected String vcCjnr1;
	/**
	 * Not annotated, so after loading from the table this and the next three fields are null.
	 */
	protected String vcCjnr2;
	protected String vcCjnr3;
	protected String vcCjnr4;
	protected String vcCjnr5;
	@DatabaseField
	protected String userCode; // 登录用户名
	@DatabaseField
	private String vcOrder  ;

	
	/**
	 * Not persisted either; these five fields are kept only while the object is in memory.
	 */
	private String nSpjeSrc;//原商品金额
	private String nSpje;//现商品金额
	private String vcHbbt ;
	private int ocHblx;
	private String ocCpbm;
	
	public String getDtFsrq() {
		return dtFsrq;
	}

	public String getOcByjslbm() {
		return ocByjslbm;
	}

	public String getOcCpbm() {
		return ocCpbm;
	}

	public int getOcHblx() {
		return ocHblx;
	}

	public String getOcOrderbm() {
		return ocOrderbm;
	}

	public String getOcZt() {
		return ocZt;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getVcBzxx() {
		return vcBzxx;
	}

	public String getVcCjnr1() {
		return vcCjnr1;
	}

	public String getVcCjnr2() {
		return vcCjnr2;
	}

	public String getVcCjnr3() {
		return vcCjnr3;
	}

	public String getVcCjnr4() {
		return vcCjnr4;
	}

	public String getVcCjnr5() {
		return vcCjnr5;
	}

	public String getVcHbbt() {
		return vcHbbt;
	}

	public String getVcOrder() {
		return vcOrder;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public String getVcWznr() {
		return vcWznr;
	}

	public String getnSpje() {
		return nSpje;
	}

	public String getnSpjeSrc() {
		return nSpjeSrc;
	}

	public int getnTpxgcs() {
		return nTpxgcs;
	}

	public void setDtFsrq(String dtFsrq) {
		this.dtFsrq = dtFsrq;
	}

	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}

	public void setOcCpbm(String ocCpbm) {
		this.ocCpbm = ocCpbm;
	}

	public void setOcHblx(int ocHblx) {
		this.ocHblx = ocHblx;
	}

	public void setOcOrderbm(String ocOrderbm) {
		this.ocOrderbm = ocOrderbm;
	}

	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setVcBzxx(String vcBzxx) {
		this.vcBzxx = vcBzxx;
	}

	public void setVcCjnr1(String vcCjnr1) {
		this.vcCjnr1 = vcCjnr1;
	}

	public void setVcCjnr2(String vcCjnr2) {
		this.vcCjnr2 = vcCjnr2;
	}

	public void setVcCjnr3(String vcCjnr3) {
		this.vcCjnr3 = vcCjnr3;
	}

	public void setVcCjnr4(String vcCjnr4) {
		this.vcCjnr4 = vcCjnr4;
	}

	public void setVcCjnr5(String vcCjnr5) {
		this.vcCjnr5 = vcCjnr5;
	}

	public void setVcHbbt(String vcHbbt) {
		this.vcHbbt = vcHbbt;
	}

	public void setVcOrder(String vcOrder) {
		this.vcOrder = vcOrder;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setVcWznr(String vcWznr) {
		this.vcWznr = vcWznr;
	}

	public void setnSpje(String nSpje) {
		this.nSpje = nSpje;
	}

	public void setnSpjeSrc(String nSpjeSrc) {
		this.nSpjeSrc = nSpjeSrc;
	}

	public void setnTpxgcs(int nTpxgcs) {
		this.nTpxgcs = nTpxgcs;
	}

	/**
	 * Because of the getClass check, a subclass instance never equals a plain BaseByjRes even when
	 * all fields match.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if(o==null){
        	return false;
        }
        if (this.getClass() != o.getClass()) {
        	return false;
        }
        BaseByjRes other = (BaseByjRes) o;
        // Two objects with null ids are equal without comparing the other fields; with a non-null
        // id, dtFsrq, vcWznr and vcTxwjlj must also match, with two nulls counting as a match.
        if (ocByjslbm == null) {
        	if (other.ocByjslbm != null)
	            return false;
        } else if (!ocByjslbm.equals(other.getOcByjslbm())){
        	return false;
        } else if(!(dtFsrq == null ? other.getDtFsrq() == null : dtFsrq.equals(other.getDtFsrq()))) {
        	return false;
        } else if(!(vcWznr == null ? other.getVcWznr() == null : vcWznr.equals(other.getVcWznr()))) {
        	return false;
        } else if(!(vcTxwjlj == null ? other.getVcTxwjlj() == null : vcTxwjlj.equals(other.getVcTxwjlj()))) {
        	return false;
        }
        return true;
    }

	/**
	 * Hashes the id only, which is enough because equal objects always share an id; a null id
	 * gives 31 * 1 + 0 = 31.
	 */
	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ocByjslbm == null) ? 0 : ocByjslbm.hashCode());
        return result;
    }

	
}
