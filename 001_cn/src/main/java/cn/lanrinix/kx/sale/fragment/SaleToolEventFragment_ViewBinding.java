/*
 * Looks up rv_sale in the inflated view and assigns it to the fragment's rvSale field. unbind sets
 * that field to null, and a second unbind call throws IllegalStateException.
 */
package cn.lanrinix.kx.sale.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class SaleToolEventFragment_ViewBinding implements Unbinder {
  private SaleToolEventFragment target;

  public SaleToolEventFragment_ViewBinding(SaleToolEventFragment target, View source) {
    this.target = target;

    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SaleToolEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSale = null;
  }
}
