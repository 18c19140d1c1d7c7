/*
 * Binds the four views of HongBaoAddressActivity from a source view into its fields, failing if a
 * required id is absent or of the wrong type, and clears those fields on unbind.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class HongBaoAddressActivity_ViewBinding implements Unbinder {
  private HongBaoAddressActivity target;

  /**
   * Each lookup passes the field's name, so a missing or mistyped view reports which field it was.
   */
  public HongBaoAddressActivity_ViewBinding(HongBaoAddressActivity target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvArea'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llChoiceArea = Utils.findRequiredViewAsType(source, R.id.ll_choice_area, "field 'llChoiceArea'", AlphaLinearLayout.class);
    target.etAddAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_add_address_detail, "field 'etAddAddressDetail'", XzbqAndHzzsEditText.class);
  }

  @Override
  public void unbind() {
    HongBaoAddressActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.ivRight = null;
    target.llChoiceArea = null;
    target.etAddAddressDetail = null;
  }
}
