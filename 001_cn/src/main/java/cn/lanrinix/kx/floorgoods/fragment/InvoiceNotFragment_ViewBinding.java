/*
 * Looks up the views of InvoiceNotFragment in an inflated layout and assigns each to a fragment
 * field, then nulls them all on unbind. The screen it wires up has a selectable list with
 * pull-to-refresh, a select-all checkbox beside count and money labels, back and next controls
 * around a page label, and a filter panel. That panel holds a title box, start and end date parts,
 * minimum and maximum amounts, reset and confirm buttons, and labels for title, date and value.
 * The constructor must finish before the fragment reads any of these fields. Unbind may run only
 * once.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InvoiceNotFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what unbind checks to reject a
   * repeat call.
   */
  private InvoiceNotFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field when source lacks the id or the view
   * is not the requested class. Lookups run in order, so a failure partway leaves every later
   * field unassigned.
   */
  public InvoiceNotFragment_ViewBinding(InvoiceNotFragment target, View source) {
    this.target = target;

    // The date label is found under the id second_text.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'tvDate'", TextView.class);
    // tvFilter is cast to LinearLayout, not TextView, despite the prefix.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", LinearLayout.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    // This checkbox belongs to the fragment's own layout, separate from the per-row checkboxes the
    // list adapter binds.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    // Back, page and next are plain TextViews here; any click handling has to be attached by the
    // fragment itself.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvLine and vFilterHide are fetched without a cast, so any view class under those ids is
    // accepted.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.llFilterState = Utils.findRequiredViewAsType(source, R.id.ll_filter_state, "field 'llFilterState'", LinearLayout.class);
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", XzbqAndHzzsEditText.class);
    target.tvStartYear = Utils.findRequiredViewAsType(source, R.id.tv_start_year, "field 'tvStartYear'", TextView.class);
    target.tvStartMonth = Utils.findRequiredViewAsType(source, R.id.tv_start_month, "field 'tvStartMonth'", TextView.class);
    target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tvStartDay'", TextView.class);
    target.llStartDate = Utils.findRequiredViewAsType(source, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    target.tvEndYear = Utils.findRequiredViewAsType(source, R.id.tv_end_year, "field 'tvEndYear'", TextView.class);
    target.tvEndMonth = Utils.findRequiredViewAsType(source, R.id.tv_end_month, "field 'tvEndMonth'", TextView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tvEndDay'", TextView.class);
    target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    target.etMinValue = Utils.findRequiredViewAsType(source, R.id.et_min_value, "field 'etMinValue'", DecimalPointTwoEditText.class);
    target.etMaxValue = Utils.findRequiredViewAsType(source, R.id.et_max_value, "field 'etMaxValue'", DecimalPointTwoEditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.vFilterHide = Utils.findRequiredView(source, R.id.v_filter_hide, "field 'vFilterHide'");
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so its fields can still be cleared after the member is
    // set to null.
    InvoiceNotFragment target = this.target;
    // This fails fast on a second unbind, which would otherwise do nothing and hide the extra
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor field for field, so the fragment holds no views of an old
    // layout. A field bound above but left out here would stay referenced.
    target.tvDate = null;
    target.tvFilter = null;
    target.rvInvoice = null;
    target.cbChoice = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvTips = null;
    target.tvMoney1 = null;
    target.tvBack = null;
    target.tvPage = null;
    target.tvNext = null;
    target.llPage = null;
    target.refreshLayout = null;
    target.tvLine = null;
    target.llFilterState = null;
    target.etInvoiceTitle = null;
    target.tvStartYear = null;
    target.tvStartMonth = null;
    target.tvStartDay = null;
    target.llStartDate = null;
    target.tvEndYear = null;
    target.tvEndMonth = null;
    target.tvEndDay = null;
    target.llEndDate = null;
    target.etMinValue = null;
    target.etMaxValue = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.llButton = null;
    target.vFilterHide = null;
    target.llFilter = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceDate = null;
    target.tvValue = null;
  }
}
