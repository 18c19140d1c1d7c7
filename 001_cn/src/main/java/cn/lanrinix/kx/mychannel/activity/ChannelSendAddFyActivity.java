/*
 * Screen for adding a front-page text with an optional image to a channel, built on
 * ChannelBaseSendKxActivity and its shared fields. initViews shows a loading dialog, starts a
 * details query and sets the character limit. A handler message with what 62 fills the prompt
 * texts and hides the dialog. Text edits go through refreshSendState, which enables the "保存"
 * button that starts disabled. submitSend passes the text, the channel codes and the "ocDbxxbm"
 * extra read in initData to KaxinSender together with bigImageFile.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.PdFydyRes;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;

import resources.ResourceHelper;

public class ChannelSendAddFyActivity extends ChannelBaseSendKxActivity {
	private void openImageShow() {
		Intent intent = ImageShowActivity.createEditableIntent(this,
			originalImagePath);
		startActivityForResult(intent, 3);
	}
	private String dbxxbm;
	@Override
	protected void initViews() {
		showLoadingDialog(true);
		httpClient.queryPdxxResult(currentChannelInfo.getPdbm());
		// The channel's maximum character count is used for both the counter and the editor limit;
		// with a limit of 200 the counter starts as "0/200".
		remainCharCount = currentChannelInfo.getnZdwznrzs();
		llImageBackground.setBackgroundColor(
			ContextCompat.getColor(this, R.color.ch_03));
		llImageBackground.setAlpha(1);
		vFgx.setVisibility(View.GONE);
		tvSendZssl.setText(
			String.valueOf(
				new StringBuilder().append("0/").append(remainCharCount)));
		etSendFy.setHzNum(remainCharCount);
		setStatusBarColor(ResourceHelper.getColor(this, R.color.ch_08));
	}

	@Override
	public void applyLabelConfig(PdzxMb mb) {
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
		openImageShow();
	}

	@Override
	public void submitSend() {
		KaxinSendSingleBean bean = new KaxinSendSingleBean.Builder()
			.setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
			.setVcWznr(etSendFy.getText().toString())
			.setOcDbxxbm(dbxxbm)
			.setOcSslx(currentChannelInfo.getOcPdlx())
			.build();
		new KaxinSender(this).submitKaxinResult(bean, bigImageFile);
	}

	@Override
	public int getTipsColor2() {
		return 0;
	}

	@Override
	public int getDividerColor() {
		return 0;
	}

	@Override
	public String getChannelType() {
		return "添加扉页";
	}

	@Override
	protected String getMemberJson() {
		return null;
	}

	@Override
	public HeadSetting createHeadSetting() {
		headSetting.setStrRight("保存");
		headSetting.setLeftImageRes(R.drawable.ic_back_gray3_28);
		headSetting.setRightEnabled(false);
		return headSetting;
	}

	@Override
	protected void initData() {
		dbxxbm = getIntent().getStringExtra("ocDbxxbm");
	}

	@Override
	public void handleHandlerMessage(Message msg) {
		super.handleHandlerMessage(msg);
		if(msg.what == 62){
			showLoadingDialog(false);
			HttpModel model = (HttpModel)msg.obj;
			// Only a flag of "0" is parsed as PdFydyRes; any other flag shows the server message
			// instead, and the loading dialog is hidden in both cases.
			if("0".equals(model.getFlag())){
				PdFydyRes res = JsonUtils.parseObject(model.getResult(), PdFydyRes.class);
				tvSendLrts.setText(res.getVcTjwbms());
				tvSendPzwz.setText(res.getVcZbtms());
				tvSendTjtp.setText(res.getVcTjtxms());
				etSendFy.setHint(res.getVcWbnrts());
			}else{
				ToastUtils.showToast(model.getMsg());
			}
		}
	}

	@Override
	public void refreshSendState() {
		// The button stays disabled outside image mode and for blank text; trim also strips line
		// breaks, so text such as "\n \n" counts as blank, while "a\nb" enables the button.
		if(isInImageMode) {
			if(TextUtils.isEmpty(etSendFy.getText().toString().trim())){
				getTitleHeadFragment().setRightEnabled(false);
			}else {
				String sendText = etSendFy.getText().toString();
				if(sendText.contains("\n")){
					if(!sendText.replace("\n", "").trim().isEmpty()){
						getTitleHeadFragment().setRightEnabled(true);
					}else{
						getTitleHeadFragment().setRightEnabled(false);
					}
				} else {
					getTitleHeadFragment().setRightEnabled(true);
				}
			}
		} else {
			getTitleHeadFragment().setRightEnabled(false);
		}
	}
	@Override
	public boolean needsExitConfirm() {
		// Leaving asks for confirmation when any non-blank text was typed or when image mode is
		// on.
		return !etSendFy.getText().toString().trim().isEmpty() || isInImageMode;
	}

	@Override
	public boolean needsDownload() {
		return false;
	}
}
