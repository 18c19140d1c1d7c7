/*
 * Connects the @BindView fields of LoginActivity to the views of its layout, and later clears
 * them. ButterKnife.bind(this) in onInitLayout creates it with the content view as source, and the
 * constructor fills every field. unbind, called from onDestroy, drops the target and sets each
 * field back to null.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given type. A missing
        // view or a wrong type fails at bind time with the quoted field name in the message, so
        // removing or retyping an id in the layout breaks here.
        target.tvChangeVerification = Utils.findRequiredViewAsType(source, R.id.tv_change_verification, "field 'tvChangeVerification'", AlphaTextView.class);
        target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", AlphaTextView.class);
        target.tvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tvGetVerification'", AlphaTextView.class);
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.ivLoginDel = Utils.findRequiredViewAsType(source, R.id.iv_login_del, "field 'ivLoginDel'", ImageView.class);
        target.etLoginPsd = Utils.findRequiredViewAsType(source, R.id.et_login_psd, "field 'etLoginPsd'", EditText.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
        target.llVerification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'llVerification'", LinearLayout.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", AlphaTextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        target.tvLoginMode = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'tvLoginMode'", TextView.class);
        target.tvVerificationTips = Utils.findRequiredViewAsType(source, R.id.tv_verification_tips, "field 'tvVerificationTips'", TextView.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", AlphaImageview.class);
        target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", AlphaImageview.class);
        target.ivUsageAgreement = Utils.findRequiredViewAsType(source, R.id.iv_usage_agreement, "field 'ivUsageAgreement'", AlphaTextView.class);
        target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_privacy, "field 'ivPrivacy'", AlphaTextView.class);
        target.tvThirdLogin = Utils.findRequiredViewAsType(source, R.id.tv_third_login, "field 'tvThirdLogin'", TextView.class);
        target.tvPrivacyChild = Utils.findRequiredViewAsType(source, R.id.tv_privacy_child, "field 'tvPrivacyChild'", TextView.class);
        target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_userAgreement, "field 'cbUserAgreement'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the view tree, so any later view access in the activity
        // fails with a NullPointerException.
        target.tvChangeVerification = null;
        target.tvChangePassword = null;
        target.tvGetVerification = null;
        target.etLoginPhone = null;
        target.ivLoginDel = null;
        target.etLoginPsd = null;
        target.llPassword = null;
        target.etVerification = null;
        target.llVerification = null;
        target.tvForgetPassword = null;
        target.btnLogin = null;
        target.tvCountTime = null;
        target.tvLoginMode = null;
        target.tvVerificationTips = null;
        target.ivWeixin = null;
        target.ivQq = null;
        target.ivUsageAgreement = null;
        target.ivPrivacy = null;
        target.tvThirdLogin = null;
        target.tvPrivacyChild = null;
        target.cbUserAgreement = null;
    }
}
