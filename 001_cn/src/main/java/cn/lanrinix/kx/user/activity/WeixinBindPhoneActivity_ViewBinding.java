/*
 * Binds five views of WeixinBindPhoneActivity's layout to that activity's fields, looking each one
 * up by id in the given root view, and clears them again on unbind.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class WeixinBindPhoneActivity_ViewBinding implements Unbinder {
    private WeixinBindPhoneActivity target;

    public WeixinBindPhoneActivity_ViewBinding(WeixinBindPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view is not of the
        // given class. The quoted field name goes into that error.
        target.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bindTips, "field 'tvBindTips'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
        target.tvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_getVerification, "field 'tvGetVerification'", TextView.class);
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_countTime, "field 'tvCountTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WeixinBindPhoneActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled so the activity no longer holds the views once bindings are
        // cleared.
        target.tvBindTips = null;
        target.tvPhone = null;
        target.etVerification = null;
        target.tvGetVerification = null;
        target.tvCountTime = null;
    }
}
