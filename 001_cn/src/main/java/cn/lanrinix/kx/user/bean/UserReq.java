/*
 * Gathers many user profile and credential fields into one mutable bean with a getter and setter
 * per field. Nearly every field is a String, including values named as dates or flags, so parsing
 * and format checks fall to the callers. dtZcsj is the only field typed as Date. The fields are
 * independent: setting one, such as vcPasswd, changes nothing else, and any field never set reads
 * as null.
 */
package cn.lanrinix.kx.user.bean;

import java.util.Date;

public class UserReq {
	/**
	 * These four string fields have no comment and no logic here; they are stored and returned
	 * exactly as set.
	 */
	private String ocWxbdbz;
	private String ocXmLockBz;
	private String ocXnz;
	private String ocSznlfd;
	private String role;// 用户类型
	private String vcNc;// 用户昵称
	private String vcXm;// 用户姓名
	private String vcSjh;// 手机号码
	private String vcEmail;// 邮箱
	/**
	 * Stored as a String rather than a number or Date, so no range or format check happens when it
	 * is set.
	 */
	private String dtRxnf;// 入校年份
	private String vcXsnj;// 学生年级名称
	private String vcXszymc;// 学生专业名称
	private String vcXsxxmc;// 学生学校名称
	private String vcSdzh;
	private String vcYzbm;// 邮政编码
	private String vcXxdz;// 详细地址
	private String vcByqx;// 毕业去向
	private String vcDwdzxx;// 单位地址信息
	private String vcRzyxlj;// 认证邮箱路径
	private String vcSjbs;// 手机标识
	private String vcSzxb;
	private String vcGrah;
	/**
	 * Held as a String, not a boolean, so the code that reads it decides which value counts as
	 * true.
	 */
	private String hasZfmm;// 支付密码
	/**
	 * vcPasswd and password are separate fields with separate accessors; writing one leaves the
	 * other unchanged, so callers must fill the one their reader expects.
	 */
	private String vcPasswd;// 密码
	/**
	 * headImageRoute and vcTxwjlj are not linked; updating one does not update the other.
	 */
	private String headImageRoute;// 头像路径地址
	private String headImageType;// 头像类型
	/**
	 * Despite the dt prefix this is a String, and vcCsrq below is another independent String;
	 * neither is derived from the other.
	 */
	private String dtCsrq;
	/**
	 * The only Date-typed field; the setter stores the caller's Date reference, so later changes
	 * to that object show through getDtZcsj.
	 */
	private Date dtZcsj;
	private String ocSex;
	private String ocWeixiid;
	private String ocQq;
	private String ocYhbm;
	/**
	 * Stored as given; this class never checks, refreshes or clears it.
	 */
	private String token;// 凭证标志
	private String password;// 密码标志
	private String vcSzdqmc;
	private String ocBysjh;
	private String vcCsrq;
	/**
	 * ocSzdqbm and vcSzdqmc are separate fields; nothing here keeps them consistent.
	 */
	private String ocSzdqbm;
	private String ocZybm;// 专业编码
	private String vcTxwjlj;// 头像文件路径

	/**
	 * Accessors follow the alphabetical order of field names rather than declaration order, and
	 * each returns or assigns its field directly.
	 */
	public String getDtCsrq() {
		return dtCsrq;
	}

	public String getDtRxnf() {
		return dtRxnf;
	}

	public Date getDtZcsj() {
		return dtZcsj;
	}

	public String getHasZfmm() {
		return hasZfmm;
	}

	public String getHeadImageRoute() {
		return headImageRoute;
	}

	public String getHeadImageType() {
		return headImageType;
	}

	public String getOcBysjh() {
		return ocBysjh;
	}

	public String getOcQq() {
		return ocQq;
	}

	public String getOcSex() {
		return ocSex;
	}

	public String getOcSzdqbm() {
		return ocSzdqbm;
	}

	public String getOcSznlfd() {
		return ocSznlfd;
	}

	public String getOcWeixiid() {
		return ocWeixiid;
	}

	public String getOcWxbdbz() {
		return ocWxbdbz;
	}

	public String getOcXmLockBz() {
		return ocXmLockBz;
	}

