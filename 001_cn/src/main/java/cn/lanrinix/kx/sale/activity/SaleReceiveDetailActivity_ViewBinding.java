/*
 * Connects SaleReceiveDetailActivity's rvSale and refreshLayout fields to the views with matching
 * ids under source, and nulls them again on unbind.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleReceiveDetailActivity_ViewBinding implements Unbinder {
  private SaleReceiveDetailActivity target;

  /**
   * Each lookup fails, naming the field, if the id is missing or the view has another type.
   */
  public SaleReceiveDetailActivity_ViewBinding(SaleReceiveDetailActivity target, View source) {
    this.target = target;

    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SaleReceiveDetailActivity target = this.target;
    // Called a second time, unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSale = null;
    target.refreshLayout = null;
  }
}
