package sms;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.http.HttpErrorSubscriber;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.utils.CountDownHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import user.service.UserAccountApi;

/**
 * 向指定手机号发送短信验证码（user/getYzm），成功后把返回的 key 交给回调，并在两个视图上倒计时：
 * 倒计时时显示计时视图、隐藏“获取验证码”，结束后恢复。
 */
public class VerificationCodeSender implements CountDownListener {

    public interface Callback {
        void onKeyReceived(String key);

        void onTick(String textToShow);

        void onComplete();
    }

    private final FragmentActivity activity;
    private final CountDownHelper countDownHelper;
    private final UserAccountApi api = new UserAccountApi();
    private TextView countView;
    private TextView sendView;
    private Callback callback;

    private VerificationCodeSender(FragmentActivity activity) {
        this.activity = activity;
        this.countDownHelper = new CountDownHelper(this);
    }

    public static VerificationCodeSender with(FragmentActivity activity) {
        return new VerificationCodeSender(activity);
    }

    public VerificationCodeSender bindViews(TextView countView, TextView sendView) {
        this.countView = countView;
        this.sendView = sendView;
        return this;
    }

    public VerificationCodeSender setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void send(String phone) {
        sendView.setClickable(false);
        api.requestSmsCode(phone, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String key) {
                if ("01".equals(key)) {
                    ToastUtils.showToast(activity.getString(R.string.forget_get_verification_code_too_much));
                    sendView.setClickable(true);
                    return;
                }
                ToastUtils.showToast(activity.getString(R.string.common_ts_send_yzm_success));
                callback.onKeyReceived(key);
                countView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                countDownHelper.start();
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                sendView.setClickable(true);
            }
        }, activity);
    }

    @Override
    public void onTick(String time) {
        String text = activity.getString(R.string.count_down_tick_widget, time);
        countView.setText(text);
        callback.onTick(text);
    }

    @Override
    public void onComplete() {
        countView.setVisibility(View.GONE);
        sendView.setVisibility(View.VISIBLE);
        sendView.setClickable(true);
        callback.onComplete();
    }

    public void release() {
        countDownHelper.release();
    }
}
