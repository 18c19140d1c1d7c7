/*
 * Maps one row of the m_zdy_tsrq table through ORMLite annotations, with nId as the _id primary
 * key and three dates (nSzrq, nYsrq, nCzrq) stored as long values. Besides its plain accessors, it
 * defines a descending order in compareTo that looks only at the month and day of nSzrq, then at
 * nCzrq. The slideView field carries a view reference alongside the row data but has no column.
 */
package cn.lanrinix.kx.zlty.model;

import cn.lanrinix.common.utils.DateFormatUtil;
import cn.lanrinix.common.widget.SlideView;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "m_zdy_tsrq")
public class TsrqRes implements Comparable<TsrqRes>{
	@DatabaseField(columnName = "_id", id = true)
	private int nId;
	@DatabaseField(columnName = "oc_yhbm")
	private String ocYhbm;
	@DatabaseField(columnName = "vc_jrms")
	private String vcJrms;
	@DatabaseField(columnName = "oc_bz")
	private String ocBz;
	@DatabaseField(columnName = "dt_szrq")
	private long nSzrq;
	@DatabaseField(columnName = "oc_lx")
	private String ocLx;
	@DatabaseField(columnName = "oc_nlylbz")
	private String ocNlylbz;
	@DatabaseField(columnName = "dt_ysrq")
	private long nYsrq;
	/**
	 * n_jsjg is the one numeric column held as a boxed Integer, so it can read back as null, while
	 * the long date columns default to 0.
	 */
	@DatabaseField(columnName = "n_jsjg")
	private Integer nJsjg;
	@DatabaseField(columnName = "oc_yxbz")
	private String ocYxbz;
	@DatabaseField(columnName = "dt_czrq")
	private long nCzrq;

	@JsonIgnore
	private SlideView slideView;

	/**
	 * ORMLite creates row objects through this no-argument constructor before filling in the
	 * annotated fields.
	 */
	public TsrqRes() {

	}

	/**
	 * Sets every field, including slideView, in one call; the argument order matches the field
	 * order of the class.
	 */
	public TsrqRes(int nId, String ocYhbm, String vcJrms, String ocBz,
			long nSzrq, String ocLx, String ocNlylbz, long nYsrq,
			Integer nJsjg, String ocYxbz, long nCzrq, SlideView slideView) {
		super();
		this.nId = nId;
		this.ocYhbm = ocYhbm;
		this.vcJrms = vcJrms;
		this.ocBz = ocBz;
		this.nSzrq = nSzrq;
		this.ocLx = ocLx;
		this.ocNlylbz = ocNlylbz;
		this.nYsrq = nYsrq;
		this.nJsjg = nJsjg;
		this.ocYxbz = ocYxbz;
		this.nCzrq = nCzrq;
		this.slideView = slideView;
	}

	public String getOcBz() {
		return ocBz;
	}

	public String getOcLx() {
		return ocLx;
	}

	public String getOcNlylbz() {
		return ocNlylbz;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcYxbz() {
		return ocYxbz;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public String getVcJrms() {
		return vcJrms;
	}

	public long getnCzrq() {
		return nCzrq;
	}

	public int getnId() {
		return nId;
	}

	public Integer getnJsjg() {
		return nJsjg;
	}

	public long getnSzrq() {
		return nSzrq;
	}

	public long getnYsrq() {
		return nYsrq;
	}

	public void setOcBz(String ocBz) {
		this.ocBz = ocBz;
	}

	public void setOcLx(String ocLx) {
		this.ocLx = ocLx;
	}

	public void setOcNlylbz(String ocNlylbz) {
		this.ocNlylbz = ocNlylbz;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcYxbz(String ocYxbz) {
		this.ocYxbz = ocYxbz;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}

	public void setVcJrms(String vcJrms) {
		this.vcJrms = vcJrms;
	}

	public void setnCzrq(long nCzrq) {
		this.nCzrq = nCzrq;
	}

	public void setnId(int nId) {
		this.nId = nId;
	}

	public void setnJsjg(Integer nJsjg) {
		this.nJsjg = nJsjg;
	}

	public void setnSzrq(long nSzrq) {
		this.nSzrq = nSzrq;
	}

	public void setnYsrq(long nYsrq) {
		this.nYsrq = nYsrq;
	}

	@Override
	public String toString() {
		return "TsrqRes [nId=" + nId + ", ocYhbm=" + ocYhbm + ", vcJrms="
				+ vcJrms + ", ocBz=" + ocBz + ", nSzrq=" + nSzrq + ", ocLx="
				+ ocLx + ", ocNlylbz=" + ocNlylbz + ", nYsrq=" + nYsrq
				+ ", nJsjg=" + nJsjg + ", ocYxbz=" + ocYxbz + ", nCzrq="
				+ nCzrq + ", slideView=" + slideView + "]";
	}

	@Override
	public int compareTo(TsrqRes entity) {
		// Formatting to yyyy-MM-dd and splitting on '-' gives [year, month, day]. Only indexes 1
		// and 2 are used, so the year never affects the order: 2019-03-05 and 2024-03-05 tie on
		// this step.
		String szrq1 = DateFormatUtil.formatDate(
				new Date(Long.valueOf(getnSzrq())), "yyyy-MM-dd");
		String[] szrqArray = szrq1.split("-");
		int month1 = Integer.valueOf(szrqArray[1]);
		int day1 = Integer.valueOf(szrqArray[2]);
		String szrq2 = DateFormatUtil.formatDate(
				new Date(Long.valueOf(entity.getnSzrq())), "yyyy-MM-dd");
		String[] szrqArray2 = szrq2.split("-");
		int month2 = Integer.valueOf(szrqArray2[1]);
		int day2 = Integer.valueOf(szrqArray2[2]);
		long czrq1 = getnCzrq();
		long czrq2 = entity.getnCzrq();
		// A larger month returns -1, so later months sort first. For example, a December nSzrq
		// against a March one gives 12 > 3, returns -1, and the December record comes first.
		if (month1 > month2) { // 根据月份来推排序
			return -1;
		} else if (month1 < month2) {
			return 1;
		} else if(month1 == month2){ //再根据日期来排序
			// Within the same month, the later day comes first: day 20 against day 5 returns -1.
			if(day1 > day2){
				return -1;
				
			}else if(day1 < day2){
				return 1;
				
			}else{
				// With equal month and day the later nCzrq sorts first; equal nCzrq returns 0, so
				// such records compare as equal.
				if(czrq1 > czrq2){
					return -1;
				}else if(czrq1 < czrq2){
					return 1;
				}else{
					return 0;
				}
				
				
			}
		}else {
			return 0;
		}

	}

}
