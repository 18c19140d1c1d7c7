/*
 * Connects the cover activity's view fields to the views of its inflated layout and releases them
 * again. The constructor assigns every field by resource id, and unbind clears the same fields and
 * drops the activity, so the fields are only usable between the two calls.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.CircleImageView;

public class ChannelMakeElectronicCoverActivity_ViewBinding implements Unbinder {
  private ChannelMakeElectronicCoverActivity target;

  public ChannelMakeElectronicCoverActivity_ViewBinding(ChannelMakeElectronicCoverActivity target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each id under source and casts it to the given class;
    // the quoted field name goes into the error raised when a view is missing or has another type.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvChoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_choice_number, "field 'tvChoiceNumber'", TextView.class);
    target.tvChoiceTips = Utils.findRequiredViewAsType(source, R.id.tv_choice_tips, "field 'tvChoiceTips'", TextView.class);
    target.ivChoiceRow = Utils.findRequiredViewAsType(source, R.id.iv_choice_row, "field 'ivChoiceRow'", ImageView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.cbUpload = Utils.findRequiredViewAsType(source, R.id.cb_upload, "field 'cbUpload'", CheckBox.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.civCoverImage1 = Utils.findRequiredViewAsType(source, R.id.civ_cover_image1, "field 'civCoverImage1'", CircleImageView.class);
    target.civCoverImage2 = Utils.findRequiredViewAsType(source, R.id.civ_cover_image2, "field 'civCoverImage2'", CircleImageView.class);
    target.civCoverImage3 = Utils.findRequiredViewAsType(source, R.id.civ_cover_image3, "field 'civCoverImage3'", CircleImageView.class);
    target.llCoverUpload = Utils.findRequiredViewAsType(source, R.id.ll_cover_upload, "field 'llCoverUpload'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelMakeElectronicCoverActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null; the
    // activity unbinds once, in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoice = null;
    target.tvChoiceNumber = null;
    target.tvChoiceTips = null;
    target.ivChoiceRow = null;
    target.llChoice = null;
    target.cbUpload = null;
    target.tvUpload = null;
    target.llUpload = null;
    target.civCoverImage1 = null;
    target.civCoverImage2 = null;
    target.civCoverImage3 = null;
    target.llCoverUpload = null;
  }
}
