/*
 * Requests a verification code, then runs a countdown that swaps two views and forwards each tick
 * and the end to a listener. The calls go in order: create or a subclass factory, then bindViews
 * and setListener, then start. The reply built by codeReply hands over the key and starts
 * CountDownHelper. That helper calls back onTick and onComplete, which this class implements as
 * its CountDownListener.
 */
package verification;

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
 * 向当前登录用户的手机发送验证码（user/xgmmyzm），把返回的 key 交给监听者，并在两个视图上倒计时：
 * 倒计时时显示计时视图、隐藏“获取验证码”，结束后恢复。
 */
public class VerificationCodeHelper implements CountDownListener {

    public interface VerificationListener {
        /**
         * 验证码已发出，参数为校验验证码时要带上的 key
         */
        void onPhoneNumberReceived(String key);

        void onCodeSendFailed(String message);

        void onComplete();

        default void onTick(String textToShow) {
        }
    }

    protected final FragmentActivity activity;
    private final CountDownHelper countDownHelper;
    protected final UserAccountApi api = new UserAccountApi();
    private TextView countView;
    private TextView sendView;
    private VerificationListener listener;

    protected VerificationCodeHelper(FragmentActivity activity) {
        this.activity = activity;
        this.countDownHelper = new CountDownHelper(this);
    }

    public static VerificationCodeHelper create(FragmentActivity activity) {
        return new VerificationCodeHelper(activity);
    }

    public VerificationCodeHelper bindViews(TextView countView, TextView sendView) {
        this.countView = countView;
        this.sendView = sendView;
        return this;
    }

    public VerificationCodeHelper setListener(VerificationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Passes false, so this request never treats a reply as the too-many-codes refusal.
     */
    public void start() {
        api.requestPasswordResetCode(codeReply(false), activity);
    }

    /**
     * The reply to a code request, which is sent right after: the send view stays unclickable
     * until it comes. The key goes to the listener and the count-down starts; where the server
     * limits the codes a phone gets (limited), "01" in place of a key refuses the request.
     */
    protected HttpErrorSubscriber codeReply(boolean limited) {
        // This runs before the request is sent, so bindViews must already have been called or
        // sendView is null.
        sendView.setClickable(false);
        return new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String key) {
                // Only a limited reply checks for "01". With limited false, as from start, a key
                // of "01" counts as sent like any other.
                if (limited && "01".equals(key)) {
                    ToastUtils.showToast(activity.getString(R.string.forget_get_verification_code_too_much));
                    sendView.setClickable(true);
                    return;
                }
                ToastUtils.showToast(activity.getString(R.string.common_ts_send_yzm_success));
                // The listener is called without a null check, so setListener must come before any
                // reply or tick.
                listener.onPhoneNumberReceived(key);
                countView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                // The countdown starts only after the views are swapped; its ticks arrive in
                // onTick and its end in onComplete.
                countDownHelper.start();
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                sendView.setClickable(true);
                // Clickable again so the user can retry; the views stay as they were and no
                // countdown starts.
                listener.onCodeSendFailed(message);
            }
        };
    }

    @Override
    public void onTick(String time) {
        String text = activity.getString(R.string.count_down_tick_widget, time);
        countView.setText(text);
        // The listener gets the same formatted text that the count view shows, not the raw time.
        listener.onTick(text);
    }

    @Override
    public void onComplete() {
        // Undoes both the visibility swap and the unclickable state that a successful reply left
        // behind.
        countView.setVisibility(View.GONE);
        sendView.setVisibility(View.VISIBLE);
        sendView.setClickable(true);
        listener.onComplete();
    }

    public void release() {
        // Only the countdown helper is released; the views and the listener stay referenced.
        countDownHelper.release();
    }
}
