/*
 * Shows and edits one user's settings for the current channel. onInitLayout loads the channel from
 * AppStorage and binds the views, and applyStatusBarIfEnabled then starts two queries whose
 * replies arrive as Handler messages that handleHandlerMessage dispatches by code. One reply fills
 * settingRes and drives bindBasicInfo and updateAdminViews. The other fills settingBean, whose
 * per-option beans show or hide rows, inflating ViewStub rows on first use and wiring them through
 * ActionItem. A tapped row opens a chooser activity, and onActivityResult sends the chosen value
 * through presenter or settingService; on success the row is rebound, events may be posted and
 * currentChannel is saved as JSON.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.QxszHelper;
import app.api.YhpdApi;
import app.api.YhpdInfoApi;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.SingleChoiceIntents;
import app.http.HttpErrorSubscriber;
import app.ui2.ActionItem;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.MultipleChoiceActivity;
import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.eventbusmodel.KxShowChangeEvent;
import cn.lanrinix.common.eventbusmodel.LookPermissionEvent;
import cn.lanrinix.common.eventbusmodel.UpdateInviteCodeEvent;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ActivityLauncher;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.ChannelAddMemberBean;
import cn.lanrinix.kx.mychannel.bean.ChannelDeleteMemberBean;
import cn.lanrinix.kx.mychannel.bean.ChannelDownloadSettingBean;
import cn.lanrinix.kx.mychannel.bean.ChannelMemberTypeBean;
import cn.lanrinix.kx.mychannel.bean.ChannelSettingKxSeeBean;
import cn.lanrinix.kx.mychannel.bean.ChannelSettingSendKaxinPriceBean;
import cn.lanrinix.kx.mychannel.bean.ChannelUserSettingBean;
import cn.lanrinix.kx.mychannel.bean.ChannelUserSettingValueBean;
import cn.lanrinix.kx.mychannel.bean.PdxxCysz;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fixed rows from the layout are routed through onClick, while rows inflated from stubs get their
 * own listeners in bindItemView; ITitleHead supplies the header settings and back-arrow handling.
 */
