/*
 * Reply screen for a conversation item that shows the existing messages and lets the user add text
 * and an image, styled by the channel's label config. initData reads the item id, image URL, send
 * type, nickname and member JSON from the intent, and initViews sets up the message list and asks
 * httpClient for the item details. A handler message with what 66 and flag "0" feeds
 * refreshChatContent. That method replaces the list, rebuilds draftBuffer and stores the version
 * number that sendHd later submits as nBbh. Typing enables "提交" through refreshSendState, which
 * also marks the form as edited for needsExitConfirm.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.bean.PdzxMbLabel;
import cn.lanrinix.kx.qmk.activity.ChannelSendKaxinImageActivity;

import app.adapter2.HdnrListAdapter;

import resources.ResourceHelper;

import image.ImageLoader;

public class ChannelSendHdActivity extends ChannelBaseSendKxActivity {
	private String imageUrl;
	private String xncy;
	/**
	 * Version from the last details result; it stays 0 until a result arrives, and sendHd sends it
	 * as a string.
	 */
	private int versionNo;

	/**
	 * xyxgbz is "1" only when a local image path is set; currentMemberName is sent as ocXnyhbm.
	 */
	private void sendHd() {
		KaxinSendSingleBean bean = new KaxinSendSingleBean.Builder()
			.setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
			.setVcWznr(etSendFy.getText().toString())
			.setVcNc(senderName)
			.setType(currentSendType)
			.setXyxgbz(TextUtils.isEmpty(imagePath) ? "0" : "1")
			.setOcByjslbm(channelId)
			.setnBbh(String.valueOf(versionNo))
			.setOcXnyhbm(currentMemberName)
			.build();
		sendSingleBean(bean, bigImageFile, "");
	}

	private void applyLabelColor(PdzxMbLabel label) {
		if(label == null) return;
		// The last flag passed to setHeadColors is true only when memberList has more than one
		// entry.
		if(memberList.size() > 1){
			getTitleHeadFragment().setHeadColors(Color.parseColor(
				"#" + label.getFontcolor().substring(2).trim()), selectedBitmap, true);
		} else {
			getTitleHeadFragment().setHeadColors(Color.parseColor(
				"#" + label.getFontcolor().substring(2).trim()), selectedBitmap, false);
		}
	}

	@Override
	public void applyLabelConfig(PdzxMb mb) {
		// The back icon is tinted with label1's font color and kept in selectedBitmap, so
		// applyLabelColor can reuse it on later calls.
		selectedBitmap = CommonUtils.colorizeBitmap(
			BitmapFactory.decodeResource(getResources(), R.drawable.ic_back_gray3_28)
			, Color.parseColor("#" + mb.getLabel1().getFontcolor().substring(2).trim()));
		// Title colors are applied only once the title fragment is attached; the tinted bitmap is
		// kept either way for later calls.
		if(getTitleHeadFragment().isAdded()){
			applyLabelColor(mb.getLabel1());
			getTitleHeadFragment().setLeftBitmap(selectedBitmap);
		}
		// hdnrAdapter is created in initViews; when it is set, the list is styled from lrnr and
		// made visible.
		if(hdnrAdapter != null){
			hdnrAdapter.setTextStyle(mb.getLrnr().getFontsize(), Color.parseColor("#" + mb.getLrnr()
				.getFontcolor().substring(2).trim()));
			lvHdnr.setVisibility(View.VISIBLE);
		}
		etSendFy.setHint(mb.getLrnr().getTips());
		etSendFy.setTextColor(Color.parseColor("#" + mb.getLrnr().getFontcolor().substring(2).trim()));
		tvSendZssl.setTextColor(Color.parseColor("#" + mb.getLrnr().getWzzstsColor().substring(2).trim()));
		tvSendTjtp.setTextColor(Color.parseColor("#" + mb.getYxcj().getFontcolor().substring(2).trim()));
		tvSendLrts.setTextColor(Color.parseColor("#" + mb.getLabel2().getFontcolor().substring(2).trim()));
	}

	@Override
	protected boolean isInputValid() {
		return true;
	}

	@Override
	protected void showTipsPanel() {
		llSendFy.setAlpha(channelLabelConfig.getLrnr().getFocusBgOpacity());
		etSendFy.setTextColor(Color.parseColor("#" + channelLabelConfig.getLrnr()
			.getFocusColor().substring(2).trim()));
		updateCharCount();
	}

	@Override
	public void clearDraft() {
		finish();
	}

	@Override
	public void sendImages() {
		startActivityForResult(ChannelSendKaxinImageActivity.createImageIntent(this, imagePath,
			imageUrl, currentChannelInfo.getPdcjbm(), 0,
			Color.parseColor("#" + channelLabelConfig.getYxcj().getFontcolor().substring(2).trim())),
			3);
	}

	@Override
	public void submitSend() {
		sendHd();
	}

	@Override
	public int getTipsColor2() {
		return ContextCompat.getColor(this, R.color.ch_10);
	}

	@Override
	public int getDividerColor() {
		return 0;
	}

	@Override
	public String getChannelType() {
		return "发　言";
	}

	@Override
	protected String getMemberJson() {
		// An empty JSON array is returned as an empty string; any other value, including null, is
		// returned unchanged.
		if("[]".equals(xncy)) {
			return "";
		} else {
			return xncy;
		}
	}

	@Override
	public HeadSetting createHeadSetting() {
		headSetting.setStrRight("提交");
		headSetting.setBackgroundColor(1);
		headSetting.setLeftImageRes(R.drawable.ic_back_gray3_28);
		headSetting.setRightEnabled(false);
		return headSetting;
	}

	@Override
	protected void initViews() {
		headSetting.setSecTitle(senderName + "→");
		hdnrAdapter = new HdnrListAdapter(hdnrMessages, this);
		lvHdnr.setAdapter(hdnrAdapter);
		etSendFy.setVisibility(View.VISIBLE);
		ImageLoader.loadImage(this, currentChannelInfo.getVcPdcjWjlj(), ivSendBg);
		httpClient.queryKxDetails(channelId);
		ImageLoader.loadImage(this, imageUrl, ivSendImage);
		isInImageMode = true;
		llImageBackground.setAlpha(1);
		llImageBackground.setBackgroundColor(
			ContextCompat.getColor(this, R.color.ch_18));
		etSendFy.setHzNum(currentChannelInfo.getnZdwznrzs() - usedCharCount);
		setStatusBarColor(
			ResourceHelper.getColor(this, R.color.ch_18));
	}

	@Override
	protected void initData() {
		channelId = getIntent().getStringExtra("ocByjslbm");
		imageUrl = getIntent().getStringExtra("vcYxwjlj");
		currentSendType = getIntent().getStringExtra("type");
		senderName = getIntent().getStringExtra("vcNc");
		xncy = getIntent().getStringExtra("xncy");
	}

	public void refreshChatContent(KxChangedRes result) {
		hdnrMessages.clear();
		draftBuffer.delete(0, draftBuffer.length());
		versionNo = result.getnBbh();
		tempHdnrMessages = result.getQbnrList();
		this.hdnrMessages.addAll(tempHdnrMessages);
		hdnrAdapter.setData(hdnrMessages);
		// Scrolls to the newest message, which is the last one in the list.
		lvHdnr.setSelection(hdnrMessages.size() - 1);
		// draftBuffer holds each message as the date, a space and the nickname, then a line break
		// and the text, with a line break between messages; two messages give "d1 A\nhi\nd2
		// B\nok".
		for (int i = 0; i < tempHdnrMessages.size(); i++) {
			if(i != 0) {
				draftBuffer.append("\n");
			}
			draftBuffer.append(tempHdnrMessages.get(i).getVcFsrq());
			draftBuffer.append(" ");
			draftBuffer.append(tempHdnrMessages.get(i).getVcNc());
			draftBuffer.append("\n");
			draftBuffer.append(tempHdnrMessages.get(i).getVcWznr());
		}
		// The image is reloaded only when the server URL differs from the one already shown.
		if(!imageUrl.equals(result.getVcYxwjlj())) {
			imageUrl = result.getVcYxwjlj();
			ImageLoader.loadImage(this, imageUrl, ivSendImage);
		}
		updateCharCount();
	}

	@Override
	public void handleHandlerMessage(Message msg) {
		super.handleHandlerMessage(msg);
		if(msg.what == 66){
			HttpModel model = (HttpModel)msg.obj;
			if("0".equals(model.getFlag())){
				refreshChatContent(JsonUtils.parseObject(model.getResult(), KxChangedRes.class));
			} else{
				ToastUtils.showToast(model.getMsg());
			}
		}
	}

	@Override
	public void refreshSendState() {
		// Blank text, or text made only of spaces and line breaks, keeps submit disabled; any
		// visible character enables it, marks the form as edited and reapplies label1's colors.
		if(TextUtils.isEmpty(etSendFy.getText().toString().trim())){
			getTitleHeadFragment().setRightEnabled(false);
		}else {
			String sendText = etSendFy.getText().toString();
			if(sendText.contains("\n")){
				if(!sendText.replace("\n", "").trim().isEmpty()){
					getTitleHeadFragment().setRightEnabled(true);
					hasPendingUpload = true;
					applyLabelColor(channelLabelConfig.getLabel1());
				}else{
					getTitleHeadFragment().setRightEnabled(false);
				}
			} else {
				getTitleHeadFragment().setRightEnabled(true);
				hasPendingUpload = true;
				applyLabelColor(channelLabelConfig.getLabel1());
			}
		}
	}

	@Override
	public boolean needsExitConfirm() {
		return hasPendingUpload;
	}

	@Override
	public boolean needsDownload() {
		return true;
	}
}
