/*
 * Binds the view with id rv_sale into SaleToolUnReceiveFragment.rvSale, and findRequiredViewAsType
 * fails if that view is missing. unbind clears the field. Calling unbind a second time throws
 * IllegalStateException because target is already null.
 */
package cn.lanrinix.kx.sale.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class SaleToolUnReceiveFragment_ViewBinding implements Unbinder {
  private SaleToolUnReceiveFragment target;

  public SaleToolUnReceiveFragment_ViewBinding(SaleToolUnReceiveFragment target, View source) {
    this.target = target;

    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SaleToolUnReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSale = null;
  }
}
