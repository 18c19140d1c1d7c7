/*
 * Looks up et_password1 and cb_password_status in source and assigns them to the matching fields
 * of a ForgetPasswordModifyActivity. unbind nulls those fields and clears the target.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ForgetPasswordModifyActivity_ViewBinding implements Unbinder {
  private ForgetPasswordModifyActivity target;

  public ForgetPasswordModifyActivity_ViewBinding(ForgetPasswordModifyActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    target.cbPasswordStatus = Utils.findRequiredViewAsType(source, R.id.cb_password_status, "field 'cbPasswordStatus'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordModifyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword1 = null;
    target.cbPasswordStatus = null;
  }
}
