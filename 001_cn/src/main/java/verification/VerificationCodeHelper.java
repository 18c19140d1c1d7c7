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
 * 向当前登录用户的手机发送验证码（user/xgmmyzm），把返回的 key 交给监听者，并在两个视图上倒计时。
 */
public class VerificationCodeHelper implements CountDownListener {

    public interface VerificationListener {
        /**
         * 验证码已发出，参数为校验验证码时要带上的 key
         */
        void onPhoneNumberReceived(String key);

        void onCodeSendFailed(String message);

        void onComplete();
    }

    private final FragmentActivity activity;
    private final CountDownHelper countDownHelper;
    private final UserAccountApi api = new UserAccountApi();
    private TextView countView;
    private TextView sendView;
    private VerificationListener listener;

    private VerificationCodeHelper(FragmentActivity activity) {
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

    public void start() {
        sendView.setClickable(false);
        api.requestPasswordResetCode(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String key) {
                ToastUtils.showToast(activity.getString(R.string.common_ts_send_yzm_success));
                listener.onPhoneNumberReceived(key);
                countView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                countDownHelper.start();
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                sendView.setClickable(true);
                listener.onCodeSendFailed(message);
            }
        }, activity);
    }

    @Override
    public void onTick(String time) {
        countView.setText(activity.getString(R.string.count_down_tick_widget, time));
    }

    @Override
    public void onComplete() {
        countView.setVisibility(View.GONE);
        sendView.setVisibility(View.VISIBLE);
        sendView.setClickable(true);
        listener.onComplete();
    }

    public void release() {
        countDownHelper.release();
    }
}
