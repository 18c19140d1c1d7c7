/*
 * Looks up the tip and amount text views of one OrderCheckPayAdapter row and stores them in its
 * holder, then clears both on unbind. A missing id throws IllegalStateException during lookup, and
 * a second unbind throws as well.
 */
package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderCheckPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCheckPayAdapter.ViewHolder target;

  public OrderCheckPayAdapter$ViewHolder_ViewBinding(OrderCheckPayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCheckPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvMoney = null;
  }
}
