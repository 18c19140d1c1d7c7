/*
 * Holds one message record and passes it between Android components as a Parcelable. writeToParcel
 * writes eleven strings in a fixed order, and CREATOR reads them back in the same order, with
 * dtFsrq carried as "yyyy-MM-dd HH:mm:ss" text. ocZt and slideView are not written, so a copy
 * rebuilt from a parcel has both null.
 */
package cn.lanrinix.kx.zlty.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanrinix.common.utils.DateFormatUtil;
import cn.lanrinix.common.widget.SlideView;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

public class ZnxRes implements Parcelable {
	/**
	 * Both constants are string codes, and nothing in this class compares them to a field.
	 */
	public static final String MESSAGE_TYPE_HANDLE_YES = "2";
	public static final String MESSAGE_TYPE_HANDLE_NO = "1";

	/**
	 * 消息编码
	 */
	private String ocZnxbm;

	/**
	 * 消息标题
	 */
	private String vcXjbt;

	/**
	 * 消息内容
	 */
	private String vcXjnr;

	/**
	 * 用户名称
	 */
	private String vcYhmc;

	/**
	 * 用户编码
	 */
	private String ocYhbm;

	/**
	 * 是否已读
	 */
	private String ocYdbz;

	/**
	 * 发送日期
	 */
	private Date dtFsrq;

	/**
	 * 消息类型
	 */
	private String ocXjlx;

	/**
	 * 处理类型
	 */
	private String ocCllx;

	/**
	 * 处理状态
	 */
	private String ocClzt;

	private String ocZt;

	/**
	 * 联系编号
	 */
	private String ocLxbs;

	@Override
	public int describeContents() {
		// Returning 0 declares that the parceled contents hold no file descriptors.
		return 0;
	}

	@JsonIgnore
	private SlideView slideView;

	public Date getDtFsrq() {
		return dtFsrq;
	}

	public String getOcCllx() {
		return ocCllx;
	}

	public String getOcClzt() {
		return ocClzt;
	}

	public String getOcLxbs() {
		return ocLxbs;
	}

	public String getOcXjlx() {
		return ocXjlx;
	}

	public String getOcYdbz() {
		return ocYdbz;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcZnxbm() {
		return ocZnxbm;
	}

	public String getOcZt() {
		return ocZt;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public String getVcXjbt() {
		return vcXjbt;
	}

	public String getVcXjnr() {
		return vcXjnr;
	}

	public String getVcYhmc() {
		return vcYhmc;
	}

	public void setDtFsrq(Date dtFsrq) {
		this.dtFsrq = dtFsrq;
	}

	public void setOcCllx(String ocCllx) {
		this.ocCllx = ocCllx;
	}

	public void setOcClzt(String ocClzt) {
		this.ocClzt = ocClzt;
	}

	public void setOcLxbs(String ocLxbs) {
		this.ocLxbs = ocLxbs;
	}

	public void setOcXjlx(String ocXjlx) {
		this.ocXjlx = ocXjlx;
	}

	public void setOcYdbz(String ocYdbz) {
		this.ocYdbz = ocYdbz;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcZnxbm(String ocZnxbm) {
		this.ocZnxbm = ocZnxbm;
	}

	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}

	public void setVcXjbt(String vcXjbt) {
		this.vcXjbt = vcXjbt;
	}

	public void setVcXjnr(String vcXjnr) {
		this.vcXjnr = vcXjnr;
	}

	public void setVcYhmc(String vcYhmc) {
		this.vcYhmc = vcYhmc;
	}

	public static final Parcelable.Creator<ZnxRes> CREATOR = new Creator<ZnxRes>() {
		@Override
		public ZnxRes createFromParcel(Parcel source) {
			// Fields are set directly rather than through setters. The read order must match
			// writeToParcel exactly: parcel strings carry no field names, so one swap would shift
			// every value after it.
			final ZnxRes entity = new ZnxRes();
			entity.ocZnxbm = source.readString();
			entity.vcXjbt = source.readString();
			entity.vcXjnr = source.readString();
			entity.vcYhmc = source.readString();
			entity.ocYhbm = source.readString();
			entity.ocYdbz = source.readString();
			// dtFsrq is parsed back from the text written in writeToParcel, so the two patterns
			// must stay identical. The pattern stops at seconds, so a time of 10:00:00.500 returns
			// as 10:00:00.000.
			entity.dtFsrq = DateFormatUtil.parseDate(source.readString(),
					"yyyy-MM-dd HH:mm:ss");
			entity.ocXjlx = source.readString();
			entity.ocCllx = source.readString();
			entity.ocClzt = source.readString();
			entity.ocLxbs = source.readString();
			return entity;
		}

		@Override
		public ZnxRes[] newArray(int size) {
			// Returns an array of the requested size with every slot null, which Parcel uses when
			// it reads typed arrays.
			return new ZnxRes[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order defines the layout that createFromParcel reads. A new field must be
		// added at the same position in both methods.
		dest.writeString(ocZnxbm);
		dest.writeString(vcXjbt);
		dest.writeString(vcXjnr);
		dest.writeString(vcYhmc);
		dest.writeString(ocYhbm);
		dest.writeString(ocYdbz);
		dest.writeString(DateFormatUtil.formatDate(dtFsrq, "yyyy-MM-dd HH:mm:ss"));
		dest.writeString(ocXjlx);
		dest.writeString(ocCllx);
		dest.writeString(ocClzt);
		dest.writeString(ocLxbs);
	}
}
