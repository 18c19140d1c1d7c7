/*
 * Shows a dialog for one ByjSkxxRes record and lets the user open it through
 * ActivityApi.claimXjhb. show builds a fresh dialog and stores dialog, takeText and statusText in
 * fields that later clicks and request callbacks reuse, so only the most recently shown dialog is
 * updated. Tapping the open image starts an endlessly repeating 3D rotation and, one second later,
 * the request. Its numeric result decides whether the detail screen opens, the status text changes
 * and a LabelPair keyed by getOcByjslbm is posted on the default EventBus. The animating flag
 * keeps a second tap from sending another request while one is pending.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.Rotate3dAnimation;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoTakeDetailActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import app.api2.ActivityApi;

import app.helper.AppStorage;

import app.dialog.SimpleDialog;

import image.ImageLoader;

import app.http.HttpErrorSubscriber;

import org.greenrobot.eventbus.EventBus;

import app.event.LabelPair;

public class HongbaoReceiver {

    private SimpleDialog dialog;
    private Context context;
    private TextView takeText;

    private TextView statusText;
    private ActivityApi api;
    /**
     * Set when an open request is scheduled, and cleared when the request answers or when show
     * starts a new dialog.
     */
    private boolean animating = false;
    private UserReq user;
    private YhpdxxCurrRes currentUserInfo;

    /**
     * The user and the current product are read once here, so later changes to them are not seen
     * by this instance.
     */
    public HongbaoReceiver(Context context) {
        this.context = context;
        api = new ActivityApi();
        user = new UserInfoHelper(context).getUser();
        currentUserInfo = AppStorage.getCurrentProduct(context);
    }

    /**
     * True when the current user's getOcYhbm equals the record's getOcFxryhbm, or when getOcHblx
     * is 1 and getOcZt parses to 4. For example, a record from another user with getOcHblx 2 and
     * getOcZt "4" yields false.
     */
    private boolean isCompleted(ByjSkxxRes byjSkxxRes) {
        boolean me = user.getOcYhbm().equals(byjSkxxRes.getOcFxryhbm());
        if (me) {
            return true;
        } else {
            if (1 == byjSkxxRes.getOcHblx() && 4 == NumberUtils.parseInt(byjSkxxRes.getOcZt())) {
                return true;
            } else {
                return false;
            }
        }
    }


    private void startOpenAnimation(AlphaImageview imageView, Rotate3dAnimation rotate3dAnimation, ByjSkxxRes byjSkxxRes,
                                    View v) {
        if (!animating) {
            animating = true;
            imageView.startAnimation(rotate3dAnimation);
            // The request is sent after a 1000 ms delay while the rotation keeps running; the
            // rotation repeats until requestOpen's callback clears it.
            imageView.postDelayed(() -> delayedRequest(byjSkxxRes, imageView), 1000);
        }
    }

    private void onTakeClick(ByjSkxxRes byjSkxxRes, View v) {
        openDetail(byjSkxxRes);
        dialog.dismiss();
    }

    private void updateTakeVisibility(ByjSkxxRes byjSkxxRes) {
        if (isCompleted(byjSkxxRes)) {
            takeText.setVisibility(View.VISIBLE);
        } else {
            takeText.setVisibility(View.INVISIBLE);
        }
    }

    private void openDetail(ByjSkxxRes byjSkxxRes) {
        Intent intent = ChannelHongbaoTakeDetailActivity.createIntent(context, byjSkxxRes.getOcByjslbm(),
                byjSkxxRes.getVcFxrxm(), byjSkxxRes.getVcTxwjlj(), byjSkxxRes.getVcSxrxm());
        context.startActivity(intent);
    }

    /**
     * Because the sender id is overwritten with the current user's getOcYhbm, isCompleted is true
     * for the converted record and the take text is shown.
     */
    public void showFeedback(ByjFkxxRes byjFkxxRes) {
        ByjSkxxRes byjSkxxRes = ByjFkxxRes.createByjSkxxRes(byjFkxxRes);

        byjSkxxRes.setOcFxryhbm(user.getOcYhbm());
        byjSkxxRes.setVcTxwjlj(user.getVcTxwjlj());
        byjSkxxRes.setVcFxrxm(currentUserInfo.getVcNc());
        show(byjSkxxRes);

    }

    public void show(ByjSkxxRes byjSkxxRes) {

        // Reset here so that a dialog shown after an earlier one can start a request again.
        animating = false;

        dialog = new SimpleDialog(context, R.layout.dialog_hongbao_open, true);
        QMUIRadiusImageView avatarImage = dialog.findViewById(R.id.avatar_image);

        TextView senderText = dialog.findViewById(R.id.sender_text);
        TextView messageText = dialog.findViewById(R.id.message_text);
        TextView wishText = dialog.findViewById(R.id.wish_text);
        AlphaImageview openImage = dialog.findViewById(R.id.open_image);

        takeText = dialog.findViewById(R.id.take_text);
        statusText = dialog.findViewById(R.id.status_text);

        View closeImage = (ImageView) dialog.findViewById(R.id.close_image);


        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation();
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setRepeatCount(Animation.INFINITE);
        openImage.setOnClickListener(new ActionClickListener(v -> startOpenAnimation(openImage, rotate3dAnimation, byjSkxxRes, v)));
        takeText.setOnClickListener(v -> onTakeClick(byjSkxxRes, v));

        ImageLoader.loadImage(avatarImage, byjSkxxRes.getVcTxwjlj(), context);
        senderText.setText(context.getString(R.string.channel_hongbao_open_send_name, byjSkxxRes.getVcFxrxm()));
        messageText.setText(byjSkxxRes.getVcHbbt());
        wishText.setText(byjSkxxRes.getVcWznr());
        closeImage.setOnClickListener(v -> onCloseClick(v));

        updateTakeVisibility(byjSkxxRes);
        // Only statuses 3 and 4 set a status text and hide the open image; any other status leaves
        // the open button usable.
        int zt = NumberUtils.parseInt(byjSkxxRes.getOcZt());
        switch (zt) {
            case 3:
                statusText.setText(context.getString(R.string.channel_send_hongbao_take_overdue));
                openImage.setVisibility(View.GONE);
                break;
            case 4:
                statusText.setText(context.getString(R.string.channel_send_hongbao_take_none));
                openImage.setVisibility(View.GONE);
                break;
        }


    }

    private void delayedRequest(ByjSkxxRes byjSkxxRes, AlphaImageview imageView) {
        requestOpen(byjSkxxRes, imageView);
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    /**
     * context must be a BaseFragmentActivity, because it is cast to one for the request. On error
     * the rotation stops and animating is cleared, so the user can tap again.
     */
    private void requestOpen(ByjSkxxRes byjSkxxRes, ImageView imageView) {
        //打开红包，调用接口
        api.claimXjhb(byjSkxxRes.getOcByjslbm(), new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                imageView.clearAnimation();
                animating = false;
                ToastUtil.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String message) {
                imageView.clearAnimation();
                animating = false;
                // Hiding the image after any success keeps the record from being opened twice from
                // this dialog. A result outside 1 to 3 changes nothing else.
                imageView.setVisibility(View.GONE);
                // 根据接口返回值更新红包状态
                int returnValue = NumberUtils.parseInt(message);
                switch (returnValue) {
                    case 1:
                        // Result 1 posts a LabelPair of getOcByjslbm and "2", opens the detail
                        // screen and closes the dialog.
                        EventBus.getDefault().post(new LabelPair(byjSkxxRes.getOcByjslbm(), String.valueOf(2)));
                        openDetail(byjSkxxRes);
                        dialog.dismiss();

                        break;
                    case 2:
                        statusText.setText(context.getString(R.string.channel_send_hongbao_take_none));
                        EventBus.getDefault().post(new LabelPair(byjSkxxRes.getOcByjslbm(), String.valueOf(4)));
                        // Result 2 also writes 4 into the record so that updateTakeVisibility
                        // re-evaluates isCompleted. The take text then appears only if getOcHblx
                        // is 1 or the record is the user's own.
                        byjSkxxRes.setOcZt(String.valueOf(4));
                        updateTakeVisibility(byjSkxxRes);
                        break;
                    case 3:
                        statusText.setText(context.getString(R.string.channel_send_hongbao_take_overdue));
                        EventBus.getDefault().post(new LabelPair(byjSkxxRes.getOcByjslbm(), String.valueOf(3)));
                        break;
                }

            }
        }, (BaseFragmentActivity) context);
    }

}
