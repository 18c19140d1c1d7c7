/*
 * Forward screen that resends an existing item to a chosen member, with optional reply text, image
 * and voice. initData parses the "skxx" extra into payeeInfo, whose image, text and voice path
 * prefill the form, and parses the "zjList" extra into the list offered by the member picker.
 * Picking a member (request 9) shows the nickname and rechecks the submit button. Recording or
 * clearing voice updates voiceStatus, and submitSend packs all of this with type "04" into one
 * KaxinSendSingleBean. hasPendingUpload, shared with the base class, is cleared after the prefill
 * and set by every refreshSendState call, and needsExitConfirm reports it.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.listener.KxActionListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.member.ChannelForwardChoiceMemberActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.SkrxxRes;

import app.api.QxszHelper;

import resources.ResourceHelper;

import java.util.List;
import java.util.Locale;

import image.ImageLoader;

public class ChannelSendForwardActivity extends ChannelBaseSendKxActivity implements KxActionListener {

	/**
	 * Wraps the current item as a ByjSkxxRes with ocFdckbz "1" and ocKxytxzbs "0" for the viewer;
	 * its result returns under request code 3.
	 */
	private void openVoiceShow() {
		ByjSkxxRes res = new ByjSkxxRes();
		res.setOcFdckbz("1");
		res.setOcByjslbm(dbxxbm);
		res.setVcYxwjlj(imageUrl);
		res.setOcKxytxzbs("0");
		Intent intent = ImageShowActivity.createSkxxIntent(this, originalImagePath, true
			, res, currentChannelInfo.getOcKxdsbz());
		startActivityForResult(intent, 3);
	}
	private void openMemberChoice() {
		// The last argument is true only when the channel's ocZjlx is "03".
		Intent intent = ChannelForwardChoiceMemberActivity.createIntent(this, payeeList, selectedMember,
			"03".equals(currentChannelInfo.getOcZjlx()));
		startActivityForResult(intent, 9);
	}

	/**
	 * Starts as an empty MemberBean, so until a member is picked submitSend sends whatever an
	 * empty bean's getters return.
	 */
	private MemberBean selectedMember = new MemberBean();
	private ByjSkxxRes payeeInfo;
	private String voiceStatus = "0"; // 0：未编辑状态 1：录音状态 2：清空状态
	private String imageUrl;
	private String contentText;
	private List<SkrxxRes> payeeList;
	private String dbxxbm;

	@Override
	protected void initViews() {
		llZfXm.setVisibility(View.VISIBLE);
		tvSendPzwz.setVisibility(View.GONE);
		tvSendZssl.setTextColor(
			ContextCompat.getColor(this, R.color.ch_22));
		ivSendImage.setBackgroundColor(
			ContextCompat.getColor(this, R.color.ch_03));
		ivSendImage.setAlpha(1);
		vFgx.setVisibility(View.GONE);
		// The editor limit is the channel maximum minus usedCharCount; for example, 300 - 20
		// leaves 280 characters.
		etSendFy.setHzNum(currentChannelInfo.getnZdwznrzs() - usedCharCount);
		isInImageMode = true;
		llZfXm.setOnClickListener(this::onMemberClick);
		setStatusBarColor(
			ResourceHelper.getColor(this, R.color.ch_08));
		showVoiceTip();
	}

	private void showVoiceTip() {
		String ocFdyybs = currentChannelInfo.getOcFdyybs();
		// Values "1" to "3" show the recording panel with a matching tip; any other value hides
		// the panel and leaves mediaRecord unconfigured.
		switch (ocFdyybs) {
			case "1":
				startVoiceRecord(R.string.need_voice);
				break;
			case "2":
				startVoiceRecord(R.string.need_voice_not_less_than);
				break;
			case "3":
				startVoiceRecord(R.string.need_voice_not_more_than);
				break;
			default:
				llVoiceRecord.setVisibility(View.GONE);
				break;
		}
	}

	private void startVoiceRecord(int tipRes) {
		tvVoiceTips.setText(getString(tipRes));
		llVoiceRecord.setVisibility(View.VISIBLE);
		mediaRecord.configureMedia(currentChannelInfo.getOcFdyybs(),
			currentChannelInfo.getnMaxSpsc(),
			currentChannelInfo.getnMaxYysc(),
			audioRecordDecibel);
		prepareVoicePlayback();
	}

	private void prepareVoicePlayback() {
		// Channels with ocFdyybs "0" skip loading; otherwise the stored voice path goes to the
		// recorder, and after onCleared that path is the empty string.
		if("0".equals(currentChannelInfo.getOcFdyybs())) return;
		mediaRecord.setMediaFile(payeeInfo.getVcYywjlj(), false);
	}

	@Override
	public void applyLabelConfig(PdzxMb mb) {
		etSendFy.setText(contentText);
		// The counter shows the prefilled text length, as counted by NumberUtils.getCharCount,
		// against the channel maximum, for example "12/300".
		tvSendZssl.setText(String.format(Locale.getDefault(),
			"%d/%d",
			NumberUtils.getCharCount(etSendFy.getText().toString()),
			currentChannelInfo.getnZdwznrzs()));
		ImageLoader.loadImage(this, imageUrl, ivSendImage);
		llImageBackground.setBackgroundColor(
			ContextCompat.getColor(this, R.color.ch_18));
		tvVoiceTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mb.getLabel2().getFontsize());
		// Filling the fields resets hasPendingUpload so the prefill alone does not count as an edit.
		hasPendingUpload = false;
	}

	@Override
	protected boolean isInputValid() {
		return false;
	}

	@Override
	protected void showTipsPanel() {
		etSendFy.setTextColor(ContextCompat.getColor(this, R.color.ch_01));
		updateCharCount();
	}

	@Override
	public void clearDraft() {
		finish();
	}

	@Override
	public void sendImages() {
		openVoiceShow();
	}

	@Override
	public void submitSend() {
		KaxinSendSingleBean bean = new KaxinSendSingleBean.Builder()
			.setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
			.setVcWznr(etSendFy.getText().toString())
			.setType("04")
			.setOcByjslbm(dbxxbm)
			.setOcSxryhbm(selectedMember.getOcSxryhbm())
			.setYyxgbs(voiceStatus)
			.setVcYxwjlj(payeeInfo.getVcYxwjlj())
			.setXyxgbz(TextUtils.isEmpty(imagePath) ? "0" : "1")
			.setVcSxrnc(selectedMember.getVcSxrnc())
			.build();
		sendSingleBean(bean, bigImageFile, mediaRecord.getFilePath());
	}

	@Override
	public int getTipsColor2() {
		return 0;
	}

	@Override
	public int getDividerColor() {
		return ContextCompat.getColor(this, R.color.ch_text_7);
	}

	@Override
	public String getChannelType() {
		return "转　发";
	}

	@Override
	protected String getMemberJson() {
		return null;
	}

	@Override
	public HeadSetting createHeadSetting() {
		headSetting.setStrRight("提交");
		headSetting.setLeftImageRes(R.drawable.ic_back_gray3_28);
		headSetting.setRightEnabled(false);
		return headSetting;
	}

	@Override
	protected void initData() {
		String skxxByj = getIntent().getStringExtra("skxx");
		payeeList = JsonUtils.parseArray(getIntent().getStringExtra("zjList"), SkrxxRes.class);
		payeeInfo = JsonUtils.parseObject(skxxByj, ByjSkxxRes.class);
		dbxxbm = payeeInfo.getOcByjslbm();
		imageUrl = payeeInfo.getVcYxwjlj();
		contentText = payeeInfo.getVcWznr();
	}

	@Override
	public boolean needsExitConfirm() {
		return hasPendingUpload;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 9:
				if(resultCode == RESULT_OK){
					// The picker returns the member as JSON under "data"; showing its nickname in
					// tvSjr is what later lets refreshSendState enable submit.
					selectedMember = JsonUtils.parseObject(data.getStringExtra(
						"data"), MemberBean.class);
					tvSjr.setText(selectedMember.getVcSxrnc());
					tvSjr.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
					tvSjrTs.setVisibility(View.GONE);
					refreshSendState();
				}
				break;
		}
	}

	@Override
	public void refreshSendState() {
		// Every call marks the form as edited, including the call made right after a member is
		// picked.
		hasPendingUpload = true;
		if(isInImageMode) {
			// Submit needs image mode and a shown recipient, plus either the ZFKX permission or
			// non-empty reply text.
			if(TextUtils.isEmpty(tvSjr.getText().toString())) {
				getTitleHeadFragment().setRightEnabled(false);
			} else {
				if(channelLoader.hasQx(QxszHelper.ZFKX)){ // 转发仅看权限
					getTitleHeadFragment().setRightEnabled(true);
				} else if(!TextUtils.isEmpty(etSendFy.getText().toString())){ // 有回复内容时免权限
					getTitleHeadFragment().setRightEnabled(true);
				} else {
					getTitleHeadFragment().setRightEnabled(false);
				}
			}
		} else {
			getTitleHeadFragment().setRightEnabled(false);
		}
	}
	private void onMemberClick(View view) {
		openMemberChoice();
	}

	@Override
	public boolean needsDownload() {
		return true;
	}

	@Override
	public void onCleared() {
		// Only a confirmed clear changes state: voiceStatus becomes "2" and the stored voice path
		// is emptied before prepareVoicePlayback reloads it.
		showConfirmDialog("确认要清除当前的录音文件？", new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				voiceStatus = "2"; // 0：未编辑状态 1：录音状态 2：清空状态
				payeeInfo.setVcYywjlj("");
				prepareVoicePlayback();
			}

			@Override
			public void cancel() {

			}
		});
	}

	@Override
	public void onFileChanged(String path) {
		// Any new recording file sets voiceStatus to "1", which submitSend sends as yyxgbs.
		voiceStatus = "1"; // 0：未编辑状态 1：录音状态 2：清空状态
	}
}
