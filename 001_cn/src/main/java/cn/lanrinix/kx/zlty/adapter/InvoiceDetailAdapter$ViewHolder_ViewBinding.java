package cn.lanrinix.kx.zlty.adapter;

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

    // Every view, including the hidden ones, is required, so the layout must still contain all of
    // them.
    target.cbChoice = Utils.findRequiredViewAsType(source, 2131296464, "field 'cbChoice'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131298931, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, 2131298583, "field 'tvCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131298908, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131298636, "field 'tvDate'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, 2131297270, "field 'ivRight'", ImageView.class);
    target.tvChanPinGroup = Utils.findRequiredViewAsType(source, 2131298541, "field 'tvChanPinGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceDetailAdapter.ViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoice = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.ivRight = null;
    target.tvChanPinGroup = null;
  }
}
