/*
 * Shows one shared item of a channel at a time and checks each move to another item before showing
 * it. Prev and next put the target in currentItem2. handleSelectedItem then either blocks the
 * move, shows the item at once, or sends a read check through actionHelper. A read-check reply
 * handled as Handler message 83 leads to one of three outcomes: a free view, a paid view through a
 * confirm dialog and an order (message 84, request 12), or a timed reward read. ReadRewardManager
 * runs the reward read. Its answer goes out through actionHelper, and the reply in message 85 is
 * passed to the callback kept in pendingCallback. In this class currentItem is assigned only in
 * showCurrentItem.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import app.callback.ResponseCallback;
import app.helper.OrderNavigator;

import cn.lanrinix.common.listener.DismissListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KxReadInfoBean;
import cn.lanrinix.kx.mychannel.bean.OrderBean;
import cn.lanrinix.kx.mychannel.utils.ReadRewardManager;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

public class ChannelKxDetailSjActivity extends ChannelBaseShareKxDetailActivity {

    /**
     * Set to true when any answer reply (message 85) arrives, whatever its flag. While it is
     * false, closing the reward dialog shows the answer bar again. startReadReward resets it to
     * false.
     */
    private boolean rewardDone = false;
    private ReadRewardManager rewardManager;
    /**
     * Target of a pending prev or next move. It becomes currentItem only when showCurrentItem
     * runs, so a blocked or unpaid move leaves the shown item unchanged.
     */
    private ByjSkxxRes currentItem2;

    /**
     * 非 01 频道类型或非类型 1 时返回 true
     */
    private boolean isQuestionRequired() {
        // Returns false only when the channel type is "01" and the item type is 1. Both
        // isDeletable and isCheckAllowed return this value.
        return !currentInfo.getOcPdlx().equals("01")
                || currentItem.getKaxinType() != 1;
    }

    /**
     * 点击答题按钮
     */
    private void onAnswerQuestionClick(View v) {
        // 显示提问弹窗
        rewardManager.showQuestionDialog();
    }

    private void handleSelectedItem(ByjSkxxRes item) {
        // Any reward request still running for the previous item is reset before the new item is
        // judged.
        rewardManager.resetRequest();
        // Mode "00" blocks other people's items, but the owner test in the next branch still lets
        // one's own item through. Mode "01" shows any item. Only a different mode on another
        // person's item reaches the server check.
        if ("00".equals(currentInfo.getOcKxckfs()) &&!item.getOcFxryhbm().equals(currentUser.getOcYhbm())) {
            ToastUtils.showToast(getString(R.string.channel_ts_read_kx_no_allow));
        } else if ("01".equals(currentInfo.getOcKxckfs()) || item.getOcFxryhbm().equals(currentUser.getOcYhbm())) {
            showCurrentItem();
        } else {

            actionHelper.submitKxckcl(item.getOcByjslbm());
            showLoadingDialog(true);
        }

    }

    private void showCurrentItem() {
        // position is set from the newly shown item, so updatePageNav and the next prev or next
        // step count from it. The answer bar stays hidden until a reward dialog is dismissed
        // unfinished.
        position = itemList.indexOf(currentItem2);
        currentItem = currentItem2;
        llAnswerQuestion.setVisibility(View.GONE);
        loadContent();
    }

    /**
     * Callback from ReadRewardManager for the answer just submitted. It is invoked when message 85
     * is handled.
     */
    private ResponseCallback pendingCallback;

    private void handleReadInfo(KxReadInfoBean info) {
        if ("1".equals(info.getOcYdFlag())) { //已经阅读 不进行续阅
            showCurrentItem();
            return;
        }
        // Read type "01" is free, "02" must first be paid (amount VcFy), and "03" is a reward
        // read. An unknown type does nothing, so the old item stays on screen.
        switch (info.getOcYdlx()) {
            case "01":
                showCurrentItem();
                break;
            case "02":
                showPaymentDialog(info.getVcFy());
                break;
            case "03":
                // With OcDjbz "1" the item is not opened at all; only a toast is shown.
                if ("1".equals(info.getOcDjbz())) {
                    ToastUtils.showToast(getString(R.string.channel_ts_read_kx_no_enough));
                    return;
                }
                // The item is shown before the reward starts because startReadReward checks the
                // owner of currentItem, which must already be the new item.
                showCurrentItem();
                startReadReward();
                break;
        }
    }

    private void showPaymentDialog(String amount) {
        showCancelableConfirmDialog(getString(R.string.channel_ts_read_kx_charge, amount), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming requests an order for the target item, not for the one still on
                // screen. Cancelling does nothing.
                actionHelper.genKxckOrder(currentItem2.getOcByjslbm());
                showLoadingDialog(true);
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void startReadReward() {
        // There is no reward for one's own item, without read info, or when the item is already
        // read. Only read type "03" starts the timed read, using the read time and question text
        // from readInfo.
        if (currentItem.getOcFxryhbm().equals(currentUser.getOcYhbm())) return;
        if (readInfo == null) return;
        if ("1".equals(readInfo.getOcYdFlag())) return;

        if ("03".equals(readInfo.getOcYdlx())) {
            rewardDone = false;
            rewardManager.start(readInfo.getnKxjlydsj(), readInfo.getVcFkwt());
        }
    }

    private void handleOrderResult(OrderBean orderBean) {
        // Type "01" opens the unpaid order with request code 12, and onActivityResult shows the
        // item only if that returns RESULT_OK. Type "02" shows the item without payment.
        switch (orderBean.getType()) {
            case "01":
                // 待支付，打开订单
                OrderNavigator.openOrderInfo(this, orderBean.getOrder(), getString(R.string.channel_read), 12, 1);
                break;
            case "02":
                // 直接打开看
                showCurrentItem();
                break;
        }
    }

    @Override
    protected void updatePageNav() {

        // Example: with five items at position 4, 5 - 4 - 1 = 0, so next is disabled. At position
        // 0, prev is disabled.
        tvGxckPrev.setEnabled(position != 0); // 不是第一页
        tvGxckNext.setEnabled(itemList.size() - position - 1 != 0); // 不是最后一页
    }

    @Override
    protected void initKxBean() {

    }

    @Override
    protected void updateTitleBar() {
    }

    @Override
    protected void initData() {
        // onDismiss shows the answer bar again only while no answer reply has come, so the user
        // can reopen the question. onAnswer sends the answer for the item on screen.
        rewardManager = new ReadRewardManager(this, new DismissListener() {
            @Override
            public void onDismiss() {
                if (rewardDone) {
                    llAnswerQuestion.setVisibility(View.GONE);
                } else {
                    llAnswerQuestion.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnswer(String content, ResponseCallback callback) {
                actionHelper.submitKxckJlyd(currentItem.getOcByjslbm(), content);
                pendingCallback = callback;
            }
        });

        llAnswerQuestion.setOnClickListener(this::onAnswerQuestionClick);
        // Covers the first item shown, and starts only if readInfo is already set.
        startReadReward();
    }

    @Override
    protected HeadSetting createHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        return headSetting;
    }

    /**
     * 处理Handler消息
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            // Read-check reply. On flag "0" it is parsed and kept in readInfo for startReadReward
            // and the reward text, then passed to handleReadInfo. Otherwise the server message is
            // toasted.
            case 83:
                showLoadingDialog(false);
                HttpModel checkRes = (HttpModel) msg.obj;
                if ("0".equals(checkRes.getFlag())) {
                    readInfo = JsonUtils.parseBean(checkRes.getResult(), KxReadInfoBean.class);
                    handleReadInfo(readInfo);
                } else {
                    ToastUtils.showToast(checkRes.getMsg());
                }
                break;
            case 84:
                showLoadingDialog(false);
                HttpModel orderRes = (HttpModel) msg.obj;
                if ("0".equals(orderRes.getFlag())) {
                    handleOrderResult(JsonUtils.parseBean(orderRes.getResult(), OrderBean.class));
                } else {
                    ToastUtils.showToast(orderRes.getMsg());
                }
                break;

            case 85:
                // 答题结果
                HttpModel ctrlRes = (HttpModel) msg.obj;
                // Marked done before the flag is checked, so even an error reply keeps the answer
                // bar hidden after the dialog closes.
                rewardDone = true;
                switch (ctrlRes.getFlag()) {
                    case "0":
                        // Result "true" reports the reward amount VcFy, and any other result gives
                        // the failed text. Code QMK00082 gives the wrong-answer text. Any other
                        // flag only shows a toast and leaves the callback uncalled.
                        if (Boolean.parseBoolean(ctrlRes.getResult())) {
                            if (pendingCallback != null)
                                pendingCallback.onSuccess(getString(R.string.channel_reward_answer_right, readInfo.getVcFy()));
                        } else {
                            if (pendingCallback != null)
                                pendingCallback.onSuccess(getString(R.string.channel_reward_answer_failed));
                        }
                        break;
                    case "QMK00082":
                        if (pendingCallback != null)
                            pendingCallback.onSuccess(getString(R.string.channel_ts_question_answer_wrong));
                        break;
                    default:
                        ToastUtils.showToast(ctrlRes.getMsg());
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    showCurrentItem();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any reward request still open when the screen is destroyed.
        rewardManager.cancelRequest();
    }

    @Override
    protected void goNextItem() {
        if (position >= itemList.size()) return;

        currentItem2 = itemList.get(position + 1);
        // The next item goes through the same checks as any other selection.
        handleSelectedItem(currentItem2);
    }

    @Override
    protected void onRightAction() {
        //负责人提交数据
        if (currentUser.getOcYhbm().equals(convertUserCode(currentItem.getOcFxryhbm()))) {
            showLoadingDialog(true);
            if ("0".equals(currentInfo.getOcZypdbz())) {
                submitKxContent(imagePath);
            } else {
                // 答题提交
                actionHelper.submitJwUpdate(etGxckNr.getText().toString(), kxCode, currentItem.getVcFkwt(), currentItem.getVcFkwtda());
            }
        }
    }

    @Override
    protected void goPrevItem() {
        // There is no earlier item at position 0.
        if (position <= 0) return;

        currentItem2 = itemList.get(position - 1);
        handleSelectedItem(currentItem2);
    }

    @Override
    protected String buildShareKey(ByjSkxxRes item) {
        return item.getOcByjslbm();
    }

    @Override
    protected void onShareAction() {
    }

    @Override
    protected boolean isDeletable() {
        return isQuestionRequired();
    }

    @Override
    protected boolean isSelfMode() {
        return false;
    }

    @Override
    protected boolean isCheckAllowed() {
        return isQuestionRequired();
    }

    @Override
    protected boolean isNewFontEnabled() {
        return true;
    }

    @Override
    protected String getKxCodeSource() {
        return "详细信息";
    }
}
