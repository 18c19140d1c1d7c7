/*
 * Connects the views of ZltyAddInvoiceSecondActivity to its fields and its click handler, and
 * undoes that on unbind. The constructor looks up each required view by id and writes the image
 * views, hint texts and confirm button into the activity. Six views get a debouncing click
 * listener that forwards to onViewClicked, and each of these is kept in a field here so unbind can
 * detach it. unbind clears all of this and can run only once.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZltyAddInvoiceSecondActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ZltyAddInvoiceSecondActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View businessLicenseView;

  private View taxpayerView;

  private View powerBookView;

  private View confirmView;

  private View addView;

  private View bookModelView;

  public ZltyAddInvoiceSecondActivity_ViewBinding(final ZltyAddInvoiceSecondActivity target,
      View source) {
    this.target = target;

    View view;
   // The description string names the field and method that depend on this id; findRequiredView
   // uses it in the error when the layout lacks the view.
   view =  Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    businessLicenseView = view;
    // ButterKnife's debouncing listener ignores a tap that follows too closely on another before
    // forwarding it to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tvBusinessLicense'", TextView.class);
    view =  Utils.findRequiredView(source, R.id.iv_taxpayer, "field 'ivTaxpayer' and method 'onViewClicked'");
    target.ivTaxpayer = Utils.castView(view, R.id.iv_taxpayer, "field 'ivTaxpayer'", ImageView.class);
    taxpayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer, "field 'tvTaxpayer'", TextView.class);
    view =  Utils.findRequiredView(source, R.id.iv_power_book, "field 'ivPowerBook' and method 'onViewClicked'");
    target.ivPowerBook = Utils.castView(view, R.id.iv_power_book, "field 'ivPowerBook'", ImageView.class);
    powerBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPowerBook = Utils.findRequiredViewAsType(source, R.id.tv_power_book, "field 'tvPowerBook'", TextView.class);
    view =  Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
   // tv_add and tv_book_model have no field in the activity; they are looked up only to attach the
   // click handler.
   view =  Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view =  Utils.findRequiredView(source, R.id.tv_book_model, "method 'onViewClicked'");
    bookModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZltyAddInvoiceSecondActivity target = this.target;
    // The second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivBusinessLicense = null;
    target.tvBusinessLicense = null;
    target.ivTaxpayer = null;
    target.tvTaxpayer = null;
    target.ivPowerBook = null;
    target.tvPowerBook = null;
    target.btnConfirm = null;
    // Removing the listeners drops the anonymous callbacks, which hold the activity through the
    // captured target.
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    taxpayerView.setOnClickListener(null);
    taxpayerView = null;
    powerBookView.setOnClickListener(null);
    powerBookView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    bookModelView.setOnClickListener(null);
    bookModelView = null;
  }
}
