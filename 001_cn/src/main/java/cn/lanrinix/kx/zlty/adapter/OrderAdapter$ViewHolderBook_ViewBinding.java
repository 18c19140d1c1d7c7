/*
 * Connects the fields of OrderAdapter.ViewHolderBook to the views inside one inflated book row,
 * and can later disconnect them. The constructor looks up each field in the row by resource id and
 * checks its type. unbind releases the fields, and it may run only once for each binding object.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.zlty.R;

public class OrderAdapter$ViewHolderBook_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private OrderAdapter.ViewHolderBook target;

  public OrderAdapter$ViewHolderBook_ViewBinding(OrderAdapter.ViewHolderBook target, View source) {
    this.target = target;

    // Each lookup is required. If the row has no view with this id, or the view is not a TextView,
    // the library throws, and its message names the field.
    target.tvDdxxCeDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddh, "field 'tvDdxxCeDdh'", TextView.class);
    target.tvDdxxCeDdlx = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddlx, "field 'tvDdxxCeDdlx'", TextView.class);
    target.tvDdxxCeDdje = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddje, "field 'tvDdxxCeDdje'", TextView.class);
    target.tvDdxxCeZbt = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_zbt, "field 'tvDdxxCeZbt'", TextView.class);
    target.tvDdxxCeDdbs = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddbs, "field 'tvDdxxCeDdbs'", TextView.class);
    target.tvDdxxCeDdsl = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddsl, "field 'tvDdxxCeDdsl'", TextView.class);
    target.tvDdxxCeDdys = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddys, "field 'tvDdxxCeDdys'", TextView.class);
    target.tvDdxxCeDdrq = Utils.findRequiredViewAsType(source, R.id.tv_ddxx_ce_ddrq, "field 'tvDdxxCeDdrq'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolderBook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second call to unbind fails at
    // the check above instead of running again.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views after release.
    target.tvDdxxCeDdh = null;
    target.tvDdxxCeDdlx = null;
    target.tvDdxxCeDdje = null;
    target.tvDdxxCeZbt = null;
    target.tvDdxxCeDdbs = null;
    target.tvDdxxCeDdsl = null;
    target.tvDdxxCeDdys = null;
    target.tvDdxxCeDdrq = null;
    target.tvOrderType = null;
    target.llTitle = null;
  }
}
