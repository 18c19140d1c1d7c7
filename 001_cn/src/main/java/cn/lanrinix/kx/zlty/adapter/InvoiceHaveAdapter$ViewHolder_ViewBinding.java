/*
 * ButterKnife binding for InvoiceHaveAdapter.ViewHolder: the constructor finds six TextViews in
 * the row and stores them in the holder, and unbind nulls them.
 */
package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceHaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceHaveAdapter.ViewHolder target;

  public InvoiceHaveAdapter$ViewHolder_ViewBinding(InvoiceHaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or is not a TextView; tvDate comes from second_text.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceHaveAdapter.ViewHolder target = this.target;
    // A second unbind throws because target has already been cleared.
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
