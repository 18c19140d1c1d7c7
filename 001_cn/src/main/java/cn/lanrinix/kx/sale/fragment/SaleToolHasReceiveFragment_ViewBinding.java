/*
 * Assigns the list, refresh layout, apply area and handle label from the inflated view to the
 * fragment's fields. Utils.findRequiredViewAsType fails when a view is missing or has another
 * type, and uses the quoted field name in its message. unbind clears all four fields.
 */
package cn.lanrinix.kx.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleToolHasReceiveFragment_ViewBinding implements Unbinder {
  private SaleToolHasReceiveFragment target;

  public SaleToolHasReceiveFragment_ViewBinding(SaleToolHasReceiveFragment target, View source) {
    this.target = target;

    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleToolHasReceiveFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSale = null;
    target.refreshLayout = null;
    target.llApply = null;
    target.tvHandle = null;
  }
}