	public String getOcXnz() {
		return ocXnz;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcZybm() {
		return ocZybm;
	}

	public String getPassword() {
		return password;
	}

	public String getRole() {
		return role;
	}

	public String getToken() {
		return token;
	}

	public String getVcByqx() {
		return vcByqx;
	}

	public String getVcCsrq() {
		return vcCsrq;
	}

	public String getVcDwdzxx() {
		return vcDwdzxx;
	}

	public String getVcEmail() {
		return vcEmail;
	}

	public String getVcGrah() {
		return vcGrah;
	}

	public String getVcNc() {
		return vcNc;
	}

	public String getVcPasswd() {
		return vcPasswd;
	}

	public String getVcRzyxlj() {
		return vcRzyxlj;
	}

	public String getVcSdzh() {
		return vcSdzh;
	}

	public String getVcSjbs() {
		return vcSjbs;
	}

	public String getVcSjh() {
		return vcSjh;
	}

	public String getVcSzdqmc() {
		return vcSzdqmc;
	}

	public String getVcSzxb() {
		return vcSzxb;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public String getVcXm() {
		return vcXm;
	}

	public String getVcXsnj() {
		return vcXsnj;
	}

	public String getVcXsxxmc() {
		return vcXsxxmc;
	}

	public String getVcXszymc() {
		return vcXszymc;
	}

	public String getVcXxdz() {
		return vcXxdz;
	}

	public String getVcYzbm() {
		return vcYzbm;
	}

	/**
	 * Setters accept null and overwrite unconditionally; there is no merge with an earlier value.
	 */
	public void setDtCsrq(String dtCsrq) {
		this.dtCsrq = dtCsrq;
	}

	public void setDtRxnf(String dtRxnf) {
		this.dtRxnf = dtRxnf;
	}

	public void setDtZcsj(Date dtZcsj) {
		this.dtZcsj = dtZcsj;
	}

	public void setHasZfmm(String hasZfmm) {
		this.hasZfmm = hasZfmm;
	}

	public void setHeadImageRoute(String headImageRoute) {
		this.headImageRoute = headImageRoute;
	}

	public void setHeadImageType(String headImageType) {
		this.headImageType = headImageType;
	}

	public void setOcBysjh(String ocBysjh) {
		this.ocBysjh = ocBysjh;
	}

	public void setOcQq(String ocQq) {
		this.ocQq = ocQq;
	}

	public void setOcSex(String ocSex) {
		this.ocSex = ocSex;
	}

	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}

	public void setOcSznlfd(String ocSznlfd) {
		this.ocSznlfd = ocSznlfd;
	}

	public void setOcWeixiid(String ocWeixiid) {
		this.ocWeixiid = ocWeixiid;
	}

	public void setOcWxbdbz(String ocWxbdbz) {
		this.ocWxbdbz = ocWxbdbz;
	}

	public void setOcXmLockBz(String ocXmLockBz) {
		this.ocXmLockBz = ocXmLockBz;
	}

	public void setOcXnz(String ocXnz) {
		this.ocXnz = ocXnz;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcZybm(String ocZybm) {
		this.ocZybm = ocZybm;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVcByqx(String vcByqx) {
		this.vcByqx = vcByqx;
	}

	public void setVcCsrq(String vcCsrq) {
		this.vcCsrq = vcCsrq;
	}

	public void setVcDwdzxx(String vcDwdzxx) {
		this.vcDwdzxx = vcDwdzxx;
	}

	public void setVcEmail(String vcEmail) {
		this.vcEmail = vcEmail;
	}

	public void setVcGrah(String vcGrah) {
		this.vcGrah = vcGrah;
	}

	public void setVcNc(String vcNc) {
		this.vcNc = vcNc;
	}

	public void setVcPasswd(String vcPasswd) {
		this.vcPasswd = vcPasswd;
	}

	public void setVcRzyxlj(String vcRzyxlj) {
		this.vcRzyxlj = vcRzyxlj;
	}

	public void setVcSdzh(String vcSdzh) {
		this.vcSdzh = vcSdzh;
	}

	public void setVcSjbs(String vcSjbs) {
		this.vcSjbs = vcSjbs;
	}

	public void setVcSjh(String vcSjh) {
		this.vcSjh = vcSjh;
	}

	public void setVcSzdqmc(String vcSzdqmc) {
		this.vcSzdqmc = vcSzdqmc;
	}

	public void setVcSzxb(String vcSzxb) {
		this.vcSzxb = vcSzxb;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setVcXm(String vcXm) {
		this.vcXm = vcXm;
	}

	public void setVcXsnj(String vcXsnj) {
		this.vcXsnj = vcXsnj;
	}

	public void setVcXsxxmc(String vcXsxxmc) {
		this.vcXsxxmc = vcXsxxmc;
	}

	public void setVcXszymc(String vcXszymc) {
		this.vcXszymc = vcXszymc;
	}

	public void setVcXxdz(String vcXxdz) {
		this.vcXxdz = vcXxdz;
	}

	public void setVcYzbm(String vcYzbm) {
		this.vcYzbm = vcYzbm;
	}
}
