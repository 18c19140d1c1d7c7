/*
 * Binds the etPassword1 field of LoginByWeixinSetPsdActivity to its layout view when
 * ButterKnife.bind runs. unbind, called from that activity's onDestroy, sets the field back to
 * null and throws if called a second time.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class LoginByWeixinSetPsdActivity_ViewBinding implements Unbinder {
    private LoginByWeixinSetPsdActivity target;

    public LoginByWeixinSetPsdActivity_ViewBinding(LoginByWeixinSetPsdActivity target, View source) {
        this.target = target;

        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginByWeixinSetPsdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword1 = null;
    }
}