public class ChannelSettingActivity extends BaseFragmentActivity implements
		View.OnClickListener,ITitleHead {

	private RelativeLayout nicknameLayout, profileLayout, receiveLayout,pdcjLayout,
			joinAuditLayout,ownerWalletLayout,reportLayout;
	private TextView nicknameText, profileOpenText, receiveOpenText,pdcjText,pdTypeText,
			joinAuditText,spareText,spareTextTwo;
	private LinearLayout quitLayout;

	private ImageView profileArrow;
	private TextView profileTipText;

	private RelativeLayout danmuLayout,freeReadLayout,walletLayout,inviteLayout;
	private TextView danmuText, freeReadText;
	private ImageView danmuArrow, freeReadArrow,joinAuditArrow,pdcjArrow,receiveArrow;

	/**
	 * Optional rows held as ViewStubs. Each is inflated at most once into the matching View field
	 * on the next line, which stays null until that row's setting bean first arrives.
	 */
	private ViewStub downloadStub,kxdsStub,kxlbStub,ktfdckStub,kxckStub,addMemberStub,
			deleteMemberStub,zyckStub,qyjwsxStub,fkfyStub,plxzStub;
	private View downloadView,kxdsView,kxlbView,ktfdckView,kxckView,addMemberView,
			deleteMemberView,zyckView,qyjwsxView,fkfyView,plxzView;

	/**
	 * Starts empty and is replaced only when AppStorage holds a stored JSON string under the
	 * channel's getPdbm() key; otherwise updateAdminViews reads this default instance.
	 */
	private PdxxPzRes channelConfig = new PdxxPzRes();//配置信息

	private QxszHelper permissionChecker;
	/**
	 * Loaded in onInitLayout and kept in step with local storage: every successful change that
	 * touches it is saved back with AppStorage.saveCurrentProduct.
	 */
	private YhpdxxCurrRes currentChannel;
	private YhpdApi presenter;
	/**
	 * Null until the reply parsed as YhpdSzxxRes is handled (code 24); bindBasicInfo, the quit
	 * dialog and several click cases read it.
	 */
	private YhpdSzxxRes settingRes;
	private ChannelUserSettingBean settingBean;
	/**
	 * Set only when a nickname result is submitted, so that the next saveSettings posts the
	 * nickname event once and clears it.
	 */
	private boolean nickNameChanged = false;
	/**
	 * Holds the two choices, code "1" and code "0", built once by initYesNoItems and shared by
	 * startSingleChoice and the qyjwsx picker.
	 */
	private ArrayList<DmModel> yesNoItems = new ArrayList<DmModel>();

	private HeadSetting headSetting = new HeadSetting();
	private ViewGroup contentRoot = null;

	/**
	 * Comes from the launching intent extra "actNum" and defaults to 0; showQuitDialog and
	 * canExitChannel both branch on it.
	 */
	private int actNum = 0;

	/**
	 * When true, onBackPressed returns RESULT_OK to the caller. It is set after an add-member
	 * result and after successful kxds and delete-member updates.
	 */
	private boolean needRefresh = false;

	/**
	 * Creates both API helpers and starts the two queries for the channel code. It reads
	 * currentChannel, so it depends on onInitLayout having run first. The loading dialog shown
	 * here is hidden by the code 24 reply, not by code 67.
	 */
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		presenter = new YhpdApi(this, handler);
		settingService = new YhpdInfoApi();
		showLoadingDialog(true);
		presenter.queryYhpdSzxx(currentChannel.getOcYhpdbm());
		presenter.queryYhszxxs(currentChannel.getOcYhpdbm());
		// The stored config is loaded after the queries are sent; when the stored string is empty
		// or missing, the default channelConfig is kept.
		String config = AppStorage.getDbString(this, currentChannel.getPdbm());
		if (!TextUtils.isEmpty(config)) {
			channelConfig = JsonUtils.fromJson(config, PdxxPzRes.class);
		}
	}

	/**
	 * Covers only the fixed rows. The stub rows are clickable only after their setting bean
	 * arrives and bindItemView attaches a lambda.
	 */
	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		nicknameLayout.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		receiveLayout.setOnClickListener(this);
		joinAuditLayout.setOnClickListener(this);
		pdcjLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		ownerWalletLayout.setOnClickListener(this);
		quitLayout.setOnClickListener(this);
		danmuLayout.setOnClickListener(this);
		freeReadLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);


	}

	/**
	 * The order matters here. The content view must be set before bindViews calls findViewById,
	 * currentChannel must be loaded before the header title and permission checker use it, and
	 * yesNoItems must be filled before any picker can open.
	 */
	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_channel_setting);
		currentChannel = AppStorage.getCurrentProduct(this);
		headSetting.setSecTitle("-"+currentChannel.getPdmc()+"-");
		showTitleHeadFragment("设　置", this);
		permissionChecker = new QxszHelper(currentChannel.getOcYhlx(), this);
		actNum=this.getIntent().getIntExtra("actNum", 0);
		// Only the value "0" hides the quit row; a missing extra or any other value leaves the
		// layout default in place.
		String quitFlag=this.getIntent().getStringExtra("quitFlag");
		initYesNoItems();
		bindViews();

		if("0".equals(quitFlag)){
			quitLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Called once from onInitLayout. A second call would append a duplicate pair, because the list
	 * is never cleared.
	 */
	private void initYesNoItems() {
		DmModel yes = new DmModel();
		yes.setOcDm("1");
		yes.setVcMc("是");

		DmModel no = new DmModel();
		no.setOcDm("0");
		no.setVcMc("否");

		yesNoItems.add(yes);
		yesNoItems.add(no);
	}

	/**
	 * Looks up every fixed row and every stub from activity_channel_setting. The stubs are only
	 * located here; inflating them waits for the setting beans.
	 */
	private void bindViews() {
		nicknameLayout = findViewById(R.id.set_nickname);
		profileLayout = (RelativeLayout) findViewById(R.id.set_profile);
		receiveLayout = (RelativeLayout) findViewById(R.id.set_receive);
		pdcjLayout = (RelativeLayout) findViewById(R.id.set_pdcj);

		joinAuditLayout = (RelativeLayout) findViewById(R.id.set_join_audit);
		ownerWalletLayout = (RelativeLayout) findViewById(R.id.set_owner_wallet);
		reportLayout = (RelativeLayout) findViewById(R.id.set_report);

		nicknameText = findViewById(R.id.nicknameTxt);
		profileOpenText = (TextView) findViewById(R.id.profileOpenTxt);
		receiveOpenText = (TextView) findViewById(R.id.receiveText);
		pdcjText = (TextView) findViewById(R.id.pdcjText);
		joinAuditText = (TextView) findViewById(R.id.join_audit_text);
		spareTextTwo= (TextView) findViewById(R.id.spareTextTwo);

		quitLayout = findViewById(R.id.quitLayout);
		profileArrow = findViewById(R.id.profileArrow);
		joinAuditArrow = (ImageView) findViewById(R.id.join_audit_arrow);
		pdcjArrow = (ImageView) findViewById(R.id.pdcjArrow);

		pdTypeText = (TextView) findViewById(R.id.pdTypeText);
		receiveArrow = (ImageView) findViewById(R.id.receiveArrow);
		profileTipText = findViewById(R.id.profileTipText);

		danmuLayout = findViewById(R.id.set_danmu);
		danmuText = findViewById(R.id.danmuText);
		spareText = (TextView) findViewById(R.id.channel_setting_spare_layout_text);
		danmuArrow = findViewById(R.id.danmuArrow);

		freeReadLayout = (RelativeLayout) findViewById(R.id.set_free_read);
		freeReadText = (TextView) findViewById(R.id.freeReadText);
		freeReadArrow = (ImageView) findViewById(R.id.freeReadArrow);


		contentRoot = findViewById(R.id.root_content);


		walletLayout = (RelativeLayout) findViewById(R.id.set_widget_self_wallet);
		inviteLayout = (RelativeLayout) findViewById(R.id.set_invite);

		downloadStub = findViewById(R.id.download_stub);
		kxdsStub = (ViewStub) findViewById(R.id.manager_immunity_stub);
		kxlbStub = (ViewStub) findViewById(R.id.manager_kxlb_stub);
		ktfdckStub = (ViewStub) findViewById(R.id.manager_tipoff_stub);
		kxckStub = (ViewStub) findViewById(R.id.manager_view_stub);
		addMemberStub = (ViewStub) findViewById(R.id.member_add_stub);
		deleteMemberStub = (ViewStub) findViewById(R.id.member_delete_stub);
		zyckStub = (ViewStub) findViewById(R.id.manager_see_stub);
		qyjwsxStub = (ViewStub) findViewById(R.id.channel_setting_qyjwsx_stub);
		fkfyStub = (ViewStub) findViewById(R.id.set_fk_money_stub);
		plxzStub = (ViewStub) findViewById(R.id.batch_stub);


	}



	/**
	 * Fills the fixed rows from settingRes and the permission checker, then applies the
	 * per-member-type config through updateAdminViews. It is called from saveSettings each time
	 * the code 24 reply succeeds.
	 */
	private void bindBasicInfo() {
		nicknameText.setText(this.settingRes.getVcCync());

		// Only the exact code "1" shows yes; null or any other code shows no.
		if ("1".equals(this.settingRes.getOcFkbz())) {
			this.profileOpenText.setText("是");
		} else {
			profileOpenText.setText("否");
		}

		if ("1".equals(this.settingRes.getOcFkbzsj())) {
			this.receiveOpenText.setText("是");
		} else {
			receiveOpenText.setText("否");
		}

		// This flag uses the opposite default: only "0" shows no, so null or an unknown code shows
		// yes.
		if("0".equals(this.settingRes.getOcFyffbz())){
			freeReadText.setText("否");
		}else {
			freeReadText.setText("是");
		}

		// Both wallet rows depend on QxszHelper permissions derived from the user's OcYhlx, which
		// was passed in at construction.
		if(this.permissionChecker.hasQx(QxszHelper.PDQB)){
			walletLayout.setVisibility(View.VISIBLE);
		}else {
			walletLayout.setVisibility(View.GONE);
		}

		if(this.permissionChecker.hasQx(QxszHelper.JCQB)){
			ownerWalletLayout.setVisibility(View.VISIBLE);
		}else {
			ownerWalletLayout.setVisibility(View.GONE);
		}

		reportLayout.setVisibility(View.VISIBLE);

		updateAdminViews();
	}


	/**
	 * Stores the delete and add member beans in fields first, so that onActivityResult and the
	 * handler cases can update the same objects later. Each bind method then hides or skips its
	 * row when its bean is null.
	 */
	private void bindSettingBean(ChannelUserSettingBean settingBean) {

		deleteMemberBean=settingBean.getPz_sccy();
		addMemberBean=settingBean.getPz_ptcyjr();
		this.downloadSettingOf(settingBean.getPz_ktxz());
		this.bindKxdsItem(settingBean.getPz_kxds());
		this.bindKxlbItem(settingBean.getPz_kxlb());
		this.bindKxSeeItem(settingBean.getPz_kxck());
		this.bindFreeTimeItem(settingBean.getPz_ktfdck());
		this.bindAddMemberItem(settingBean.getPz_ptcyjr());
		this.bindDeleteMemberItem(settingBean.getPz_sccy());
		this.bindZyckItem(settingBean.getPz_zyck());
		this.bindQyjwsxItem(settingBean.getPz_qyjwsx());
		this.bindFkfyItem(settingBean.getPz_fkfy());
		this.bindDanmuItem(settingBean.getPz_dmsz());
		this.bindPdcjItem(settingBean.getPz_cjsz());
		this.bindJoinAuditItem(settingBean.getPz_jrpdsh());
		this.bindPlxzItem(settingBean.getPz_plxz());

	}


	/**
	 * Applies every PdxxCysz entry whose OcCylxbm equals the user's OcYhlx. If no entry matches,
	 * these rows keep their layout defaults. If several match, the last one processed wins. In
	 * each pair of flags, the first decides whether the row shows and the "Pz" flag decides
	 * whether it can be tapped.
	 */
	private void updateAdminViews() {
		for (int i = 0; i < channelConfig.getPdxxCyszList().size(); i++) {
			PdxxCysz model = channelConfig.getPdxxCyszList().get(i);
			if (model.getOcCylxbm().equals(currentChannel.getOcYhlx())) {
				if ("0".equals(model.getOcMrzFkbzzl())) {
					profileLayout.setVisibility(View.GONE);
				} else {
					profileLayout.setVisibility(View.VISIBLE);
					if ("0".equals(model.getOcMrzFkbzzlPz())) {
						profileArrow.setVisibility(View.INVISIBLE);
						profileLayout.setClickable(false);
					} else {
						profileArrow.setVisibility(View.VISIBLE);
						profileLayout.setClickable(true);
					}
					// Private-type channels (OcPdlx "04") get a different tip under the profile
					// row; otherwise the layout's text stays.
					if(this.currentChannel.getOcPdlx().equals("04")){
						profileTipText.setText("向本频道管理员开放个人资料");
					}
				}

				if ("0".equals(model.getOcMrzFkbzsj())) {
					receiveLayout.setVisibility(View.GONE);
				} else {
					receiveLayout.setVisibility(View.VISIBLE);
					if ("0".equals(model.getOcMrzFkbzsjPz())) {
						receiveLayout.setClickable(false);
						receiveArrow.setVisibility(View.INVISIBLE);
					} else {
						receiveLayout.setClickable(true);
						receiveArrow.setVisibility(View.VISIBLE);
					}
				}

				// The free-read row needs both the config flag "1" and the channel's OcYdlx "0";
				// for example, a config of "1" with OcYdlx "1" hides it.
				if("1".equals(model.getOcMrzFyff())&&"0".equals(this.currentChannel.getOcYdlx())){
					freeReadLayout.setVisibility(View.VISIBLE);
					if("0".equals(model.getOcMrzFyffPz())){
						freeReadLayout.setClickable(false);
						freeReadArrow.setVisibility(View.INVISIBLE);
					}else {
						freeReadLayout.setClickable(true);
						freeReadArrow.setVisibility(View.VISIBLE);
					}
				}else {
					freeReadLayout.setVisibility(View.GONE);
				}


				// The invite row follows settingRes rather than the config entry, but it is only
				// updated inside a matching entry.
				if("1".equals(this.settingRes.getOcYqmpz())){
					inviteLayout.setVisibility(View.VISIBLE);
				}else {
					inviteLayout.setVisibility(View.GONE);
				}

			}
		}
	}

	/**
	 * Picks the dialog message and the ConfirmDialog flag from three inputs: OcQzbz,
	 * channelConfig's OcPdlx and actNum. For example, OcQzbz "1", type "02" and actNum 1 gives the
	 * first-relation hint, while actNum 3 gives the has-relation hint.
	 */
	private void showQuitDialog() {

		ConfirmDialog confirmDialog;
		if("1".equals(settingRes.getOcQzbz())){
			if(this.channelConfig.getOcPdlx().equals("04")){
				confirmDialog = new ConfirmDialog(this, false);
				confirmDialog.setMessage(getResources().getString(
						R.string.channel_quit_private_relation_hint));
			}else {
				if(this.actNum>1){
					confirmDialog = new ConfirmDialog(this, false);
					confirmDialog.setMessage(getResources().getString(
							R.string.channel_quit_has_relation_hint));
				}else {
					confirmDialog = new ConfirmDialog(this, true);
					confirmDialog.setMessage(getResources().getString(
							R.string.channel_quit_first_relation_hint));
				}
			}
		}else {
			if(this.channelConfig.getOcPdlx().equals("04")){
				confirmDialog = new ConfirmDialog(this, false);
				confirmDialog.setMessage(getResources().getString(
						R.string.channel_quit_relation_hint));
			}else {
				confirmDialog = new ConfirmDialog(this, true);
				confirmDialog.setMessage(getResources().getString(
						R.string.channel_quit_hint));
			}
		}


		// onConfirm checks the case again instead of trusting the message. OcQzbz "0" with type
		// "04" returns without sending, and otherwise canExitChannel decides whether the exit
		// request is submitted.
		confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				// The callback reads settingRes and channelConfig at confirm time, so any values
				// changed while the dialog was open are the ones used.
				if("0".equals(settingRes.getOcQzbz())){
					if(channelConfig.getOcPdlx().equals("04")){
						return;
					}
				}
				if (canExitChannel()){
					showLoadingDialog(true);
					presenter.submitTcYhpd(currentChannel.getOcYhpdbm());
				}

			}

			@Override
			public void cancel() {
			}

		});
		confirmDialog.show();
	}

	/**
	 * Allowed when OcQzbz is "0", or when actNum is exactly 1 and the type is not "04". For
	 * example, OcQzbz "1", actNum 1 and type "02" gives true, while the same with actNum 2 gives
	 * false.
	 */
	private boolean canExitChannel() {
		return "0".equals(settingRes.getOcQzbz())||(actNum==1?!this.channelConfig.getOcPdlx().equals("04"):false);
	}

	/**
	 * Maps member-type beans to DmModel code/name pairs, which serve as the option list for
	 * MultipleChoiceActivity.
	 */
	private ArrayList<DmModel> toMemberTypeModels(List<ChannelMemberTypeBean> list) {
		ArrayList<DmModel> mlist = new ArrayList<DmModel>();
		for (ChannelMemberTypeBean bean : list) {
			mlist.add(new DmModel(bean.getOcCylxbm(),bean.getVcCylxmc()));
		}
		return mlist;
	}

	/**
	 * Wraps plain codes as DmModels with empty names, used to pass the currently selected codes.
	 */
	private ArrayList<DmModel> toDmModelsFromCodes(List<String> values) {
		ArrayList<DmModel> models = new ArrayList<DmModel>();
		for (String code : values) {
			models.add(new DmModel(code,""));
		}
		return models;
	}

	/**
	 * onActivityResult switches on these codes, so each must stay distinct. As written they are 1
	 * to 16, with each value used once.
	 */
	private static final int FK_REQUEST_CODE = 1;// 昵称
	private static final int PDCJ_REQUEST_CODE = 5;//频道场景
	private static final int KXDS_REQUEST_CODE = 8;//卡信豁免权
	private static final int KX_SEE_REQUEST_CODE = 9;//卡信列表显示方式
	private static final int FREE_TIME_REQUEST_CODE = 10;

	private static final int ADD_MEMBER_REQUEST_CODE = 12;//添加成员
	private static final int DELETE_MEMBER_REQUEST_CODE = 11;//删除成员
	private static final int QYJWSX_REQUEST_CODE = 14;//禁言权限
	private static final int FK_MONEY_REQUEST_CODE = 15;//发卡费用
	private static final int PLXZ_CODE = 16;//批量设置
	private static  final int ZYCK_REQUEST_CODE=13;//频道管理员发言是否可见

	private static final int JOIN_AUDIT_CODE=4;//进频道审核
	private static final int FK_REQUEST_DM_CODE=6;//开启弹幕
	private static final int FK_FREE_READ_CODE=7;//阅读发言内容免费
	private static final int FK_RECEIVE_CODE = 3;//收件

	private static final int RELATION_CODE=2;//开放个人资料


	/**
	 * Cancelled or failed results are ignored. Each handled case reads its extras without a null
	 * check, so it assumes the chooser returned data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// The nickname goes through presenter. The reply (code 25) re-queries the
				// settings, and saveSettings then sees nickNameChanged and posts the new nickname.
				case FK_REQUEST_CODE:

					nickNameChanged = true;
					YhpdSzxxXgRes ds = new YhpdSzxxXgRes();
					ds.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
					ds.setVcCync(data.getStringExtra("txt"));
					saveSettingRes(ds);
					break;

				// This case, the receive case and the free-read case each send one field through
				// saveSettingRes and rely on the same code 25 re-query to redraw.
				case RELATION_CODE:
					DmModel relationModel = data
							.getParcelableExtra("data");
					YhpdSzxxXgRes des = new YhpdSzxxXgRes();
					des.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
					des.setOcFkbz(relationModel.getOcDm());
					saveSettingRes(des);
					break;

				case PDCJ_REQUEST_CODE:
					String ocPdcjbm=data.getStringExtra("ocPdcjbm");
					String vcPdcjwjlj=data.getStringExtra("vcPdcjwjlj");
					String vcSceneName=data.getStringExtra("vcSceneName");
					this.updatePdcj(ocPdcjbm,vcPdcjwjlj,vcSceneName);
					break;

				case JOIN_AUDIT_CODE:

					DmModel audit = data
							.getParcelableExtra("data");

					this.updateJoinAudit(audit);
					break;



					// 修改接收
				case FK_RECEIVE_CODE:

					DmModel receiveModel = data
							.getParcelableExtra("data");
					YhpdSzxxXgRes e = new YhpdSzxxXgRes();
					e.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
					e.setOcFkbzsj(receiveModel.getOcDm());
					saveSettingRes(e);
					break;
				case FK_FREE_READ_CODE:
					DmModel freadModel= data
							.getParcelableExtra("data");


					YhpdSzxxXgRes freadReq= new YhpdSzxxXgRes();
					freadReq.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
					freadReq.setOcFyffbz(freadModel.getOcDm());
					saveSettingRes(freadReq);
					break;

				case FK_REQUEST_DM_CODE:
					DmModel dmModel= data
							.getParcelableExtra("data");
					this.updateDanmu(dmModel);
					break;

				// The new value is built and kept in kxdsValue before the request is sent; handler
				// case 70 rebinds the row from it only after the server confirms.
				case KXDS_REQUEST_CODE:
					DmModel kxdsModel= SingleChoiceIntents.getPickedDmModel(data);
					kxdsValue=this.buildValueFromModel(kxdsModel);
					this.presenter.updateKxdsbzFlag(this.currentChannel.getOcYhpdbm(), kxdsModel.getOcDm());
					this.showLoadingDialog(true);
					break;

				// The multi-choice result comes back as a JSON list. buildValueFromModels turns it
				// into the stored JSON-array value that is sent and later re-read by
				// onKxlbValueClick.
				case KX_SEE_REQUEST_CODE:
					List<DmModel> kxList = JsonUtils.fromJsonList(
							data.getStringExtra("data"), DmModel.class);

					kxlbValue=this.buildValueFromModels(kxList);
					this.presenter.updateKxlbfs(this.currentChannel.getOcYhpdbm(), kxlbValue.getValue());
					this.showLoadingDialog(true);
					break;

				// The same pending-value pattern: ktfdckValue is bound by case 82 on success. The
				// loading dialog is also shown inside updateFreeTimeSetting.
				case FREE_TIME_REQUEST_CODE:
					DmModel freeTimeModel= SingleChoiceIntents.getPickedDmModel(data);
					ktfdckValue=this.buildValueFromModel(freeTimeModel);
					this.updateFreeTimeSetting(freeTimeModel.getOcDm());
					this.showLoadingDialog(true);
					break;

				// applyDeleteMembers rewrites the shared deleteMemberBean's codes in place before
				// the request, so the value sent and the row's captured bean hold the same list.
				case DELETE_MEMBER_REQUEST_CODE:
					List<DmModel> memberList = JsonUtils.fromJsonList(
							data.getStringExtra("data"), DmModel.class);

					deleteMemberBean= this.applyDeleteMembers(memberList);
					this.presenter.updateYhlxQxszxx(this.currentChannel.getOcYhpdbm(), "", "",deleteMemberBean.getValues(),currentChannel.getType());
					this.showLoadingDialog(true);
					break;
					// 返回新增的用户信息
				case ADD_MEMBER_REQUEST_CODE:
					ChannelAddMemberBean b= JsonUtils.fromJson(data.getStringExtra("data"), ChannelAddMemberBean.class);

					addMemberBean=b;
					this.bindAddMemberItem(b);
					needRefresh=true;
					break;

				// The pending-value pattern again: case 89 rebinds from zyckValue and posts
				// LookPermissionEvent. The qyjwsx case below uses case 90.
				case ZYCK_REQUEST_CODE:
					DmModel zyckModel= SingleChoiceIntents.getPickedDmModel(data);

					zyckValue=this.buildValueFromModel(zyckModel);
					this.presenter.updateZyckbs(this.currentChannel.getOcYhpdbm(), zyckModel.getOcDm());
					this.showLoadingDialog(true);
					break;
				case QYJWSX_REQUEST_CODE:
					DmModel qyjwsxModel= SingleChoiceIntents.getPickedDmModel(data);

					qyjwsxValue=this.buildValueFromModel(qyjwsxModel);
					this.presenter.updateQyjwsx(this.currentChannel.getOcYhpdbm(), qyjwsxModel.getOcDm());
					this.showLoadingDialog(true);
					break;
				// The fee and batch results are sent through settingService, whose callbacks
				// update settingBean directly rather than using the handler.
				case FK_MONEY_REQUEST_CODE:
					String money=data.getStringExtra("data");
					this.updateFkfy(money);

					break;
				case 	PLXZ_CODE:
					DmModel mplxz= SingleChoiceIntents.getPickedDmModel(data);
					this.updateBatchSetting(mplxz);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Passed to YhpdApi in applyStatusBarIfEnabled; the replies are handled by message code in
	 * handleHandlerMessage.
	 */
	Handler handler = new WeakHandler(this);

	/**
	 * A null bean hides the row. Otherwise OcXgbz "0" locks it by making it unclickable and hiding
	 * the arrow, and any other value makes it tappable. The join-audit and danmu binders follow
	 * the same rule.
	 */
	private void bindPdcjItem(ChannelUserSettingValueBean pdcj) {
		if(pdcj==null){
			this.pdcjLayout.setVisibility(View.GONE);
		}else {
			this.pdcjLayout.setVisibility(View.VISIBLE);
			this.pdcjText.setText(pdcj.getText());
			if("0".equals(pdcj.getOcXgbz())){
				this.pdcjLayout.setClickable(false);
				this.pdcjArrow.setVisibility(View.INVISIBLE);
			}else {
				this.pdcjLayout.setClickable(true);
				this.pdcjArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	private void bindJoinAuditItem(ChannelUserSettingValueBean jrpdsh) {
		if(jrpdsh==null){
			this.joinAuditLayout.setVisibility(View.GONE);
		}else {
			this.joinAuditLayout.setVisibility(View.VISIBLE);
			this.joinAuditText.setText(jrpdsh.getText());
			if("0".equals(jrpdsh.getOcXgbz())){
				this.joinAuditArrow.setVisibility(View.INVISIBLE);
				this.joinAuditLayout.setClickable(false);
			}else {
				this.joinAuditArrow.setVisibility(View.VISIBLE);
				this.joinAuditLayout.setClickable(true);
			}
		}
	}

	/**
	 * Runs after each successful code 24 reply. It redraws the fixed rows, reveals the content
	 * root, posts the nickname update at most once per change, and saves currentChannel locally.
	 */
	private void saveSettings(){


		this.bindBasicInfo();

		this.contentRoot.setVisibility(View.VISIBLE);
		if (nickNameChanged) {// 更新当前频道的昵称信息 通知
			nickNameChanged = false;// 状态重置
			this.currentChannel.setVcNc(this.settingRes.getVcCync());
			EventBus.getDefault().post(
					new KeyValuePair("update_nickName", this.currentChannel.getVcNc()));
		}
		// For channels with OcJlwdbz "1", OcFkfdwtbz is set opposite to OcFyffbz: "1" gives "0",
		// and any other value gives "1". The raw OcFyffbz is then posted.
		if (("1").equals(this.currentChannel.getOcJlwdbz())) {
			if (("1").equals(this.settingRes.getOcFyffbz())) {
				currentChannel.setOcFkfdwtbz("0");
			} else {
				currentChannel.setOcFkfdwtbz("1");
			}

			EventBus.getDefault().post(new KeyValuePair("update_fkwdbz", this.settingRes.getOcFyffbz()));

		}
		AppStorage.saveCurrentProduct(this,
				JsonUtils.toJson(this.currentChannel));//保存本地

	}

	private void bindDanmuItem(ChannelUserSettingValueBean dmsz) {
		if(dmsz==null){
			this.danmuLayout.setVisibility(View.GONE);
		}else {
			this.danmuLayout.setVisibility(View.VISIBLE);
			this.danmuText.setText(dmsz.getText());
			if("0".equals(dmsz.getOcXgbz())){
				this.danmuLayout.setClickable(false);
				this.danmuArrow.setVisibility(View.INVISIBLE);
			}else {
				this.danmuLayout.setClickable(true);
				this.danmuArrow.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * The header's secondary title (the channel name between dashes) was set in onInitLayout; only
	 * the back arrow is added here.
	 */
	@Override
	public HeadSetting getHeadSetting() {
		headSetting.setLeftImageRes(R.drawable.arrow_back);
		return headSetting;
	}

	@Override
	public void doLeftImageClick() {
		onBackPressed();
	}

	/**
	 * finish() is called directly without super. The result is RESULT_OK only when needRefresh was
	 * set; otherwise no result is set.
	 */
	@Override
	public void onBackPressed() {
		if (needRefresh) {
			setResult(RESULT_OK);
		}

		finish();
	}

	@Override
	public void doRightImageClick() {

	}

	// ================================事件响应绑定================================

	private static void dispatchItemClick(ActionItem item, View view) {
		// Forwards a stub row's click to the ActionItem's listener and does nothing when no
		// listener was set.
		if(item.getClickListener()!=null){
			item.getClickListener().onClick(view);
		}
	}

	/**
	 * Copies an ActionItem onto an inflated stub row. isSelected controls the arrow, and isVisible
	 * controls whether the row is enabled, not whether it is shown.
	 */
	private void bindItemView(View itemView, ActionItem item) {
		TextView titleText=itemView.findViewById(R.id.fl_title);
		TextView subtitleText=itemView.findViewById(R.id.fl_subtitle);
		ImageView arrow=itemView.findViewById(R.id.arrow);
		View layout=(RelativeLayout)itemView.findViewById(R.id.fw_item_ln);

		titleText.setText(item.getTitle());
		subtitleText.setText(item.getSubtitle());
		arrow.setVisibility(item.isSelected()?View.VISIBLE:View.INVISIBLE);
		layout.setEnabled(item.isVisible());

		// Binding again replaces the listener, so a rebind after an update makes later clicks use
		// the new bean.
		layout.setOnClickListener(v->{
			dispatchItemClick(item,v);
		});
	}

	/**
	 * Shown only with the JCCS permission and a non-null bean. The row always shows an arrow and
	 * opens the image-download screen for this bean.
	 */
	private void downloadSettingOf(ChannelDownloadSettingBean setting){
		if(permissionChecker.hasQx(QxszHelper.JCCS)){
			if(setting!=null){
				// ViewStub.inflate removes the stub from its parent, so getParent() becomes null
				// after the first bind. Later binds skip inflating and reuse downloadView.
				if(downloadStub.getParent()!=null){
					this.downloadView=this.downloadStub.inflate();
				}
				ActionItem  item=new ActionItem();
				item.setTitle(this.getString(R.string.download_set));
				item.setSelected(true);
				item.setClickListener(v->{
					onDownloadClick(setting,v);
				});
				this.bindItemView(this.downloadView, item);
			}

		}
	}

	private void startImageDownload(ChannelDownloadSettingBean setting) {
		this.startActivity(ChannelSettingImageDownloadActivity.createIntent(this, setting));
	}

	private ChannelUserSettingValueBean qyjwsxValue;//启用禁言权限
	private ChannelUserSettingValueBean zyckValue;//频道管理员可见消息
	private ChannelUserSettingValueBean ktfdckValue;

	private ChannelAddMemberBean addMemberBean;//添加成员
	private ChannelDeleteMemberBean deleteMemberBean;//删除成员
	private ArrayList<DmModel> displayOptions;//显示方式
	private ArrayList<DmModel> permissionOptions;//许可/不许可

	private ChannelUserSettingValueBean kxdsValue;//卡信豁免权
	private ChannelUserSettingValueBean kxlbValue;//卡信列表显示方式

	/**
	 * Only channels whose OcQzbz is "1" get this row. The shared permission options are refilled
	 * on first inflation because the kxds, zyck and plxz pickers all use them.
	 */
	private void bindKxdsItem(ChannelUserSettingValueBean kxds) {
		if(this.currentChannel.getOcQzbz().equals("1")){
			if(kxds!=null){
				if(kxdsStub.getParent()!=null){
					this.kxdsView=this.kxdsStub.inflate();
					this.initPermissionOptions();

				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.manager_immunity));
				// OcXgbz "1" makes the row both arrowed and enabled; any other value disables it
				// and hides the arrow.
				item.setSelected("1".equals(kxds.getOcXgbz())?true:false);//是否显示箭头
				item.setSubtitle(kxds.getText());
				item.setVisible("1".equals(kxds.getOcXgbz())?true:false);
				item.setClickListener(v->{
					onKxdsClick(kxds,v);
				});
				this.bindItemView(this.kxdsView, item);
			}

		}
	}

	/**
	 * displayOptions is created only when this stub first inflates, and startMultiChoiceKxlb
	 * relies on it existing.
	 */
	private void bindKxlbItem(ChannelUserSettingValueBean kxlb) {
		if(this.currentChannel.getOcQzbz().equals("1")){
			if(kxlb!=null){
				if(kxlbStub.getParent()!=null){
					this.kxlbView=this.kxlbStub.inflate();
					initDisplayOptions();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.manager_kxlb));
				item.setSelected("1".equals(kxlb.getOcXgbz())?true:false);//是否显示箭头
				item.setSubtitle(kxlb.getText());
				item.setVisible("1".equals(kxlb.getOcXgbz())?true:false);
				item.setClickListener(v->{
					onKxlbValueClick(kxlb,v);
				});
				this.bindItemView(this.kxlbView, item);
			}

		}
	}

	private void bindZyckItem(ChannelUserSettingValueBean zyck) {
		if(this.currentChannel.getOcQzbz().equals("1")){
			if(zyck!=null){
				if(zyckStub.getParent()!=null){
					this.zyckView=this.zyckStub.inflate();
					this.initPermissionOptions();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.channel_set_manager_see));
				item.setSelected("1".equals(zyck.getOcXgbz())?true:false);//是否显示箭头
				item.setSubtitle(zyck.getText());
				item.setVisible("1".equals(zyck.getOcXgbz())?true:false);
				item.setClickListener(v->{
					onZyckClick(zyck,v);
				});
				this.bindItemView(this.zyckView, item);
			}

		}
	}

	/**
	 * Same shape as the zyck row, but it opens the batch-setting picker; case PLXZ_CODE and
	 * updateBatchSetting refresh it.
	 */
	private void bindPlxzItem(ChannelUserSettingValueBean zyck) {
		if(this.currentChannel.getOcQzbz().equals("1")){
			if(zyck!=null){
				if(plxzStub.getParent()!=null){
					this.plxzView=this.plxzStub.inflate();
					this.initPermissionOptions();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.batch_setting));
				item.setSelected("1".equals(zyck.getOcXgbz())?true:false);//是否显示箭头
				item.setSubtitle(zyck.getText());
				item.setVisible("1".equals(zyck.getOcXgbz())?true:false);
				item.setClickListener(v->{
					onPlxzClick(zyck,v);
				});
				this.bindItemView(this.plxzView, item);
			}

		}
	}

	/**
	 * Add and delete member rows always show an arrow, whatever OcXgbz says. The delete chooser
	 * receives OcXgbz as its editable flag.
	 */
	private void bindAddMemberItem(ChannelAddMemberBean addMember) {
		if(this.currentChannel.getOcQzbz().equals("1")){
			if(addMember!=null){
				if(addMemberStub.getParent()!=null){
					this.addMemberView=this.addMemberStub.inflate();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.add_member_set));
				item.setSelected(true);
				item.setClickListener(v->{
					onAddMemberClick(addMember,v);
				});
				this.bindItemView(this.addMemberView, item);
			}

		}
	}

	private void bindDeleteMemberItem(ChannelDeleteMemberBean deleteMember) {
		if(this.currentChannel.getOcQzbz().equals("1")){
			if(deleteMember!=null){

				if(deleteMemberStub.getParent()!=null){
					this.deleteMemberView=this.deleteMemberStub.inflate();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.delete_member_set));
				item.setSelected(true);
				item.setClickListener(v->{
					onDeleteMemberClick(deleteMember,v);
				});
				this.bindItemView(this.deleteMemberView, item);
			}

		}
	}

	/**
	 * This row is not gated by OcQzbz. Its title comes from the bean's text, and its subtitle
	 * appends a currency suffix to the value, for example value "5" shows as "5元".
	 */
	private void bindFkfyItem(ChannelSettingSendKaxinPriceBean fkfy) {
		if(fkfy!=null){
			if(fkfyStub.getParent()!=null){
				this.fkfyView=this.fkfyStub.inflate();
			}
			ActionItem item=new ActionItem();
			item.setTitle(fkfy.getText());
			item.setSelected("1".equals(fkfy.getOcXgbz())?true:false);//是否显示箭头
			item.setSubtitle(fkfy.getValue()+"元");
			item.setVisible("1".equals(fkfy.getOcXgbz())?true:false);
			item.setClickListener(v->{
				onFkfyClick(fkfy,v);
			});
			this.bindItemView(this.fkfyView, item);
		}
	}


	/**
	 * Also shown regardless of OcQzbz or permissions, whenever the bean is non-null.
	 */
	private void bindQyjwsxItem(ChannelUserSettingValueBean qyjwsx) {
		if(qyjwsx!=null){
			if(qyjwsxStub.getParent()!=null){
				this.qyjwsxView=this.qyjwsxStub.inflate();
			}
			ActionItem item=new ActionItem();
			item.setTitle(this.getString(R.string.channel_setting_qyjwsx));
			item.setSelected("1".equals(qyjwsx.getOcXgbz())?true:false);//是否显示箭头
			item.setVisible("1".equals(qyjwsx.getOcXgbz())?true:false);
			item.setSubtitle(qyjwsx.getText());
			item.setClickListener(v->{
				onQyjwsxClick(qyjwsx,v);
			});
			this.bindItemView(this.qyjwsxView, item);
		}

	}

	/**
	 * Needs the JCCS permission. Value "01" disables the row and hides the arrow; any other value
	 * shows the arrow.
	 */
	private void bindKxSeeItem(ChannelSettingKxSeeBean kxSee) {
		if(this.permissionChecker.hasQx(QxszHelper.JCCS)){
			if(kxSee!=null){
				if(kxckStub.getParent()!=null){
					this.kxckView=kxckStub.inflate();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.kx_see));
				if("01".equals(kxSee.getValue())){
					item.setSelected(false);
					item.setVisible(false);
				}else {
					item.setSelected(true);
				}
				item.setSubtitle(kxSee.getText());
				item.setClickListener(v->{
					onKxSeeClick(kxSee,v);
				});
				this.bindItemView(this.kxckView, item);

			}

		}

	}

	private void startKxSeeActivity(List<String> qxList) {
		this.startActivity(ChannelSettingKxSeeActivity.createIntent(this, this.currentChannel.getOcYhpdbm(), qxList));
	}

	/**
	 * Needs the JCCS permission. The four fixed time options are rebuilt on every bind and
	 * captured by the click lambda.
	 */
	private void bindFreeTimeItem(ChannelUserSettingValueBean freeTime) {
		if(this.permissionChecker.hasQx(QxszHelper.JCCS)){
			if(freeTime!=null){
				if(ktfdckStub.getParent()!=null){
					this.ktfdckView=ktfdckStub.inflate();
				}
				ActionItem item=new ActionItem();
				item.setTitle(this.getString(R.string.free_time));
				item.setSelected("1".equals(freeTime.getOcXgbz())?true:false);
				item.setSubtitle(freeTime.getText());
				item.setVisible("1".equals(freeTime.getOcXgbz())?true:false);
				ArrayList list=buildTimeOptions();
				item.setClickListener(v->{

					onFreeTimeClick(list,freeTime,v);
				});

				this.bindItemView(this.ktfdckView, item);
			}


		}
	}

	// ============================弹窗操作响应=========================

	private void startInviteCode() {
		// Passes settingRes's current invite-code text, which updateInviteCode may have replaced
		// after the last query.
		this.startActivity(ChannelInviteCodeActivity.newIntent(
				this, this.currentChannel.getPdmc(), this.settingRes.getVcYqmxx(), this.currentChannel.getOcYhpdbm()));
	}

	/**
	 * Opens the generic yes/no chooser, preselecting the current code. The result comes back as a
	 * parcelable "data" DmModel under the given request code.
	 */
	private void startSingleChoice(String title,String selected,int request){
		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.putParcelableArrayListExtra("datalist", yesNoItems);
		intent.putExtra("selected", selected);// 设置初始条件是否选中
		intent.putExtra("fbt", "-"+this.currentChannel.getPdmc()+"-");
		ActivityLauncher.launchActivityWithRequestCode(this,
				SingleChoiceActivity.class, intent,request);

	}

	/**
	 * The member types serve as options and the bean's codes as the preselection; OcXgbz "1" makes
	 * the chooser editable.
	 */
	private void  startDeleteMemberChoice(ChannelDeleteMemberBean deleteMemberBean){
		Intent intent =MultipleChoiceActivity.buildIntent(this,getString(R.string.delete_member_set), toMemberTypeModels(deleteMemberBean.getList()),
				toDmModelsFromCodes(deleteMemberBean.getValues()),"1".equals(deleteMemberBean.getOcXgbz())?true:false);
		this.startActivityForResult(intent,DELETE_MEMBER_REQUEST_CODE);

	}

	/**
	 * The chooser returns the updated ChannelAddMemberBean as JSON under ADD_MEMBER_REQUEST_CODE.
	 */
	private void startMemberAdd(ChannelAddMemberBean addMember) {
		Intent intent=ChannelSettingMemberAddActivity.newIntent(this, addMember,this.currentChannel.getOcYhpdbm());
		this.startActivityForResult(intent,ADD_MEMBER_REQUEST_CODE);
	}

	/**
	 * Clears and refills the codes of the existing deleteMemberBean instead of building a new
	 * bean, so every holder of that object sees the new selection. An empty result leaves an empty
	 * list.
	 */
	private ChannelDeleteMemberBean applyDeleteMembers(List<DmModel> memberList) {

		deleteMemberBean.getValues().clear();
		for(DmModel model:memberList){
			deleteMemberBean.getValues().add(model.getOcDm());
		}
		return deleteMemberBean;
	}

	/**
	 * Marks the built value as editable ("1"), so rebinding from it keeps the row tappable after a
	 * change.
	 */
	private ChannelUserSettingValueBean buildValueFromModel(DmModel model){
		ChannelUserSettingValueBean value=new ChannelUserSettingValueBean();
		value.setText(model.getVcMc());
		value.setValue(model.getOcDm());
		value.setOcXgbz("1");
		return value;

	}

	private void startUpdateMoney( ChannelSettingSendKaxinPriceBean fkfy) {
		Intent intent=ChannelUpdateMoneyActivity.createIntent(this, fkfy.getValue(),fkfy.getnZxz(),fkfy.getnZdz(), fkfy.getText());
		this.startActivityForResult(intent, FK_MONEY_REQUEST_CODE);
	}

	private void startMultiChoiceKxlb(List<DmModel> lx) {
		Intent intent =MultipleChoiceActivity.buildIntent(this,getString(R.string.manager_kxlb), displayOptions,lx,true);
		this.startActivityForResult(intent,KX_SEE_REQUEST_CODE);
	}

	/**
	 * Two picks get a fixed combined label, and one pick takes its name. An empty list leaves the
	 * text unset. For example, picks "1" and "2" give the combined label and a JSON array of both
	 * codes as the value.
	 */
	private ChannelUserSettingValueBean buildValueFromModels(List<DmModel> kxList) {
		ChannelUserSettingValueBean value=new ChannelUserSettingValueBean();
		if(kxList.size()==2){
			value.setText("默认和图标");
		}else if(kxList.size()==1){
			value.setText(kxList.get(0).getVcMc());
		}

		List<String> mlist=new ArrayList<String>();
		for(DmModel model: kxList){
			mlist.add(model.getOcDm());
		}
		value.setValue(JsonUtils.toJson(mlist));
		value.setOcXgbz("1");
		return value;
	}

	/**
	 * The codes "01" to "04" are sent as ocKtfdcksx by updateFreeTimeSetting.
	 */
	private ArrayList<DmModel> buildTimeOptions() {
		ArrayList<DmModel> models=new ArrayList<DmModel>();
		models.add(new DmModel("01", "0小时"));
		models.add(new DmModel("02", "24小时"));
		models.add(new DmModel("03", "72小时"));
		models.add(new DmModel("04", "永久"));
		return models;
	}



	/**
	 * These pickers all use SingleChoiceIntents. onActivityResult reads the pick back with
	 * getPickedDmModel for the same request code.
	 */
	private void openQyjwsxPicker(String oriValue) {
		SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.channel_setting_qyjwsx),yesNoItems,oriValue,QYJWSX_REQUEST_CODE);
	}

	private void openFreeTimePicker(ArrayList<DmModel> timeModels,String oriValue) {

		SingleChoiceIntents.startSingleChoiceForResult(this,getString(R.string.free_time),timeModels,oriValue,FREE_TIME_REQUEST_CODE);

	}

	private void openZyckPicker(String oriValue) {
		SingleChoiceIntents.startSingleChoiceForResult(this, this.getString(R.string.channel_set_manager_see), permissionOptions, oriValue, ZYCK_REQUEST_CODE);
	}

	private void openKxdsPicker(String oriValue) {
		SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.manager_immunity),permissionOptions,oriValue,KXDS_REQUEST_CODE);
	}

	private void openPlxzPicker(String oriValue) {
		SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.batch_setting),permissionOptions,oriValue,PLXZ_CODE);
	}


	// =======================事件响应处理=========================

	private void onDownloadClick(ChannelDownloadSettingBean setting, View v) {
		// These handlers keep the clicked view parameter so that each bind method can use a
		// matching lambda; most just forward the bean to a launcher.
		startImageDownload(setting);
	}

	private void onKxSeeClick(ChannelSettingKxSeeBean setting, View v) {
		startKxSeeActivity(setting.getQxList());
	}

	private void onFreeTimeClick(ArrayList list,ChannelUserSettingValueBean setting, View v) {

		openFreeTimePicker(list,setting.getValue());
	}

	/**
	 * The stored value is a JSON array of codes, for example ["1","2"]. Each code becomes a
	 * DmModel with only its code set, passed to the chooser as the current selection.
	 */
	private void onKxlbValueClick(ChannelUserSettingValueBean setting, View v) {// value 为 json 数组

		List<DmModel> kxList=new ArrayList<DmModel>();
		List<String> mlist=JsonUtils.fromJsonList(setting.getValue(), String.class);

		for(String moudle:mlist){
			DmModel model=new DmModel();
			model.setOcDm(moudle);
			kxList.add(model);
		}

		startMultiChoiceKxlb(kxList);
	}

	private void onQyjwsxClick(ChannelUserSettingValueBean setting, View v) {
		openQyjwsxPicker(setting.getValue());
	}

	private void onAddMemberClick( ChannelAddMemberBean setting, View v) {
		startMemberAdd(setting);
	}

	private void onDeleteMemberClick( ChannelDeleteMemberBean setting, View v) {
		startDeleteMemberChoice(setting);
	}

	private void onZyckClick( ChannelUserSettingValueBean setting, View v) {
		this.openZyckPicker(setting.getValue());
	}

	private void onPlxzClick(ChannelUserSettingValueBean setting, View v) {
		this.openPlxzPicker(setting.getValue());
	}

	private void onFkfyClick(ChannelSettingSendKaxinPriceBean setting, View v) {
		this.startUpdateMoney(setting);
	}

	private void onKxdsClick(ChannelUserSettingValueBean setting, View v) {
		this.openKxdsPicker(setting.getValue());
	}

	/**
	 * Handles only the fixed rows registered in onInitListeners; other ids fall through without
	 * action.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.set_widget_self_wallet:// 频道钱包
				intent = ChannelWalletActivity.newPreWalletIntent(this);
				startActivity(intent);
				break;
			case R.id.quitLayout:// 退出频道
				showQuitDialog();
				break;
			case R.id.set_nickname:// 频道设置昵称
				intent = new Intent(this, ChannelXgncActivity.class);
				intent.putExtra("title", "我在本频道的昵称");
				intent.putExtra("fbt", "-"+this.currentChannel.getPdmc()+"-");
				intent.putExtra("txt", this.nicknameText.getText().toString());
				startActivityForResult(intent, FK_REQUEST_CODE);
				break;
			case R.id.set_profile:// 频道设置开放个人资料选项
				startSingleChoice("开放个人资料",this.settingRes.getOcFkbz(),RELATION_CODE);
				break;
			case R.id.set_receive:// 频道设置开放个人收件选项
				startSingleChoice("开放个人收件",this.settingRes.getOcFkbzsj(),FK_RECEIVE_CODE);
				break;
			case R.id.set_join_audit://设置进频道审核
				// settingBean comes from message 67. Until that reply has arrived, this and the
				// danmu row do nothing.
				if (this.settingBean == null) break;
				startSingleChoice("进频道审核",this.settingBean.getPz_jrpdsh().getValue(),JOIN_AUDIT_CODE);
				break;

			case R.id.set_pdcj://频道场景
				intent=new Intent(this,ChannelPdcjActivity.class);
				intent.putExtra("fbt", "-"+this.currentChannel.getPdmc()+"-");
				startActivityForResult(intent,PDCJ_REQUEST_CODE);
				break;
			case R.id.set_owner_wallet://群主钱包
				this.startActivity(ChannelWalletActivity.newIntent(this, this.settingRes.getOcQzbz()));
				break;
			case R.id.set_report://频道投诉
				this.startActivity(new Intent(this,ChannelTsActivity.class));
				break;
			case R.id.set_danmu:// 开启弹幕
				if (this.settingBean == null) break;
				startSingleChoice("开启弹幕",this.settingBean.getPz_dmsz().getValue(),FK_REQUEST_DM_CODE);
				break;
			case R.id.set_free_read:// 阅读发言内容免费
				this.startSingleChoice("阅读发言内容免费", this.settingRes.getOcFyffbz(), FK_FREE_READ_CODE);

				break;
			case R.id.set_invite:// 邀请码
				this.startInviteCode();

				break;
		}

	}


	/**
	 * Each code runs only on flag "0"; any other flag shows the server message. Some successes are
	 * checked as the string "1" (82, 88), others with Boolean.parseBoolean (70, 71, 89, 90), which
	 * is true only for "true" in any case.
	 */
	@Override
	public void handleHandlerMessage(Message msg) {
		// 频道设置信息
		if (msg.what == 24) {
			// The basic-settings reply parses settingRes and redraws everything through
			// saveSettings.
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {
				this.settingRes = JsonUtils.fromJson(result.getResult(),
						YhpdSzxxRes.class);
				saveSettings();
			} else {
				ToastUtils.showToast(result.getMsg());
			}

		}
		// 修改设置信息后重新查询
		else if (msg.what == 25) {
			// After a successful field update, this re-queries the settings, so case 24 redraws
			// from the server's copy instead of patching the view locally.
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {

				presenter.queryYhpdSzxx(currentChannel.getOcYhpdbm());
			} else {
				ToastUtils.showToast(result.getMsg());
			}

		}
		//退出频道
		else if (msg.what == 28) {
			// The list event depends on currentChannel's type ("04" or not). The two other events
			// are posted in every case, and then the activity closes.
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {

				if (currentChannel.getOcPdlx().equals("04")) {
					EventBus.getDefault().post(
							new KeyValuePair("update_syzpd"));
				}else {
					EventBus.getDefault().post(
							new KeyValuePair("update_mychannel"));
				}



				EventBus.getDefault().post(
						new KeyValuePair("update_sypd"));


				EventBus.getDefault().post(new KeyValuePair("shut_down"));
				this.finish();

			} else {
				ToastUtils.showToast(result.getMsg());
			}

		}
		//频道设置项
		else if(msg.what==67) {
			// No loading dialog is hidden here, since the dialog shown at startup is closed by
			// case 24.
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {

				settingBean=JsonUtils.fromJson(result.getResult(), ChannelUserSettingBean.class);
				this.bindSettingBean(this.settingBean);

			} else {
				ToastUtils.showToast(result.getMsg());
			}

		}
		//免费查看时长
		else if(msg.what==82){
			// Successes whose result is not "1" are silent: no rebind and no message.
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {
				if("1".equals(result.getResult())){
					this.bindFreeTimeItem(this.ktfdckValue);
					ToastUtils.showToast(this.getString(R.string.validate_check_success));
				}
			} else {
				ToastUtils.showToast(result.getMsg());
			}
		}
		//卡信豁免权
		else if(msg.what==70){
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {
				// The row is rebound from kxdsValue, stored before the request, so the screen
				// changes only after the server confirms.
				boolean res=Boolean.parseBoolean(result.getResult());
				if(res){
					ToastUtils.showToast(this.getString(R.string.validate_check_success));
					this.bindKxdsItem(this.kxdsValue);
					this.needRefresh=true;
				}
			}else{
				ToastUtils.showToast(result.getMsg());
			}
		}
		//卡信列表显示方式
		else if (msg.what == 71) {
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {

					if(Boolean.parseBoolean(result.getResult())){
						ToastUtils.showToast(		this.getString(R.string.validate_check_success));
						this.bindKxlbItem(this.kxlbValue);
						// The same pending value is also posted so other screens can change how
						// they show the list.
						EventBus.getDefault().post(new KxShowChangeEvent(kxlbValue.getValue()));
					}
			}else {
				ToastUtils.showToast(result.getMsg());
			}

		}
		//删除成员
		else if(msg.what==88){
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {

				if("1".equals(result.getResult())){
					this.bindDeleteMemberItem(deleteMemberBean);
					ToastUtils.showToast(
							this.getString(R.string.validate_check_success));
					this.needRefresh=true;
				}

			} else {
				ToastUtils.showToast(result.getMsg());
			}
		}
		//频道管理员可见消息
		else if(msg.what==89){
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			if ("0".equals(result.getFlag())) {

				boolean res=Boolean.parseBoolean(result.getResult());
				if(res){
					this.bindZyckItem(this.zyckValue);
					ToastUtils.showToast(		this.getString(R.string.validate_check_success));
					EventBus.getDefault().post(new LookPermissionEvent(zyckValue.getValue()));
				}
			}else {
				ToastUtils.showToast(result.getMsg());
			}
		}
		//禁言权限
		else if(msg.what==90){
			showLoadingDialog(false);
			HttpModel result = (HttpModel) msg.obj;
			// Both conditions share one else, so a flag of "0" with a false result also shows
			// result.getMsg().
			if ("0".equals(result.getFlag()) && Boolean.parseBoolean(result.getResult())) {
				this.bindQyjwsxItem(this.qyjwsxValue);
				this.currentChannel.setOcQyjwsx(qyjwsxValue.getValue());
				AppStorage.saveCurrentProduct(this, JsonUtils.toJson(this.currentChannel));
				ToastUtils.showToast(		this.getString(R.string.validate_check_success));
			}else {
				ToastUtils.showToast(result.getMsg());
			}
		}

	}

	/**
	 * Display-mode options: code "1" and code "2"; the combined label in buildValueFromModels
	 * covers both being picked.
	 */
	private void initDisplayOptions(){
		displayOptions=new ArrayList<DmModel>();
		DmModel model1=new DmModel("1","默认");
		DmModel model2=new DmModel("2","图标");
		displayOptions.add(model1);
		displayOptions.add(model2);
	}

	/**
	 * Reuses one list object and clears it before refilling, so calls from the kxds, zyck and plxz
	 * binders never stack duplicate entries.
	 */
	private void initPermissionOptions(){
		if(this.permissionOptions==null){
			permissionOptions = new ArrayList<DmModel>();
		}else {
			permissionOptions.clear();
		}
		DmModel podelitem = new DmModel("1", "许可");

		DmModel scitem = new DmModel("0", "不许可");

		permissionOptions.add(podelitem);
		permissionOptions.add(scitem);

	}

	/**
	 * Sent through presenter; the reply comes back as case 82, which binds ktfdckValue.
	 */
	private void updateFreeTimeSetting(String freeTime){
		HashMap<String, String> params= new HashMap<String, String>();
		params.put("ocKtfdcksx", freeTime);
		params.put("ocYhpdbm", this.currentChannel.getOcYhpdbm());
		this.presenter.updateKxckpz(params);
		this.showLoadingDialog(true);
	}

	//code 场景编码 url 场景文件路径 name 场景名称
	private void updatePdcj(String code, String url,String name){
		// Only the scene code is sent. On success the name goes to the row and the code and file
		// path go to currentChannel, which is then saved; on error nothing changes locally.
		showLoadingDialog(true);
		YhpdSzxxXgRes req=new YhpdSzxxXgRes();
		req.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
		req.setOcPdcjbm(code);
		this.settingService.updateSzxx(req, new HttpErrorSubscriber() {
			@Override
			public void onError(final String errorCode, final String errorMsg) {
				ToastUtils.showToast(errorMsg);
				showLoadingDialog(false);
			}

			@Override
			public void onSuccess(String result) {
				showLoadingDialog(false);
				pdcjText.setText(name);
				currentChannel.setPdcjbm(code);
				currentChannel.setVcPdcjWjlj(url);
				AppStorage.saveCurrentProduct(ChannelSettingActivity.this, JsonUtils.toJson(currentChannel));
			}
		}, this);
	}

	/**
	 * Callback-based API: its results go straight to anonymous HttpErrorSubscriber instances, not
	 * through the Handler.
	 */
	private YhpdInfoApi settingService;

	/**
	 * On success the text and settingBean's stored value are both updated, so the next tap
	 * preselects the new choice. Reaching this needs settingBean non-null, which the click guard
	 * enforces.
	 */
	private void updateJoinAudit(final DmModel audit) {
		showLoadingDialog(true);
		YhpdSzxxXgRes req=new YhpdSzxxXgRes();
		req.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
		req.setOcQjrskbz(audit.getOcDm());
		this.settingService.updateSzxx(req,new HttpErrorSubscriber(){

			@Override
			public void onError(final String errorCode,final String errorMsg){
				ToastUtils.showToast(errorMsg);
				showLoadingDialog(false);
			}

			@Override
			public void onSuccess(String result){
				showLoadingDialog(false);
				joinAuditText.setText(audit.getVcMc());
				settingBean.getPz_jrpdsh().setValue(audit.getOcDm());
			}
		}, this);
	}


	/**
	 * On success it updates the row, settingBean and currentChannel. Code "1" posts the on event
	 * and any other code posts the off event, both carrying the channel code.
	 */
	private void updateDanmu(DmModel dmModel) {

		showLoadingDialog(true);
		YhpdSzxxXgRes req=new YhpdSzxxXgRes();
		req.setOcYhpdbm(this.currentChannel.getOcYhpdbm());
		req.setOcFkdmbz(dmModel.getOcDm());
		this.settingService.updateSzxx(req, new HttpErrorSubscriber() {
			@Override
			public void onError(final String errorCode, final String errorMsg) {
				ToastUtils.showToast(errorMsg);
				showLoadingDialog(false);
			}

			@Override
			public void onSuccess(String result) {
				showLoadingDialog(false);
				danmuText.setText(dmModel.getVcMc());
				settingBean.getPz_dmsz().setValue(dmModel.getOcDm());
				if(dmModel.getOcDm().equals("1")){//开
					EventBus.getDefault().post(
							new KeyValuePair("change_danmubz_on",currentChannel.getOcYhpdbm()));

				}else { //关
					EventBus.getDefault().post(
							new KeyValuePair("change_danmubz_off",currentChannel.getOcYhpdbm()));
				}
				currentChannel.setOcFkdmbz(dmModel.getOcDm());
				AppStorage.saveCurrentProduct(ChannelSettingActivity.this, JsonUtils.toJson(currentChannel));
			}
		}, this);
	}


	/**
	 * The server answers with a boolean string; only "true" writes the money into settingBean and
	 * rebinds the row, for example "8" then shows as "8元".
	 */
	private void updateFkfy(final String money) {
		showLoadingDialog(true);
		this.settingService.updateFkje(this.currentChannel.getOcYhpdbm(), money, new HttpErrorSubscriber(){
			@Override
			public void onError(String errorCode, String errorMsg) {
				showLoadingDialog(false);
				ToastUtils.showToast(errorMsg);
			}

			@Override
			public void onSuccess(String result) {
				showLoadingDialog(false);
				boolean res=Boolean.parseBoolean(result);
				if(res){
					settingBean.getPz_fkfy().setValue(money);
					bindFkfyItem(settingBean.getPz_fkfy());
					ToastUtils.showToast(
							getString(R.string.validate_check_success));
				}
			}
		}, this);
	}

	/**
	 * Both the code and the label are copied into settingBean before rebinding, so the subtitle
	 * and the next preselection match the pick.
	 */
	private void updateBatchSetting(final DmModel model) {
		showLoadingDialog(true);
		this.settingService.updatePlxzbz(this.currentChannel.getOcYhpdbm(), model.getOcDm(), new HttpErrorSubscriber(){
			@Override
			public void onError(String errorCode, String errorMsg) {
				ToastUtils.showToast(errorMsg);
				showLoadingDialog(false);
			}

			@Override
			public void onSuccess(String result) {
				showLoadingDialog(false);
				boolean res=Boolean.parseBoolean(result);
				if(res){
					settingBean.getPz_plxz().setValue(model.getOcDm());
					settingBean.getPz_plxz().setText(model.getVcMc());
					bindPlxzItem(settingBean.getPz_plxz());
					ToastUtils.showToast(getString(R.string.validate_check_success));
				}
			}
		}, this);
	}


	/**
	 * Every single-field update gets the channel's type and is converted to JSONObject through a
	 * JSON round trip. If parsing fails, the trace is printed and no request is sent.
	 */
	private void saveSettingRes(YhpdSzxxXgRes req) {

		req.setType(this.currentChannel.getType());
		try {
			this.presenter.updateYhpdSzxx(new JSONObject(JsonUtils.toJson(req)));
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * EventBus subscriber that keeps the invite code in settingRes current, so the next
	 * startInviteCode passes the updated code.
	 */
	@Subscribe
	public void updateInviteCode(UpdateInviteCodeEvent event) {
		this.settingRes.setVcYqmxx(event.getInviteCode());
	}


}
