/*
 * Looks up each view that ZltyInvoiceDetailActivity declares with @BindView, casts it into the
 * matching field, and nulls those fields again on unbind.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;

public class ZltyInvoiceDetailActivity_ViewBinding implements Unbinder {
  private ZltyInvoiceDetailActivity target;

  /**
   * Each lookup is required: if an id is missing or its view has the wrong type, the lookup throws
   * and names the field in its message.
   */
  public ZltyInvoiceDetailActivity_ViewBinding(ZltyInvoiceDetailActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.itemGroup = Utils.findRequiredViewAsType(source, R.id.itemGroup, "field 'itemGroup'", ComListItemView.class);
  }

  @Override
  public void unbind() {
    ZltyInvoiceDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceType = null;
    target.rvDetail = null;
    target.itemGroup = null;
  }
}
