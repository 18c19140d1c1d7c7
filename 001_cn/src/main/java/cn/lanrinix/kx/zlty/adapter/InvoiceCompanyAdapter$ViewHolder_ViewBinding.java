/*
 * ButterKnife binding for InvoiceCompanyAdapter.ViewHolder: the constructor finds the two
 * TextViews in the row view and stores them in the holder, and unbind later clears them.
 */
package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceCompanyAdapter.ViewHolder target;

  public InvoiceCompanyAdapter$ViewHolder_ViewBinding(InvoiceCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing or is not a TextView; the quoted field name is used in
    // that error message.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceCompanyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvTaxpayerId = null;
  }
}
