/*
 * Reuses the helper's code reply, countdown and view swapping, but requests the code for a given
 * phone number with the reply's limit check turned on. With that check on, a reply of "01" refuses
 * the request. Callback adapts the listener: a received key goes to onKeyReceived, and send
 * failures are ignored unless overridden.
 */
package sms;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import verification.VerificationCodeHelper;

/**
 * 向指定手机号发送短信验证码（user/getYzm），成功后把返回的 key 交给回调；倒计时与提示同
 * VerificationCodeHelper。
 */
public class VerificationCodeSender extends VerificationCodeHelper {

    public interface Callback extends VerificationListener {
        void onKeyReceived(String key);

        @Override
        void onTick(String textToShow);

        @Override
        default void onPhoneNumberReceived(String key) {
            onKeyReceived(key);
        }

        @Override
        default void onCodeSendFailed(String message) {
        }
    }

    private VerificationCodeSender(FragmentActivity activity) {
        super(activity);
    }

    public static VerificationCodeSender with(FragmentActivity activity) {
        return new VerificationCodeSender(activity);
    }

    @Override
    public VerificationCodeSender bindViews(TextView countView, TextView sendView) {
        super.bindViews(countView, sendView);
        return this;
    }

    public VerificationCodeSender setCallback(Callback callback) {
        setListener(callback);
        return this;
    }

    public void send(String phone) {
        // codeReply runs while this call's arguments are built and touches the send view at once.
        // bindViews must therefore come first, and setCallback before the reply arrives.
        api.requestSmsCode(phone, codeReply(true), activity);
    }
}
