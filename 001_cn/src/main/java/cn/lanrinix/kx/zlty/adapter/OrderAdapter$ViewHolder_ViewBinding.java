/*
 * Connects the fields of the shared OrderAdapter.ViewHolder to the views in the common item row,
 * and can later release them. Every view type except 1 and 5 uses this binding, so the layout must
 * contain all nine ids. unbind nulls the fields and may run only once.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.zlty.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and a null value later makes unbind throw.
   */
  private OrderAdapter.ViewHolder target;

  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row with the stated class, or the library throws and names the
    // field.
    target.tvDdxxKaDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_ddh, "field 'tvDdxxKaDdh'", TextView.class);
    target.tvDdxxKa = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka, "field 'tvDdxxKa'", TextView.class);
    target.tvDdxxKaDdlx = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_ddlx, "field 'tvDdxxKaDdlx'", TextView.class);
    target.tvDdxxKaDdje = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_ddje, "field 'tvDdxxKaDdje'", TextView.class);
    target.tvDdxxKaDdnr = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_ddnr, "field 'tvDdxxKaDdnr'", TextView.class);
    target.tvDdxxKaMsxx = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_msxx, "field 'tvDdxxKaMsxx'", TextView.class);
    // This is the one LinearLayout in the set. A view with this id of any other class fails the
    // type check.
    target.llDescriptor = Utils.findRequiredViewAsType(source, R.id.ll_descriptor, "field 'llDescriptor'", LinearLayout.class);
    target.tvDdxxKaDdFkr = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_ddFkr, "field 'tvDdxxKaDdFkr'", TextView.class);
    target.tvDdxxKaDdrq = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ka_ddrq, "field 'tvDdxxKaDdrq'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // Nulling the reference before the fields means a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the holder drop its links to the row.
    target.tvDdxxKaDdh = null;
    target.tvDdxxKa = null;
    target.tvDdxxKaDdlx = null;
    target.tvDdxxKaDdje = null;
    target.tvDdxxKaDdnr = null;
    target.tvDdxxKaMsxx = null;
    target.llDescriptor = null;
    target.tvDdxxKaDdFkr = null;
    target.tvDdxxKaDdrq = null;
  }
}
