/*
 * Connects the six @BindView fields of SaleTakeDetailActivity to the views with matching ids under
 * source, and nulls them again on unbind.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleTakeDetailActivity_ViewBinding implements Unbinder {
  private SaleTakeDetailActivity target;

  /**
   * Each lookup fails, naming the quoted field, if the id is missing or the view is not of the
   * stated type.
   */
  public SaleTakeDetailActivity_ViewBinding(SaleTakeDetailActivity target, View source) {
    this.target = target;

    target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTakeDate = Utils.findRequiredViewAsType(source, R.id.tv_take_date, "field 'tvTakeDate'", TextView.class);
    target.tvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tvUseDate'", TextView.class);
    target.tvRenlingDate = Utils.findRequiredViewAsType(source, R.id.tv_renling_date, "field 'tvRenlingDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleTakeDetailActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared.
    this.target = null;

    target.rvSale = null;
    target.tvUserType = null;
    target.refreshLayout = null;
    target.tvTakeDate = null;
    target.tvUseDate = null;
    target.tvRenlingDate = null;
  }
}
