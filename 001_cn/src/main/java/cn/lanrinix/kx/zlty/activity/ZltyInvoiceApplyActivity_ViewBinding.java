/*
 * Connects the activity's view fields and click handlers to a layout. The constructor looks up
 * each id in the source view, checks its type and assigns the activity field; the notice, close
 * and confirm views also get a debounced listener that forwards to onViewClicked. unbind later
 * nulls every field and removes those listeners, and a second call throws.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

/**
 * Implements Unbinder, so its unbind can be called through the handle stored by the activity.
 */
public class ZltyInvoiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ZltyInvoiceApplyActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View tvNoticeView;

  private View tvCloseView;

  private View btnConfirmView;

  /**
   * Lookups run in the order written; a missing id or a wrong view type fails at this point, and
   * the quoted description names the field in that error.
   */
  public ZltyInvoiceApplyActivity_ViewBinding(ZltyInvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.rbtnTypeNormal = Utils.findRequiredViewAsType(source, R.id.rbtn_type_normal, "field 'rbtnTypeNormal'", RadioButton.class);
    target.rbtnTypeOther = Utils.findRequiredViewAsType(source, R.id.rbtn_type_other, "field 'rbtnTypeOther'", RadioButton.class);
    target.rbtnRisePersonal = Utils.findRequiredViewAsType(source, R.id.rbtn_rise_personal, "field 'rbtnRisePersonal'", RadioButton.class);
    target.rbtnRiseCompany = Utils.findRequiredViewAsType(source, R.id.rbtn_rise_company, "field 'rbtnRiseCompany'", RadioButton.class);
    target.etRiseName = Utils.findRequiredViewAsType(source, R.id.et_rise_name, "field 'etRiseName'", XzbqAndHzzsEditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", XzbqAndHzzsEditText.class);
    target.llTypeNormal = Utils.findRequiredViewAsType(source, R.id.ll_type_normal, "field 'llTypeNormal'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'tvTaxpayerId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.llTypeOther = Utils.findRequiredViewAsType(source, R.id.ll_type_other, "field 'llTypeOther'", LinearLayout.class);
    target.rbtnQualityElectronic = Utils.findRequiredViewAsType(source, R.id.rbtn_quality_electronic, "field 'rbtnQualityElectronic'", RadioButton.class);
    target.rbtnContentDetail = Utils.findRequiredViewAsType(source, R.id.rbtn_content_detail, "field 'rbtnContentDetail'", RadioButton.class);
    target.rbtnContentCategory = Utils.findRequiredViewAsType(source, R.id.rbtn_content_category, "field 'rbtnContentCategory'", RadioButton.class);
    // Found as a plain View first, then cast, so the same reference can be kept for unbinding and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etElectronicEmail = Utils.findRequiredViewAsType(source, R.id.et_electronic_email, "field 'etElectronicEmail'", XzbqAndHzzsEditText.class);
    target.llQualityElectronic = Utils.findRequiredViewAsType(source, R.id.ll_quality_electronic, "field 'llQualityElectronic'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The suggestion list is bound last; the activity sets its adapter later, in initCompanyList.
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZltyInvoiceApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvSum = null;
    target.rbtnTypeNormal = null;
    target.rbtnTypeOther = null;
    target.rbtnRisePersonal = null;
    target.rbtnRiseCompany = null;
    target.etRiseName = null;
    target.etCompanyCode = null;
    target.llTypeNormal = null;
    target.tvCompanyName = null;
    target.tvTaxpayerId = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvBank = null;
    target.tvBankAccount = null;
    target.llTypeOther = null;
    target.rbtnQualityElectronic = null;
    target.rbtnContentDetail = null;
    target.rbtnContentCategory = null;
    target.tvNotice = null;
    target.etElectronicEmail = null;
    target.llQualityElectronic = null;
    target.llCompany = null;
    target.tvClose = null;
    target.btnConfirm = null;
    target.rvCompany = null;

    // Removing the listeners drops their reference to the activity held through the captured
    // target.
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
