/*
 * Connects the views of ZltyAddInvoiceStatesActivity. Eleven views are written into the activity's
 * fields, and tv_edit and tv_revoke get debounced click listeners that call onViewClicked. unbind
 * clears those fields and listeners; a second call throws IllegalStateException.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZltyAddInvoiceStatesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ZltyAddInvoiceStatesActivity target;

  /**
   * Held only so unbind can detach the listener, since the activity keeps no field for this view.
   */
  private View editView;

  private View revokeView;

  public ZltyAddInvoiceStatesActivity_ViewBinding(final ZltyAddInvoiceStatesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and also checks the view's type, using the
    // description string in the error if either check fails.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'ivProcess'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvStateTips = Utils.findRequiredViewAsType(source, R.id.tv_state_tips, "field 'tvStateTips'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.slInvoice = Utils.findRequiredViewAsType(source, R.id.sl_invoice, "field 'slInvoice'", NestedScrollView.class);
    // These two views exist only to receive clicks; both go to onViewClicked, which switches on
    // the id.
    view =  Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =  Utils.findRequiredView(source, R.id.tv_revoke, "method 'onViewClicked'");
    revokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZltyAddInvoiceStatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvState = null;
    target.ivProcess = null;
    target.tvCompanyName = null;
    target.tvTaxpayerId = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvBank = null;
    target.tvBankAccount = null;
    target.tvStateTips = null;
    target.llButton = null;
    target.slInvoice = null;
    // Detaching the listeners drops the anonymous callbacks that hold the activity.
    editView.setOnClickListener(null);
    editView = null;
    revokeView.setOnClickListener(null);
    revokeView = null;
  }
}
