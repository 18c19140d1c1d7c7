/*
 * Read-only holder for the sync data returned at login. It has getters but no setters and no
 * constructor arguments, so its fields can only be filled from outside by reflection, as JSON
 * parsing does.
 */
package cn.lanrinix.kx.user.bean;

import java.util.List;

import cn.lanrinix.kx.zlty.model.SkinBean;

/**
 * 登录同步数据（user/syncData）：凭证、同步时间、人名增删、离线场景、微信分享文字和皮肤
 */
public class LoginTBSJ {
	private String token;
	/**
	 * A long, unlike the int counts below. Unset numbers stay 0, and unset strings, lists and
	 * objects stay null.
	 */
	private long syncTime;
	private int maxQxdaSpsc;
	private int maxQxdaSpSize;
	private String vcRzyxlj;
	private String vcWxfxbt;
	private String vcWxfxmsxx;
	/**
	 * delRmqxxs holds plain strings while addOrUpdateRmqxxs holds PeopleForNet objects. Either
	 * stays null when the reply leaves it out, so check before iterating.
	 */
	private List<String> delRmqxxs;
	private List<PeopleForNet> addOrUpdateRmqxxs;
	private String ocZcpdcjbm;
	private String vcPdtbwjlj;
	private int zcfkJwzdzs;
	private int zcfkPlfkzdz;
	private int zcfkTpzxz;
	/**
	 * A nested SkinBean, or null when not filled.
	 */
	private SkinBean jrpfpzxx;

	public String getToken() {
		return token;
	}

	public long getSyncTime() {
		return syncTime;
	}

	public int getMaxQxdaSpsc() {
		return maxQxdaSpsc;
	}

	public int getMaxQxdaSpSize() {
		return maxQxdaSpSize;
	}

	public String getVcRzyxlj() {
		return vcRzyxlj;
	}

	public String getVcWxfxbt() {
		return vcWxfxbt;
	}

	public String getVcWxfxmsxx() {
		return vcWxfxmsxx;
	}

	public List<String> getDelRmqxxs() {
		return delRmqxxs;
	}

	public List<PeopleForNet> getAddOrUpdateRmqxxs() {
		return addOrUpdateRmqxxs;
	}

	public String getOcZcpdcjbm() {
		return ocZcpdcjbm;
	}

	public String getVcPdtbwjlj() {
		return vcPdtbwjlj;
	}

	public int getZcfkJwzdzs() {
		return zcfkJwzdzs;
	}

	public int getZcfkPlfkzdz() {
		return zcfkPlfkzdz;
	}

	public int getZcfkTpzxz() {
		return zcfkTpzxz;
	}

	public SkinBean getJrpfpzxx() {
		return jrpfpzxx;
	}
}
