/*
 * Looks up every view that InvoiceHaveFragment uses in an inflated layout, stores each one in a
 * field of the fragment, and nulls those same fields again on unbind. The constructor must run
 * with a root view that holds all the listed ids before the fragment touches any of these fields.
 * After unbind, the fragment's view fields are null, and the binding cannot be used again. The
 * views include a list with pull-to-refresh, two radio groups, a title box, start and end date
 * parts, minimum and maximum amount boxes, reset and confirm buttons, and a scrollable filter
 * pane.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InvoiceHaveFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which fragment to clear; null means unbind has already run.
   */
  private InvoiceHaveFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing from source or
   * the view is not of the requested class. Lookups run top to bottom, so a failure leaves the
   * fields after it unset.
   */
  public InvoiceHaveFragment_ViewBinding(InvoiceHaveFragment target, View source) {
    this.target = target;

    // tvDate is found under the id second_text, not under an id named for a date.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'tvDate'", TextView.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    // tvFilter is looked up and cast as a LinearLayout, whatever its prefix suggests.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rbtnFirstAll = Utils.findRequiredViewAsType(source, R.id.rbtn_first_all, "field 'rbtnFirstAll'", RadioButton.class);
    target.rbtnFirstComplete = Utils.findRequiredViewAsType(source, R.id.rbtn_first_complete, "field 'rbtnFirstComplete'", RadioButton.class);
    target.rgpFirst = Utils.findRequiredViewAsType(source, R.id.rgp_first, "field 'rgpFirst'", RadioGroup.class);
    target.rbtnSecondIn = Utils.findRequiredViewAsType(source, R.id.rbtn_second_in, "field 'rbtnSecondIn'", RadioButton.class);
    target.rbtnSecondReceive = Utils.findRequiredViewAsType(source, R.id.rbtn_second_receive, "field 'rbtnSecondReceive'", RadioButton.class);
    target.rgpSecond = Utils.findRequiredViewAsType(source, R.id.rgp_second, "field 'rgpSecond'", RadioGroup.class);
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", XzbqAndHzzsEditText.class);
    target.tvStartYear = Utils.findRequiredViewAsType(source, R.id.tv_start_year, "field 'tvStartYear'", TextView.class);
    target.tvStartMonth = Utils.findRequiredViewAsType(source, R.id.tv_start_month, "field 'tvStartMonth'", TextView.class);
    target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tvStartDay'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvEndYear = Utils.findRequiredViewAsType(source, R.id.tv_end_year, "field 'tvEndYear'", TextView.class);
    target.tvEndMonth = Utils.findRequiredViewAsType(source, R.id.tv_end_month, "field 'tvEndMonth'", TextView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tvEndDay'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.etMinValue = Utils.findRequiredViewAsType(source, R.id.et_min_value, "field 'etMinValue'", DecimalPointTwoEditText.class);
    target.etMaxValue = Utils.findRequiredViewAsType(source, R.id.et_max_value, "field 'etMaxValue'", DecimalPointTwoEditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.slFilter = Utils.findRequiredViewAsType(source, R.id.sl_filter, "field 'slFilter'", NestedScrollView.class);
    // vFilterHide is fetched as a plain View, so only its id has to exist and any view class is
    // accepted.
    target.vFilterHide = Utils.findRequiredView(source, R.id.v_filter_hide, "field 'vFilterHide'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be reached below.
    InvoiceHaveFragment target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment keeps no reference to
    // views of a discarded layout. Each field added to the constructor needs a matching line here.
    target.tvDate = null;
    target.rvInvoice = null;
    target.tvFilter = null;
    target.refreshLayout = null;
    target.rbtnFirstAll = null;
    target.rbtnFirstComplete = null;
    target.rgpFirst = null;
    target.rbtnSecondIn = null;
    target.rbtnSecondReceive = null;
    target.rgpSecond = null;
    target.etInvoiceTitle = null;
    target.tvStartYear = null;
    target.tvStartMonth = null;
    target.tvStartDay = null;
    target.llStartDate = null;
    target.llFilter = null;
    target.tvEndYear = null;
    target.tvEndMonth = null;
    target.tvEndDay = null;
    target.llEndDate = null;
    target.etMinValue = null;
    target.etMaxValue = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.slFilter = null;
    target.vFilterHide = null;
  }
}
