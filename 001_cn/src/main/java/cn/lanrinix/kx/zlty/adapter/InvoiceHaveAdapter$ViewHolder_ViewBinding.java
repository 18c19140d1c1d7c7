package cn.lanrinix.kx.zlty.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceHaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceHaveAdapter.ViewHolder target;

  public InvoiceHaveAdapter$ViewHolder_ViewBinding(InvoiceHaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All six views are required; a missing ID throws when the view holder is created.
    target.tvDate = Utils.findRequiredViewAsType(source, 2131298636, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131299246, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, 2131298604, "field 'tvCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, 2131299266, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, 2131299197, "field 'tvState'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, 2131298770, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceHaveAdapter.ViewHolder target = this.target;
    // Unbinding twice throws; the target is cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvType = null;
    target.tvState = null;
    target.tvGroup = null;
  }
}
