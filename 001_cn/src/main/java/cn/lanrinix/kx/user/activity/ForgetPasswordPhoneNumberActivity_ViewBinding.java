/*
 * Looks up the three phone input views in source and assigns them to etPhone1, etPhone2 and
 * etPhone3 of a ForgetPasswordPhoneNumberActivity. unbind nulls those fields.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ForgetPasswordPhoneNumberActivity_ViewBinding implements Unbinder {
  private ForgetPasswordPhoneNumberActivity target;

  public ForgetPasswordPhoneNumberActivity_ViewBinding(ForgetPasswordPhoneNumberActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not an EditText.
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'etPhone1'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", EditText.class);
    target.etPhone3 = Utils.findRequiredViewAsType(source, R.id.et_phone3, "field 'etPhone3'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordPhoneNumberActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone1 = null;
    target.etPhone2 = null;
    target.etPhone3 = null;
  }
}
