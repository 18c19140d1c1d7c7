/*
 * Binds the six views of ZltyChangePayPasswordActivity by id from the source view and clears them
 * on unbind. Utils.findRequiredViewAsType throws when a view is missing or has the wrong type.
 * unbind nulls its target first, so a second call throws IllegalStateException.
 */
package cn.lanrinix.kx.zlty.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ZltyChangePayPasswordActivity_ViewBinding implements Unbinder {
  private ZltyChangePayPasswordActivity target;

  public ZltyChangePayPasswordActivity_ViewBinding(ZltyChangePayPasswordActivity target,
      View source) {
    this.target = target;

    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.tvGetVerification = Utils.findRequiredViewAsType(source, R.id.tv_get_verification, "field 'tvGetVerification'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbPasswordStatus = Utils.findRequiredViewAsType(source, R.id.cb_password_status, "field 'cbPasswordStatus'", CheckBox.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ZltyChangePayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerification = null;
    target.tvGetVerification = null;
    target.tvCountTime = null;
    target.etPassword = null;
    target.cbPasswordStatus = null;
    target.tvPhone = null;
  }
}
