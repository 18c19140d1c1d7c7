/*
 * Connects the order-detail screen's views to the fields of a MyOrderInfoActivity and later
 * disconnects them. The constructor finds each view by resource id under the given root view and
 * stores it in the matching activity field. unbind() sets those same fields to null and forgets
 * the activity. It must follow construction and may run only once: a second call finds the target
 * already cleared and throws IllegalStateException.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null means the bindings are already cleared, and
   * unbind() uses that to detect a repeat call.
   */
  private MyOrderInfoActivity target;

  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has the wrong
    // class; the quoted field name is used in that error message.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'llOrderNumber'", LinearLayout.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.ivOrderCheckDiscount = Utils.findRequiredViewAsType(source, R.id.iv_order_check_discount, "field 'ivOrderCheckDiscount'", ImageView.class);
    target.tvOrderCheckDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_check_discount, "field 'tvOrderCheckDiscount'", TextView.class);
    target.llOrderCheckDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_check_discount, "field 'llOrderCheckDiscount'", LinearLayout.class);
    target.llOrderDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_discount, "field 'llOrderDiscount'", LinearLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rvDiscount'", RecyclerView.class);
    // llLine1 and llLine2 are fetched as plain View through findRequiredView, so no class check is
    // made for them.
    target.llLine1 = Utils.findRequiredView(source, R.id.ll_line_1, "field 'llLine1'");
    target.rvDiscount1 = Utils.findRequiredViewAsType(source, R.id.rv_discount_1, "field 'rvDiscount1'", RecyclerView.class);
    target.llLine2 = Utils.findRequiredView(source, R.id.ll_line_2, "field 'llLine2'");
    target.rvDiscount2 = Utils.findRequiredViewAsType(source, R.id.rv_discount_2, "field 'rvDiscount2'", RecyclerView.class);
    target.tvOrderTotalPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price_tips, "field 'tvOrderTotalPriceTips'", TextView.class);
    target.tvOrderNumberTips = Utils.findRequiredViewAsType(source, R.id.tv_order_number_tips, "field 'tvOrderNumberTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied into a local before this.target is cleared, so the lines below can
    // still reach its fields while a second unbind() would hit the null check.
    MyOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once the layout is no longer
    // in use.
    target.tvOrderNumber = null;
    target.llOrderNumber = null;
    target.tvOrderTotalPrice = null;
    target.ivOrderCheckDiscount = null;
    target.tvOrderCheckDiscount = null;
    target.llOrderCheckDiscount = null;
    target.llOrderDiscount = null;
    target.rvOrder = null;
    target.rvDiscount = null;
    target.llLine1 = null;
    target.rvDiscount1 = null;
    target.llLine2 = null;
    target.rvDiscount2 = null;
    target.tvOrderTotalPriceTips = null;
    target.tvOrderNumberTips = null;
  }
}
