/*
 * Binds the activity's annotated view fields to views in a given root, as a ButterKnife-generated
 * binding, and clears them again. The constructor looks up each of the 15 ids with
 * findRequiredViewAsType, which throws if a view is missing or has another type. unbind nulls the
 * same 15 fields and then the target reference.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.SelectNumberLayout;

public class ChannelMakeBookAppendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ChannelMakeBookAppendActivity target;

  /**
   * Every field is assigned here, so the activity's views are usable as soon as construction
   * returns.
   */
  public ChannelMakeBookAppendActivity_ViewBinding(ChannelMakeBookAppendActivity target,
      View source) {
    this.target = target;

    target.tvAppendMakeTips = Utils.findRequiredViewAsType(source, R.id.tv_append_make_tips, "field 'tvAppendMakeTips'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_nameText, "field 'tvOrderName'", TextView.class);
    target.tvKaxinNumber = Utils.findRequiredViewAsType(source, R.id.tv_kaxin_number, "field 'tvKaxinNumber'", TextView.class);
    target.llKaxinNumber = Utils.findRequiredViewAsType(source, R.id.ll_kaxin_number, "field 'llKaxinNumber'", LinearLayout.class);
    target.tvMakeBookNumber = Utils.findRequiredViewAsType(source, R.id.tv_make_book_number, "field 'tvMakeBookNumber'", TextView.class);
    target.tvMakeBookSpecification = Utils.findRequiredViewAsType(source, R.id.tv_make_book_specification, "field 'tvMakeBookSpecification'", TextView.class);
    target.llMakeBookSpecification = Utils.findRequiredViewAsType(source, R.id.ll_make_book_specification, "field 'llMakeBookSpecification'", LinearLayout.class);
    target.tvImageDesign = Utils.findRequiredViewAsType(source, R.id.tv_image_design, "field 'tvImageDesign'", TextView.class);
    target.llImageDesign = Utils.findRequiredViewAsType(source, R.id.ll_image_design, "field 'llImageDesign'", LinearLayout.class);
    target.tvBackgroundDesign = Utils.findRequiredViewAsType(source, R.id.tv_background_design, "field 'tvBackgroundDesign'", TextView.class);
    target.llBackgroundDesign = Utils.findRequiredViewAsType(source, R.id.ll_background_design, "field 'llBackgroundDesign'", LinearLayout.class);
    target.tvUseFont = Utils.findRequiredViewAsType(source, R.id.tv_use_font, "field 'tvUseFont'", TextView.class);
    target.tvCoverDesign = Utils.findRequiredViewAsType(source, R.id.tv_cover_design, "field 'tvCoverDesign'", TextView.class);
    target.llCoverDesign = Utils.findRequiredViewAsType(source, R.id.ll_cover_design, "field 'llCoverDesign'", LinearLayout.class);
    target.selectNumber = Utils.findRequiredViewAsType(source, R.id.selectNumber, "field 'selectNumber'", SelectNumberLayout.class);
  }

  @Override
  public void unbind() {
    ChannelMakeBookAppendActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the views after it is
    // destroyed.
    target.tvAppendMakeTips = null;
    target.tvOrderName = null;
    target.tvKaxinNumber = null;
    target.llKaxinNumber = null;
    target.tvMakeBookNumber = null;
    target.tvMakeBookSpecification = null;
    target.llMakeBookSpecification = null;
    target.tvImageDesign = null;
    target.llImageDesign = null;
    target.tvBackgroundDesign = null;
    target.llBackgroundDesign = null;
    target.tvUseFont = null;
    target.tvCoverDesign = null;
    target.llCoverDesign = null;
    target.selectNumber = null;
  }
}
