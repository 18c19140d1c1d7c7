/*
 * Shows a five-field form (name, phone, gender, age range, relation) for adding a contact record.
 * A valid name and 11-character phone trigger a lookup of a preset record that pre-fills the three
 * selects. On save the values are checked and copied into rmqxx, then sent through RmqxxManager.
 * The reply arrives as message 1001 and is handled in handleHandlerMessage, which stores the
 * record locally and finishes. Every method reads fields by list index 0–4, so it depends on the
 * order the fields are added in initHeadData.
 */
package cn.lanrinix.kx.zljx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.CommFormActivity;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.RmqxxRes;
import cn.lanrinix.kx.user.bean.RmqxxYsc;
import cn.lanrinix.kx.user.bean.UserReq;

import data.DictRepository;
import holder.FieldViewHolder;
import user.service.RmqxxManager;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddZhuYeActivity extends CommFormActivity {

	private RmqxxManager rmqxxService = null;
	/**
	 * Filled in submitData and completed from the server reply. The same instance is then stored
	 * locally, returned and posted on the EventBus.
	 */
	private Rmqxx rmqxx;
	private DictRepository rmqxxDao;								// 人脉信息数据库操作对象
	private UserReq userReq;
	/**
	 * Set by the lookup in onFieldLayoutCreated; if a later lookup is skipped, it keeps its
	 * earlier value.
	 */
	private RmqxxYsc rmqxxYsc = null;								// 关联预设人名
	private DictManager dmDataManager;
	/**
	 * Replaced by the intent extras, which are null when an extra is absent.
	 */
	private String name = "";
	private String tel = "";

	@Override
	protected void initHeadData() {
		this.rmqxxDao = new DictRepository(this);
		// The manager is given handler, the WeakHandler declared at the end of the class.
		this.rmqxxService = new RmqxxManager(this, handler);
		this.userReq = new UserCache(this).getUserReq();

		Intent i = getIntent();
		if (i != null) {
			name = i.getStringExtra("name");
			tel = i.getStringExtra("tel");
		}

		this.rmqxx = new Rmqxx();
		this.title = "添加竹叶";
		headSetting.setStrLeft("取消");
		headSetting.setStrRight("保存");
		headSetting.setRightEnabled(false);

		// 初始化数据
		dmDataManager = DictManager.getInstance(this);
		List<DmModel> nlfdList = dmDataManager.getAgeScopeList();
		List<DmModel> csxxList = dmDataManager.getCachedDicts();
		List<DmModel> xbxxList = dmDataManager.getGenderArray();

		// 姓名
		CommFieldData fd = new CommFieldData();
		// Tags 101–105 and list positions 0–4 follow the order of these adds. onFieldLayoutCreated
		// and submitData use those positions, so reordering the fields breaks both.
		fd.setFieldTag(101);
		fd.setFieldName("姓　　名：");
		fd.setFieldType("text");
		fd.setMaxLength(50);
		// Allows one or more CJK characters, middle dots, spaces or ASCII letters, so "Li Ming"
		// passes and "Li2" fails.
		fd.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z]+$");
		fd.setRegErrMsg(getString(R.string.personal_name_reg));
		fd.setText(name);
		fd.setValue(name);
		fieldDataList.add(fd);

		// 电话号码
		fd = new CommFieldData();
		fd.setFieldTag(102);
		fd.setFieldName("电话号码：");
		fd.setFieldType("text");
		fd.setMaxLength(11);
		// Exactly 11 digits starting with 1, for example 13800000000.
		fd.setRegStr("^1[0-9]{10}$");
		fd.setRegErrMsg(getString(R.string.j_please_phone));
		fd.setInputType("number");
		fd.setText(tel);
		fd.setValue(tel);
		fieldDataList.add(fd);

		// 性别
		fd = new CommFieldData();
		fd.setFieldTag(103);
		fd.setFieldName("性　　别：");
		fd.setFieldType("select");
		fd.setSelTitle("选择性别");
		// The cast needs the dictionary list to be an ArrayList; any other List type throws
		// ClassCastException here.
		fd.setSelList((ArrayList<DmModel>) xbxxList);
		fieldDataList.add(fd);

		// 年龄分段
		fd = new CommFieldData();
		fd.setFieldTag(104);
		fd.setFieldName("年龄分段：");
		fd.setFieldType("select");
		fd.setSelTitle("年龄分段");
		fd.setSelList((ArrayList<DmModel>) nlfdList);
		fieldDataList.add(fd);

		// 关系
		fd = new CommFieldData();
		fd.setFieldTag(105);
		fd.setFieldName("关　　系：");
		fd.setFieldType("select");
		fd.setSelTitle("选择关系");
		fd.setEmptyField(true);
		fd.setSelList((ArrayList<DmModel>) csxxList);
		fieldDataList.add(fd);
	}

	@Override
	protected void onFieldLayoutCreated(LinearLayout layout, int index) {
		// Runs only for the name and phone fields, and reads both current texts from the layout's
		// first two children.
		if (index == 0 || index == 1) {
			// 根据姓名和号码比对 获取预设真叶和数据字典的性别、年龄、关系
			String perseonalName = ((FieldViewHolder) layout.getChildAt(0).getTag()).editText.getText().toString();
			String phoneNumber = ((FieldViewHolder) layout.getChildAt(1).getTag()).editText.getText().toString();
			Log.i("devuser", perseonalName + ", " + phoneNumber);

			// Needs non-empty name text and exactly 11 phone characters, otherwise nothing is
			// looked up.
			if (!TextFormatUtils.hasText(perseonalName) || phoneNumber.length() != 11)
				return;

			// On a match, each code found in its dictionary is written to the view holder
			// (children 2–4) and to fieldDataList at the same index. This keeps the shown text and
			// the submitted value in agreement. A code with no dictionary entry leaves its field
			// unchanged.
			rmqxxYsc = rmqxxService.findRmqxxYsc(phoneNumber, perseonalName);
			Log.i("devuser", "rmqxxYsc: " + JsonUtils.toJson(rmqxxYsc));
			if (rmqxxYsc != null) {
				if (TextFormatUtils.hasText(rmqxxYsc.getOcSex())) {
					DmModel item = dmDataManager.findModel(rmqxxYsc.getOcSex(), dmDataManager.getGenderArray());
					if (item != null) {
						((FieldViewHolder) layout.getChildAt(2).getTag()).setModel(item);
						CommFieldData fd = fieldDataList.get(2);
						fd.setText(item.getVcMc());
						fd.setValue(item.getOcDm());
					}
				}
				if (TextFormatUtils.hasText(rmqxxYsc.getOcZybm())) {
					DmModel item = dmDataManager.findModel(rmqxxYsc.getOcZybm(), dmDataManager.getAgeScopeList());
					if (item != null) {
						((FieldViewHolder) layout.getChildAt(3).getTag()).setModel(item);
						CommFieldData fd = fieldDataList.get(3);
						fd.setText(item.getVcMc());
						fd.setValue(item.getOcDm());
					}
				}
				if (TextFormatUtils.hasText(rmqxxYsc.getOcRmgxbm())) {
					DmModel item = dmDataManager.findModel(rmqxxYsc.getOcRmgxbm(), dmDataManager.getCachedDicts());
					if (item != null) {
						((FieldViewHolder) layout.getChildAt(4).getTag()).setModel(item);
						CommFieldData fd = fieldDataList.get(4);
						fd.setText(item.getVcMc());
						fd.setValue(item.getOcDm());
					}
				}
			}
		}
	}

	@Override
	protected void submitData() {
		// Save stays disabled while submitting. Both checks that show a toast enable it again
		// before returning.
		getTitleHeadFragment().setRightEnabled(false);
		// 检验 填写内容
		CommFieldData nameFd = fieldDataList.get(0);
		CommFieldData phoneFd = fieldDataList.get(1);
		CommFieldData sexFd = fieldDataList.get(2);
		CommFieldData ageFd = fieldDataList.get(3);
		CommFieldData relFd = fieldDataList.get(4);

		String phoneNumber = TextFormatUtils.trimOrEmpty(phoneFd.getValue());
		String personalName = TextFormatUtils.trimOrEmpty(nameFd.getValue());
		String relationShip = relFd.getValue();

		// Rejects the logged-in user's own phone number.
		if (phoneNumber.equals(userReq.getVcSjh())) {
			ToastUtils.showToast(getString(R.string.cant_add_small_ins));
			getTitleHeadFragment().setRightEnabled(true);
			return;
		}

		// For relation RMGX02, a positive countRmqxx(null) blocks the add with a toast. A negative
		// count stops without a toast.
		if ("RMGX02".equals(relationShip)) {
			int amountZhenYeByMother = rmqxxService.countRmqxx(null);
			if (amountZhenYeByMother > 0) {
				ToastUtils.showToast(getString(R.string.cant_add_zhuye_by_yourself));
				getTitleHeadFragment().setRightEnabled(true);
				return;
			} else if (amountZhenYeByMother < 0) {
				return;
			}
		}

		// Matched against the relation field's own list to get its OcGldm as the type code. With
		// no match, the type code stays unset.
		DmModel csxxModel = dmDataManager.findModel(relFd.getValue(), relFd.getSelList());

		// 至此，在信息初始化的情况下，可以执行保存操作了
		rmqxx.setOcRmgxbm(relFd.getValue()); // 关联编码
		rmqxx.setOcSznlfd(ageFd.getValue()); // 所在年龄
		rmqxx.setVcXm(personalName); // 姓名
		rmqxx.setVcSjh(phoneNumber); // 手机号
		if (csxxModel != null) {
			rmqxx.setOcRmlxbm(csxxModel.getOcGldm()); // 人名类型编码
		}

		// "1" until the server confirms; handleHandlerMessage sets it to "0" on success.
		rmqxx.setOcOperaZt("1");
		rmqxx.setOcSex(sexFd.getValue()); // 所在性别
		rmqxx.setOcYhbm(userReq.getOcYhbm()); // 账号的用户编码

		// On true, the loading dialog shows until handleHandlerMessage hides it on message 1001.
		// On false, save is re-enabled at once.
		if (rmqxxService.addRmqxx(rmqxx.toPeopleForNet())) {
			showLoadingDialog(true);
		} else {
			getTitleHeadFragment().setRightEnabled(true);
		}

		// This reads the field set by the preset lookup in onFieldLayoutCreated, so it runs only
		// if a preset record was found.
		if (rmqxxYsc != null) {
			rmqxxService.deleteLocalRmqxxById(rmqxxYsc.getnId());
		}
	}

	@Override
	public void handleHandlerMessage(Message msg) {
		// Flag "0" means success. The server codes are merged into rmqxx. Then rmqxx2, a local row
		// with the same returned code, decides the path: if it exists, saveLocalRmqxx runs with
		// the recover message, and if not, a new row is inserted with the add message.
		if (msg.what == 1001) {
			showLoadingDialog(false);
			// 操作完毕
			HttpModel hm = (HttpModel) msg.obj;
			if ("0".equals(hm.getFlag())) {
				RmqxxRes rmqxxRes = JsonUtils.fromJson(hm.getResult(), RmqxxRes.class);
				Rmqxx rmqxx2 = rmqxxDao.findByRmqxxbm(rmqxxRes.getOcRmqxxbm());

				rmqxx.setOcRmyhbm(rmqxxRes.getOcRmyhbm());
				rmqxx.setOcRmqxxbm(rmqxxRes.getOcRmqxxbm());
				rmqxx.setOcOperaZt("0");
				rmqxx.setnJjcs(rmqxxRes.getnJjcs());
				rmqxx.setOcZcyhbz(rmqxxRes.getOcZcyhbz());
				rmqxx.setVcTxwjlj(rmqxxRes.getVcTxwjlj());
				rmqxx.setOcSfkx(rmqxxRes.getOcSfkx());
				rmqxx.setOcQjbs(rmqxxRes.getOcQjbs());
				rmqxx.setnZqjjl(rmqxxRes.getnZqjjl());

				if (rmqxx2 != null) {
					rmqxxService.saveLocalRmqxx(rmqxx);
					finishWithResult(getString(R.string.rmlx_recover_success));
				} else {
					rmqxxDao.insert(rmqxx);
					finishWithResult(getString(R.string.add_zhuye_success));
				}
			} else if ("RMQXX0006".equals(hm.getFlag())) {
				// RMQXX0006 puts the entered phone number into the already-exists message.
				ToastUtils.showToast(getString(R.string.rmqxx_exists, fieldDataList.get(1).getValue()));
			} else {
				ToastUtils.showToast(hm.getMsg());
			}

			// Runs after every 1001 reply, including success, when the activity is already
			// finishing.
			getTitleHeadFragment().setRightEnabled(true);
		}
	}

	/**
	 * Returns ocRmqxxbm to the caller as a result extra and posts the whole rmqxx on the default
	 * EventBus before finishing.
	 */
	private void finishWithResult(String hintText) {
		ToastUtils.showToast(hintText);
		Intent intent = new Intent();
		intent.putExtra("ocRmqxxbm", rmqxx.getOcRmqxxbm());
		setResult(Activity.RESULT_OK, intent);
		EventBus.getDefault().post(rmqxx);
		finish();
	}

	Handler handler = new BaseFragmentActivity.WeakHandler(this);	
}
