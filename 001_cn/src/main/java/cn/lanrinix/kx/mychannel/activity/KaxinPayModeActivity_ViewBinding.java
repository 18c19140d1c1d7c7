/*
 * Butter Knife binding that finds the payment-mode screen's views in a source View and assigns
 * them to fields on the activity, then clears them again on unbind. The constructor does every
 * lookup at once, so the layout must already be inflated. unbind() can run only once, because it
 * nulls the stored target.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KaxinPayModeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is nulled in unbind() so a second unbind can be
   * detected.
   */
  private KaxinPayModeActivity target;

  public KaxinPayModeActivity_ViewBinding(KaxinPayModeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is absent
    // from the layout or the view has a different type, so layout and field changes must stay in
    // step.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_PayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_PayMoneyTips, "field 'tvPayMoneyTips'", TextView.class);
    target.tvBalanceIcon = Utils.findRequiredViewAsType(source, R.id.tv_balance_Icon, "field 'tvBalanceIcon'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'tvBalance'", TextView.class);
    target.cbBalancePay = Utils.findRequiredViewAsType(source, R.id.cb_BalancePay, "field 'cbBalancePay'", CheckBox.class);
    target.llBalancePay = Utils.findRequiredViewAsType(source, R.id.ll_BalancePay, "field 'llBalancePay'", LinearLayout.class);
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_WxPay, "field 'cbWxPay'", CheckBox.class);
    target.rlWxPay = Utils.findRequiredViewAsType(source, R.id.rl_WxPay, "field 'rlWxPay'", RelativeLayout.class);
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_AliPay, "field 'cbAliPay'", CheckBox.class);
    target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_AliPay, "field 'rlAliPay'", RelativeLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
    // The three line views are bound as plain View with no type cast, so any widget type in the
    // layout is accepted.
    target.lineWxPay = Utils.findRequiredView(source, R.id.line_WxPay, "field 'lineWxPay'");
    target.lineBalancePay = Utils.findRequiredView(source, R.id.line_BalancePay, "field 'lineBalancePay'");
    target.lineZfbPay = Utils.findRequiredView(source, R.id.line_ZfbPay, "field 'lineZfbPay'");
  }

  @Override
  public void unbind() {
    KaxinPayModeActivity target = this.target;
    // A second unbind() call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before clearing the fields makes any later unbind() hit the guard above.
    this.target = null;

    target.tvPayMoney = null;
    target.tvPayMoneyTips = null;
    target.tvBalanceIcon = null;
    target.tvBalance = null;
    target.cbBalancePay = null;
    target.llBalancePay = null;
    target.cbWxPay = null;
    target.rlWxPay = null;
    target.cbAliPay = null;
    target.rlAliPay = null;
    target.btnConfirm = null;
    target.lineWxPay = null;
    target.lineBalancePay = null;
    target.lineZfbPay = null;
  }
}
