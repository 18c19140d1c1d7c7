/*
 * Loads the channel configuration JSON stored locally under the current product's pdbm key, picks
 * the permission block for one member type, and answers permission and parameter lookups from it.
 * The constructor parses the configuration into pzRes once and then calls loadQxsz. refresh takes
 * cylx from the current product and reruns loadQxsz against that same pzRes, without re-reading
 * storage. hasQx and getParam read only qxsz.
 */
package app.api;

import android.content.Context;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.qmk.model.QxszRes;

import java.util.List;
import java.util.Map;

import app.helper.AppStorage;

/**
 * 
 * @description 权限设置
 */

public class QxszHelper {

	private Context context;

	private String cylx;

	private PdxxPzRes pzRes;
	private QxszRes qxsz = new QxszRes();

	public QxszHelper(String cylx, Context context) {
		super();
		this.cylx = cylx;
		this.context = context;
		String strJson =
				AppStorage.getDbString(context, AppStorage.getCurrentProduct(context).getPdbm());
		pzRes = JsonUtils.fromJson(strJson, PdxxPzRes.class);
		loadQxsz();
	}

	/**
	 * Resets qxsz to an empty QxszRes and then scans every entry. Each entry whose ocCylxbm equals
	 * cylx and whose vcQxsz is non-null replaces qxsz, so with duplicates the last one wins, and
	 * with no match the empty object stays.
	 */
	private void loadQxsz() {
		qxsz = new QxszRes();
		for (int i = 0; i < pzRes.getPdxxCyszList().size(); i++) {
			if (pzRes.getPdxxCyszList().get(i).getOcCylxbm().equals(cylx)
					&& pzRes.getPdxxCyszList().get(i).getVcQxsz() != null) {
				qxsz = JsonUtils.fromJson(pzRes.getPdxxCyszList().get(i).getVcQxsz(), QxszRes.class);
			}
		}
	}

	public boolean hasQx(String qx) {
		if (qxsz == null || qxsz.getQx() == null) return false;
		return qxsz.getQx().contains(qx);
	}

	/**
	 * Returns the value from the first map that contains the key, even if that value is null.
	 * Returns null when there is no param list or no map has the key.
	 */
	public Object getParam(String key) {
		Object val = null;
		List<Map<String, Object>> param = qxsz.getParam();
		if (param != null) {
			for (int i = 0; i < param.size(); i++) {
				if (param.get(i).containsKey(key)) {
					val = param.get(i).get(key);
					break;
				}
			}
		}
		return val;
	}

	/**
	 * 
	 * @description 按当前用户的成员类型重新加载权限，参数未使用
	 */
	public void refresh(String cylx) {
		this.cylx = AppStorage.getCurrentProduct(context).getOcYhlx();
		loadQxsz();
	}

	/*
	 * 权限代码
	 */
	public static String FSKX = "FSKX";

	public static String ZFKX = "ZFKX";

	public static String HFKX = "HFKX";

	public static String TWKZ = "TWKZ";

	public static String CYTW = "CYTW";

	public static String JWXG = "JWXG";

	public static String JWKB = "JWKB";

	public static String JCCS = "JCCS";

	public static String CZQD = "CZQD";

	public static String CHYD = "CHYD";

	public static String ZYDB = "ZYDB";

	public static String DRFB = "DRFB";

	public static String HDGN = "HDGN";

	public static String XZFY = "XZFY";

	public static String JCQB = "JCQB";

	public static String PDQB = "PDQB";

	public static String XZSH = "XZSH";

	public static String TPXG = "TPXG";
}
