/*
 * Wires the six view fields of a ChannelWalletSaveAdapter.ViewHolder, including its HScrollView,
 * to the matching views of one inflated wallet row, and nulls them in unbind. unbind is allowed
 * once; a repeat call throws.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.HScrollView;

public class ChannelWalletSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelWalletSaveAdapter.ViewHolder holder;

  public ChannelWalletSaveAdapter$ViewHolder_ViewBinding(
      ChannelWalletSaveAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type; hsvHead must be an HScrollView.
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    holder.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    holder.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    holder.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    holder.hsvHead = Utils.findRequiredViewAsType(source, R.id.hsv_head, "field 'hsvHead'", HScrollView.class);
  }

  @Override
  public void unbind() {
    ChannelWalletSaveAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this.holder first marks the binding as spent, which is what the null check above
    // tests on a later call.
    this.holder = null;

    holder.tvDate = null;
    holder.tvIncome = null;
    holder.tvPay = null;
    holder.tvBalance = null;
    holder.tvDescribe = null;
    holder.hsvHead = null;
  }
}
