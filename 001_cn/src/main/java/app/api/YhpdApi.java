/*
 * Turns each channel-related server operation into one ApiClient call. The call uses one of four
 * transports: a URL with query parameters (requestJsonWithId), a JSON body (postJsonWithCode),
 * multipart fields plus files (postMultipart) or a plain form map (postFormSimple). Every request
 * carries an integer code, and some codes are reused by several methods (21, 28, 30, 35, 38, 40,
 * 46), so a response cannot be told apart by code alone. The request methods only start work and
 * return nothing. parseMbFile is separate and returns its result directly: it reads a local XML
 * template into a PdzxMb.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.KxSettingPostBean;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.bean.PdzxMbGrxxcj;
import cn.lanrinix.kx.mychannel.bean.PdzxMbLabel;
import cn.lanrinix.kx.mychannel.bean.PdzxMbLrnr;
import cn.lanrinix.kx.mychannel.bean.PdzxMbYxcj;
import cn.lanrinix.kx.zljx.model.ChannelInviteMemberPostBean;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.net.ApiClient;

public class YhpdApi {

	/**
	 * Assigned by both constructors and used by every request method and by cancelAll.
	 */
	private ApiClient client;

	public YhpdApi(Context context, Handler handler) {
		client = new ApiClient(context, handler);
	}

	/**
	 * Same as the two-argument constructor, but also hands the token to client.setTag.
	 */
	public YhpdApi(Context context, Handler handler, String token) {
		client = new ApiClient(context, handler);
		client.setTag(token);
	}

	/**
	 * Arguments are concatenated into the query unchanged, so a null String appears as the text
	 * null. For example, page 2, rows 20, ocPdzbm A and ocYhpdbm B give
	 * ...?page=2&rows=20&ocPdzbm=A&ocYhpdbm=B.
	 */
	public void pagedQueryYhpdxxRes(int page, int rows, String ocPdzbm, String ocYhpdbm) {
		String url = "jservices/yhpdxx/pagedQueryYhpdxxRes?" + "page=" + page + "&rows=" + rows + "&ocPdzbm=" + ocPdzbm + "&ocYhpdbm="
				+ ocYhpdbm;
		client.requestJsonWithId(url, 1);
	}

	public void queryPdzxxs() {
		client.requestJsonWithId("jservices/yhpdxx/queryPdzxxs", 4);
	}

	public void updateYhpdSzxx(JSONObject param) {
		client.postJsonWithCode("jservices/yhpdxx/updateYhpdSzxx", 25, param);
	}

	public void pagedQueryYhpdxxYsn(int page, int rows) {
		String url = "jservices/yhpdxx/pagedQueryYhpdxxYsn?" + "page=" + page + "&rows=" + rows;
		client.requestJsonWithId(url, 6);
	}

	/**
	 * 
	 * @description 保存用户频道基础信息
	 * @param simpleData
	 * @param fileData
	 */
	public void saveYhpdxxSingle(Map<String, String> simpleData, Map<String, File> fileData) {
		// ApiClient takes the file map before the field map, the reverse of this method's
		// parameter order; updateQmkXnyh and addQmkXnyh do the same.
		client.postMultipart("jservices/yhpdxx/doSaveYhpdxxSingle", fileData, simpleData, 7);
	}

	/**
	 * 
	 * @description 获取首要频道
	 * @param page
	 * @param rows
	 */
	public void queryZtYhpdxx(int page, int rows) {
		String url = "jservices/yhpdxx/queryZtYhpdxx?page=" + page + "&rows=" + rows;
		client.requestJsonWithId(url, 16);
	}

	/**
	 * 
	 * @description 保存用户频道
	 * @param ocYhpdbm
	 */
	public void submitSnYhpdxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doSnYhpdxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 8);
	}

	/**
	 * 
	 * @description 取消首要
	 * @param ocYhpdbm
	 */
	public void submitQxsnYhpdxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doQxsnYhpdxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 9);
	}

	public void submitZdYhpdxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doZdYhpdxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 2);
	}

	public void submitQxzdYhpdxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doQxzdYhpdxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 3);
	}

	/**
	 * 
	 * @description 删除用户频道
	 * @param ocYhpdbm
	 */
	public void submitScYhpdxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doScYhpdxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 10);
	}

	public void queryPdxxCjdyFkbjnr(String ocPdcjbm) {
		String url = "jservices/yhpdxx/queryPdxxCjdyFkbjnr?ocPdcjbm=" + ocPdcjbm;
		client.requestJsonWithId(url, 12);
	}

	public void queryPdxxPzRes(String ocPdbm) {
		String url = "jservices/yhpdxx/queryPdxxPzRes?ocPdbm=" + ocPdbm;
		client.requestJsonWithId(url, 11);
	}

	public void submitYydYhpdxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doYydYhpdxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 13);
	}

	/**
	 * Wraps the caller's map in an org.json JSONObject and posts it as the body. submitYhpdQbcz,
	 * submitQzscyh, pagedQuerySsYhpdxx and the Map-based update methods follow the same pattern.
	 */
	public void submitDddbclNew(Map<String, Object> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/qmkDbzzxx/doDddbclNew", 14, json);
	}

	public void submitYhpdQbcz(Map<String, Object> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdqb/doYhpdQbcz", 36, json);
	}

	/**
	 * 
	 * @description 获取首要频道信息
	 * @param ocSypdbm
	 */
	public void getSypdInfo(String ocSypdbm) {
		String url = "jservices/yhpdxx/getSypdInfo?ocSypdbm=" + ocSypdbm;
		client.requestJsonWithId(url, 47);
	}

	/**
	 * 
	 * @description 首要频道信息
	 * @param ocXnyhbm
	 */
	public void queryQmkXnyh(String ocXnyhbm) {
		String url = "jservices/yhpdxx/queryQmkXnyh?ocXnyhbm=" + ocXnyhbm;
		client.requestJsonWithId(url, 33);
	}

	/**
	 * @description 更新首要频道信息
	 * @param simpleData
	 * @param fileData
	 */
	public void updateQmkXnyh(Map<String, String> simpleData, Map<String, File> fileData) {
		client.postMultipart("jservices/yhpdxx/updateQmkXnyh", fileData, simpleData, 48);
	}

	/**
	 * @description 新增首要信息
	 * @param simpleData
	 * @param fileData
	 */
	public void addQmkXnyh(Map<String, String> simpleData, Map<String, File> fileData) {
		client.postMultipart("jservices/yhpdxx/addQmkXnyh", fileData, simpleData, 32);

	}

	/**
	 * @description 新增条数信息
	 * @param param
	 */

	public void addTsxx(JSONObject param) {
		client.postJsonWithCode("jservices/yhpdxx/addTsxx", 27, param);
	}

	/**
	 * @description 查询所有条数信息信息
	 */
	public void queryTslxs() {
		client.requestJsonWithId("jservices/yhpdxx/queryTslxs", 26);
	}

	/**
	 * @description 分页查询所有子频道
	 */
	public void pagedQueryXtpdxx(int page, int rows, String ocPdzbm) {
		// Same query building as pagedQueryYhpdxxRes, but without ocYhpdbm.
		String url = "jservices/yhpdxx/pagedQueryXtpdxx?page=" + page + "&rows=" + rows + "&ocPdzbm=" + ocPdzbm;
		client.requestJsonWithId(url, 5);
	}

	public void queryZypdPz() {
		client.requestJsonWithId("jservices/yhpdxx/queryZypdPz", 49);
	}

	public void queryDbxxByYhpdbm(String ocYhpdbm, String ocDbxxbm) {
		String url = "jservices/qmkDbzzxx/queryDbxxByYhpdbm?ocYhpdbm=" + ocYhpdbm + "&ocDbxxbm=" + ocDbxxbm;
		client.requestJsonWithId(url, 50);
	}

	public void getYhpdQbsz(String ocYhpdbm) {
		String url = "jservices/yhpdqb/getYhpdQbsz?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 41);
	}

	/**
	 * @description 修改开放类型设置
	 */
	public void updateKxlbfs(String ocYhpdbm, String ocKxlbfs) {
		// Sent as form fields rather than as a JSON body, unlike updateYhpdSzxx and the other JSON
		// posts.
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("ocKxlbfs", ocKxlbfs);
		client.postFormSimple("jservices/yhpdxx/updateKxlbfs", 71, data);
	}

	/**
	 * @description 获取分页频道市场列表
	 */
	public void pagedQuerySypdtc(int page, int rows) {
		String url = "jservices/yhpdxx/pagedQuerySypdtc?page=" + page + "&rows=" + rows;

		client.requestJsonWithId(url, 42);
	}

	/**
	 * @description 激活市场频道
	 */
	public void submitJrSyzpd(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doJrSyzpd?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 44);
	}

	public void updateYhpdYhpdqb(JSONObject param) {
		client.postJsonWithCode("jservices/yhpdqb/doYhpdQbsz", 39, param);
	}

	/**
	 * 
	 * @description 解析消息模板文件
	 * @param file
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public PdzxMb parseMbFile(File file) throws XmlPullParserException, IOException {

		// A new factory and parser are created on each call, so calls share no parser state. The
		// file is read through a FileReader handed straight to the parser.
		XmlPullParserFactory pullParserFactory;
		pullParserFactory = XmlPullParserFactory.newInstance();

		XmlPullParser parser = pullParserFactory.newPullParser();
		parser.setInput(new FileReader(file));

		return parseMbXml(parser);
	}

	/**
	 * Walks the pull events until END_DOCUMENT and acts only on START_TAG for label, lrnr, grxxcj
	 * and yxcj; other tags and stray text are skipped. Attributes are read by position, not by
	 * name, so their order in the template must match the setter order below. A malformed number
	 * or a missing attribute in lrnr, grxxcj, yxcj or a label's first two attributes is not caught
	 * and escapes this method. For lrnr, grxxcj and yxcj, a repeated tag replaces the earlier one.
	 */
	private PdzxMb parseMbXml(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {

		PdzxMb pdzxMb = new PdzxMb();
		int eventType;
		// Counts label tags from 1, so the first three fill label1, label2 and label3. A fourth or
		// later label also goes to label3 and replaces the previous one.
		int index = 1;
		eventType = xmlPullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = xmlPullParser.getName();
				if (name.equals("label")) {
					PdzxMbLabel label = new PdzxMbLabel();
					label.setFontsize(Float.parseFloat(xmlPullParser.getAttributeValue(0)));
					label.setFontcolor(xmlPullParser.getAttributeValue(1));

					// The third label attribute is optional. A missing attribute or a non-integer
					// value is caught here, the stack trace is printed, and paddingTop keeps
					// whatever value PdzxMbLabel starts with.
					try {
						label.setPaddingTop(Integer.parseInt(xmlPullParser.getAttributeValue(2)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// nextText reads the element's text and leaves the parser on its end tag, so
					// the next() at the bottom of the loop moves past that tag.
					label.setTxt(xmlPullParser.nextText());

					if (index == 1) {
						pdzxMb.setLabel1(label);
					} else if (index == 2) {
						pdzxMb.setLabel2(label);
					} else {
						pdzxMb.setLabel3(label);
					}
					index++;

				}
				if (name.equals("lrnr")) {
					PdzxMbLrnr lrnr = new PdzxMbLrnr();
					// Needs eleven attributes in this order: height, font size, font color, top
					// padding, tips, tips color, empty-content background color, focus color,
					// focus background color, focus background opacity and WzzstsColor. The
					// element's text is not read.
					lrnr.setHeight(Integer.parseInt(xmlPullParser.getAttributeValue(0)));
					lrnr.setFontsize(Float.parseFloat(xmlPullParser.getAttributeValue(1)));
					lrnr.setFontcolor(xmlPullParser.getAttributeValue(2));
					lrnr.setPaddingTop(Integer.parseInt(xmlPullParser.getAttributeValue(3)));
					lrnr.setTips(xmlPullParser.getAttributeValue(4));
					lrnr.setTipsColor(xmlPullParser.getAttributeValue(5));
					lrnr.setEmptyContentBgColor(xmlPullParser.getAttributeValue(6));
					lrnr.setFocusColor(xmlPullParser.getAttributeValue(7));
					lrnr.setFocusBgColor(xmlPullParser.getAttributeValue(8));
					lrnr.setFocusBgOpacity(Float.parseFloat(xmlPullParser.getAttributeValue(9)));
					lrnr.setWzzstsColor(xmlPullParser.getAttributeValue(10));
					pdzxMb.setLrnr(lrnr);
				}
				if (name.equals("grxxcj")) {
					PdzxMbGrxxcj grxxcj = new PdzxMbGrxxcj();
					// Four attributes by position: top padding, font size, label font color and
					// text font color. The element text is not read.
					grxxcj.setPaddingTop(Integer.parseInt(xmlPullParser.getAttributeValue(0)));
					grxxcj.setFontsize(Float.parseFloat(xmlPullParser.getAttributeValue(1)));
					grxxcj.setLabelfontcolor(xmlPullParser.getAttributeValue(2));
					grxxcj.setTextfontcolor(xmlPullParser.getAttributeValue(3));
					pdzxMb.setGrxxcj(grxxcj);
				}
				if (name.equals("yxcj")) {
					PdzxMbYxcj yxcj = new PdzxMbYxcj();
					// Six attributes by position, then the element text through nextText, as with
					// label.
					yxcj.setHeight(Integer.parseInt(xmlPullParser.getAttributeValue(0)));
					yxcj.setFontsize(Float.parseFloat(xmlPullParser.getAttributeValue(1)));
					yxcj.setFontcolor(xmlPullParser.getAttributeValue(2));
					yxcj.setPaddingTop(Integer.parseInt(xmlPullParser.getAttributeValue(3)));
					yxcj.setCsbgColor(xmlPullParser.getAttributeValue(4));
					yxcj.setCsbgOpacity(Float.parseFloat(xmlPullParser.getAttributeValue(5)));
					yxcj.setTxt(xmlPullParser.nextText());
					pdzxMb.setYxcj(yxcj);
				}
				break;
			}

			// Runs after every event, including after nextText has already moved to the end tag.
			eventType = xmlPullParser.next();
		}

		return pdzxMb;
	}

	/**
	 * @description 查询用户频道
	 */
	public void queryYhpdCyxx(String ocYhpdbm) {
		// type is fixed at 01 here, while queryYhpdCyxxDetail takes it from the caller.
		String url = "jservices/yhpdxx/queryYhpdCyxx?ocYhpdbm=" + ocYhpdbm + "&type=01";
		client.requestJsonWithId(url, 17);
	}

	public void queryYhpdCyxxDetail(String ocYhpdbm, String ocCyyhbm, String type) {
		String url = "jservices/yhpdxx/queryYhpdCyxxDetail?ocYhpdbm=" + ocYhpdbm + "&ocCyyhbm=" + ocCyyhbm + "&type=" + type;
		client.requestJsonWithId(url, 35);
	}

	/**
	 * @description 查询成员设置
	 */
	public void queryYhpdSzxx(String ocYhpdbm) {
		String url = "jservices/yhpdxx/queryYhpdSzxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 24);
	}

	/**
	 * @description 同意审核
	 */
	public void submitQzshTy(String ocYhpdbm, String ocCyyhbm, String type) {
		String url = "jservices/yhpdxx/doQzshTy?ocYhpdbm=" + ocYhpdbm + "&ocCyyhbm=" + ocCyyhbm + "&type=" + type;
		client.requestJsonWithId(url, 18);
	}

	/**
	 * @description 拒绝审核
	 */
	public void submitQzshJj(String ocYhpdbm, String ocCyyhbm, String type) {
		String url = "jservices/yhpdxx/doQzshJj?ocYhpdbm=" + ocYhpdbm + "&ocCyyhbm=" + ocCyyhbm + "&type=" + type;
		client.requestJsonWithId(url, 19);
	}

	/**
	 * @description 邀请用户加入频道
	 */
	public void submitYqyhJrpd(ChannelInviteMemberPostBean jsonObject) {
		JSONObject json;
		try {
			// The bean is serialized to a JSON string with JsonUtils and reparsed into a
			// JSONObject. If the reparse throws, only the stack trace is printed and no request is
			// sent.
			json = new JSONObject(JsonUtils.toJson(jsonObject));
			client.postJsonWithCode("jservices/yhpdxx/doYqyhJrpd", 20, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void submitYhsqJrpd(String ocYhpdbm, String ocLx, String vcYqmxx) {
		// These three fields go out as a JSON body through postJsonWithCode, unlike the form-based
		// single-value setters further down.
		HashMap<String, String> data = new HashMap<String, String>(16);
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("ocLx", ocLx);
		data.put("vcYqmxx", vcYqmxx);
		client.postJsonWithCode("jservices/yhpdxx/doYhsqJrpd", 52, new JSONObject(data));
	}

	/**
	 * @description 踢出用户
	 */
	public void submitTcYhpd(String cyyhbm) {
		// The cyyhbm argument is sent under the query name ocYhpdbm. Code 28 is also used by
		// submitScsnYhpd.
		String url = "jservices/yhpdxx/doTcYhpd?ocYhpdbm=" + cyyhbm;
		client.requestJsonWithId(url, 28);
	}

	/**
	 * @description 管理员：申请加入频道
	 */
	public void submitQzqxzr(String ocYhpdbm, String ocCyyhbm, String type) {
		String url = "jservices/yhpdxx/doQzqxzr?ocYhpdbm=" + ocYhpdbm + "&ocCyyhbm=" + ocCyyhbm + "&type=" + type;
		client.requestJsonWithId(url, 23);
	}

	public void submitQzscyh(Map<String, Object> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdxx/doQzscyh", 21, json);
	}

	public void submitScsnYhpd(String ocYhpdbm) {
		String url = "jservices/yhpdxx/doScsnYhpd?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 28);
	}

	public void queryKxytTxzRzxx(String ocYhpdbm) {
		// The server path is byj/queryDshKxytxzRzxx, which differs from the method name.
		String url = "jservices/byj/queryDshKxytxzRzxx?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 54);
	}

	public void queryYhpdOthers(String ocYhpdbm) {
		String url = "jservices/yhpdxx/queryYhpdOthers?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 30);
	}

	/**
	 * Shares code 30 with queryYhpdOthers.
	 */
	public void querySyzpdZjxxRes(String ocYhpdbm) {
		String url = "jservices/yhpdxx/querySyzpdZjxxRes?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 30);
	}

	public void pagedQuerySsYhpdxx(Map<String, Object> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdxx/pagedQuerySsYhpdxx", 29, json);
	}

	/**
	 * 
	 * @description 管理员：保存用户频道信息
	 */
	public void updateYhpdZjxx(Map<String, Object> param) {
		// submitQzscyh, updateYhpdZjxx and updateYhpdJsxx all post with code 21.
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdxx/updateYhpdZjxx", 21, json);
	}

	/**
	 * @description 管理员：保存用户频道基本信息
	 */
	public void updateYhpdJsxx(Map<String, Object> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdxx/updateYhpdJsxx", 21, json);
	}

	/**
	 * @description 创建用户频道二维码
	 */
	public void genYhpdQrCode(String ocYhpdbm, String type) {
		String url = "jservices/yhpdxx/genYhpdEwm?ocYhpdbm=" + ocYhpdbm + "&type=" + type;
		client.requestJsonWithId(url, 22);
	}

	/**
	 * @description 更新控件显示样式
	 */
	public void updateKtxzpz(HashMap<String, String> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdxx/doUpdateKtxzpz", 69, json);
	}

	/**
	 * @description 社团信息置顶 设置
	 */
	public void updateZyckbs(String ocYhpdbm, String ocZyckbs) {
		// Each single-setting update here and below sends ocYhpdbm plus one value as form fields,
		// each with its own code: 89, 70, 90 and 80.
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("ocZyckbs", ocZyckbs);
		client.postFormSimple("jservices/yhpdxx/updateZyckbs", 89, data);
	}

	/**
	 * @description 主页开关状态设置
	 */
	public void updateKxdsbzFlag(String ocYhpdbm, String ocKxdsbz) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("ocKxdsbz", ocKxdsbz);
		client.postFormSimple("jservices/yhpdxx/updateKxdsbz", 70, data);
	}

	/**
	 * @description 企业介绍和介绍开始
	 */
	public void updateQyjwsx(String ocYhpdbm, String ocQyjwsx) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("ocQyjwsx", ocQyjwsx);
		client.postFormSimple("jservices/yhpdxx/updateQyjwsx", 90, data);
	}

	/**
	 * @description 开放程度设置
	 */
	public void updateKxlbfsVal(String ocYhpdbm, String ocKxlbfsVal) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("ocKxlbfsVal", ocKxlbfsVal);
		client.postFormSimple("jservices/yhpdxx/updateKxlbfsVal", 80, data);
	}

	/**
	 * @description 诚信档案开放设置
	 */
	public void updateYhlxQxszxx(String ocYhpdbm, String ocPtcyZjjrbz, String ocPtcySmjrbz, List<String> list,
			String type) {
		// ocYhpdbm and type are always included. Each flag is added only when TextUtils.isEmpty is
		// false (neither null nor zero length), and the list only when it is non-null with at
		// least one item, so omitted values are absent from the body rather than sent empty. The
		// list becomes one JSON text value from JsonUtils, not a nested array.
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("ocYhpdbm", ocYhpdbm);
		data.put("type", type);
		if (!TextUtils.isEmpty(ocPtcyZjjrbz)) {
			data.put("ocPtcyZjjrbz", ocPtcyZjjrbz);
		}
		if (!TextUtils.isEmpty(ocPtcySmjrbz)) {
			data.put("ocPtcySmjrbz", ocPtcySmjrbz);
		}

		if (list != null && list.size() > 0) {
			data.put("vcSccyYhlxs", JsonUtils.toJson(list));
		}
		JSONObject json;
		json = new JSONObject(data);
		client.postJsonWithCode("jservices/yhpdxx/updateYhlxQxszxx", 88, json);
	}

	/**
	 * @description 调用远程接口进行档案同步
	 */
	public void syncDyxx(String ocDyslbm, String ocYhpdbm) {

		String url = "jservices/byj/syncDyxx?ocYhpdbm=" + ocYhpdbm + "&ocDyslbm=" + ocDyslbm;
		client.requestJsonWithId(url, 62);
	}

	/**
	 * @description 重新诚信人数
	 */
	public void reGenPdYqmxx(String ocYhpdbm) {
		HashMap<String, String> data = new HashMap<String, String>(16);
		data.put("ocYhpdbm", ocYhpdbm);
		client.postFormSimple("jservices/yhpdxx/reGenPdYqmxx", 53, data);
	}

	/**
	 * @description 诚信点赞记录
	 */
	public void submitKxytTxzJl(String ocByjslbm) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocByjslbm", ocByjslbm);
		client.postFormSimple("jservices/byj/doKxytxzjl", 66, data);
	}

	/**
	 * @description 点赞收货[提供诚信点赞收货功能]
	 */
	public void submitKxytTxzShtg(String ocKtxzpzbm) {
		HashMap<String, String> data = new HashMap<String, String>(16);
		data.put("ocKtxzpzbm", ocKtxzpzbm);
		client.postFormSimple("jservices/byj/doKxytxzShtg", 55, data);
	}

	/**
	 * @description 点拒绝收货[拒绝点赞收货]
	 */
	public void submitKxytTxzShwtg(String ocKtxzpzbm) {
		HashMap<String, String> data = new HashMap<String, String>(16);
		data.put("ocKtxzpzbm", ocKtxzpzbm);
		client.postFormSimple("jservices/byj/doKxytxzShwtg", 56, data);
	}

	/**
	 * @description 检查该频道的点赞交易是否完整
	 */
	public void checkKtytxzff(String ocByjslbm) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocByjslbm", ocByjslbm);
		client.postFormSimple("jservices/byj/checkKtytxzff", 65, data);
	}

	/**
	 * @description 扫码仓库
	 */
	public void queryWdbDjsl(String ocSsbkbm) {
		String url = "jservices/byj/queryWdbDjsl?ocSsbkbm=" + ocSsbkbm;
		// Shares code 35 with queryYhpdCyxxDetail.
		client.requestJsonWithId(url, 35);
	}

	/**
	 * @description [诚信点赞]设置和查询
	 */
	public void queryKtfdckbz(String ocByjslbm) {
		String url = "jservices/byj/queryKtfdckbz?ocByjslbm=" + ocByjslbm;
		client.requestJsonWithId(url, 87);
	}

	/**
	 * @description 事先申请用户好友信息
	 */
	public void queryYhszxxs(String ocYhpdbm) {
		String url = "jservices/yhpdxx/queryYhszxxs?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 67);
	}

	/**
	 * @description 分页查询推荐频道
	 */
	public void pagedQueryKtpzFkxx(String ocSsbkbm, String vcOrder, String ocByjslbm) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocSsbkbm", ocSsbkbm);
		// Always asks for 100 rows and sends no page field.
		data.put("rows", "100");
		data.put("vcOrder", vcOrder);
		data.put("ocByjslbm", ocByjslbm);

		client.postFormSimple("jservices/byj/pagedQueryKtpzFkxx", 72, data);
	}

	/**
	 * @description 分页查询本人的频道消费记录
	 */
	public void pageQueryJcqbXfmx(int page, int rows, String ocYhpdbm) {
		String url = "jservices/yhpdqb/pageQueryJcqbXfmx?" + "page=" + page + "&rows=" + rows + "&ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 40);
	}

	/**
	 * @description 查询客服频道初次欢迎客服价格
	 */
	public void queryKxckpz(String ocYhpdbm) {
		String url = "jservices/yhpdxx/queryKxckpz?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 81);
	}

	/**
	 * @description 客服提交处理数据
	 */
	public void submitKxckcl(String ocByjslbm) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocByjslbm", ocByjslbm);
		client.postFormSimple("jservices/byj/doKxckcl", 83, data);
	}

	/**
	 * The logid argument is sent as vcFkwt and the vcFkwt argument as vcFkwtda, and a null in
	 * either becomes an empty string. vcWznr and ocKxslbm go as given. updateKxsl builds the same
	 * fields for another path, and both share code 46 with submitFkwtUpdate.
	 */
	public void submitJwUpdate(String vcWznr, String ocKxslbm, String logid, String vcFkwt) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("vcWznr", vcWznr);
		data.put("ocKxslbm", ocKxslbm);
		data.put("vcFkwt", logid == null ? "" : logid);
		data.put("vcFkwtda", vcFkwt == null ? "" : vcFkwt);
		client.postFormSimple("jservices/byj/doJwUpdate", 46, data);
	}

	/**
	 * @description 修改时效信息
	 */
	public void updateKxsl(String vcWznr, String ocKxslbm, String logid, String vcFkwt) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("vcWznr", vcWznr);
		data.put("ocKxslbm", ocKxslbm);
		data.put("vcFkwt", logid == null ? "" : logid);
		data.put("vcFkwtda", vcFkwt == null ? "" : vcFkwt);
		client.postFormSimple("jservices/byj/updateKxsl", 46, data);
	}

	/**
	 * @description 获取待办通知列表
	 */
	public void queryFkwtxx(String ocByjslbm) {
		String url = "jservices/byj/queryFkwtxx?ocByjslbm=" + ocByjslbm;
		client.requestJsonWithId(url, 86);
	}

	/**
	 * @description 【客户反馈建议记录移动端】点击一下
	 */
	public void submitKxckJlyd(String ocByjslbm, String vcFkwtda) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocByjslbm", ocByjslbm);
		data.put("vcFkwtda", vcFkwtda);
		client.postFormSimple("jservices/byj/doKxckJlyd", 85, data);
	}

	public void submitFkwtUpdate(String ocByjslbm, String vcFkwt, String vcFkwtda) {

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocByjslbm", ocByjslbm);
		// Nulls are replaced by empty strings, so both fields are always present in the form.
		data.put("vcFkwt", vcFkwt == null ? "" : vcFkwt);
		data.put("vcFkwtda", vcFkwtda == null ? "" : vcFkwtda);

		client.postFormSimple("jservices/byj/doFkwtUpdate", 46, data);
	}

	/**
	 * @description 生成票据交易订单
	 */
	public void genKxckOrder(String ocByjslbm) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("ocByjslbm", ocByjslbm);
		client.postFormSimple("jservices/byj/genKxckOrder", 84, data);
	}

	/**
	 * @description 分页查询本人的频道充值记录
	 */
	public void pageQueryJcqbCzmx(int page, int rows, String ocYhpdbm) {
		String url = "jservices/yhpdqb/pageQueryJcqbCzmx?" + "page=" + page + "&rows=" + rows + "&ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 38);
	}

	/**
	 * @description 查询钱庄客心语价格配置
	 */
	public void queryQmkKtxzpz(String ocByjslbm) {
		String url = "jservices/byj/queryQmkKtxzpz?ocByjslbm=" + ocByjslbm;
		client.requestJsonWithId(url, 59);
	}

	/**
	 * @description 查询心语频道信息
	 */
	public void queryKxytXzpz(String ocYhpdbm) {
		String url = "jservices/yhpdxx/queryKxytXzpz?ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 68);
	}

	public void updateKxytXzpz(KxSettingPostBean bean) {
		try {
			// Same serialize-then-reparse path as submitYqyhJrpd; a JSONException means the
			// request is skipped.
			client.postJsonWithCode("jservices/byj/updateKxytXzpz", 73, new JSONObject(JsonUtils.toJson(bean)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @description 显示单人页面 线上支付线下支付
	 */
	public void updateKxckpz(HashMap<String, String> param) {
		JSONObject json;
		json = new JSONObject(param);
		client.postJsonWithCode("jservices/yhpdxx/updateKxckpz", 82, json);
	}

	public void cancelAll() {
		// Delegates to client.cancelAll when a client exists.
		if (client != null) {
			client.cancelAll();
		}
	}

	/**
	 * @description 客户端管理员及自己查看余额和金币!
	 */
	public void pagedQueryYhpdQbsy(int page, int rows, String ocYhpdbm) {
		// Shares code 40 with pageQueryJcqbXfmx, and pagedQueryYhpdQbcz shares code 38 with
		// pageQueryJcqbCzmx, so each pair looks alike to anything keyed on the code.
		String url = "jservices/yhpdqb/pagedQueryYhpdQbsy?" + "page=" + page + "&rows=" + rows + "&ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 40);
	}

	/**
	 * @description 客户端管理员及自己查看充值记录!
	 */
	public void pagedQueryYhpdQbcz(int page, int rows, String ocYhpdbm) {
		String url = "jservices/yhpdqb/pagedQueryYhpdQbcz?" + "page=" + page + "&rows=" + rows + "&ocYhpdbm=" + ocYhpdbm;
		client.requestJsonWithId(url, 38);
	}

}
