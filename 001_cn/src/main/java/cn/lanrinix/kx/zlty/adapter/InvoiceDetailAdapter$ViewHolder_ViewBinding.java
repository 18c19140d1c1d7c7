/*
 * ButterKnife binding for InvoiceDetailAdapter.ViewHolder: the constructor finds seven views in
 * the row (a checkbox, five TextViews and an ImageView) and assigns them to the holder; unbind
 * nulls them all.
 */
package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceDetailAdapter.ViewHolder target;

  public InvoiceDetailAdapter$ViewHolder_ViewBinding(InvoiceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted name is used
    // in that error.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    // tvName is bound to type_label and tvDate to second_text, the same ids as in the holder's
    // @BindView annotations.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'tvDate'", TextView.class);
    // ivRight comes from alpha_image_view2 and must be an ImageView.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.alpha_image_view2, "field 'ivRight'", ImageView.class);
    target.tvChanPinGroup = Utils.findRequiredViewAsType(source, R.id.tv_chan_pin_group, "field 'tvChanPinGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the row's views.
    target.cbChoice = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.ivRight = null;
    target.tvChanPinGroup = null;
  }
}
