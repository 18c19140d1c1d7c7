/*
 * Binds ChannelApplyMainActivity's view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, passing a field description with the id and expected class. unbind
 * nulls the same fields after dropping its own reference to the target, which makes a second call
 * fail.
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

import cn.lanrinix.common.widget.ComListItemView;

public class ChannelApplyMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that unbinding has already
   * happened.
   */
  private ChannelApplyMainActivity target;

  /**
   * Every lookup is required, so the layout must contain each id with a view of the stated class.
   */
  public ChannelApplyMainActivity_ViewBinding(ChannelApplyMainActivity target, View source) {
    this.target = target;

    target.ivChannelHead = Utils.findRequiredViewAsType(source, R.id.iv_channel_head, "field 'ivChannelHead'", ImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvChannelRemarks = Utils.findRequiredViewAsType(source, R.id.tv_channel_remarks, "field 'tvChannelRemarks'", TextView.class);
    target.tvBrowseMode = Utils.findRequiredViewAsType(source, R.id.tv_browse_mode, "field 'tvBrowseMode'", TextView.class);
    target.tvBrowseModeTips = Utils.findRequiredViewAsType(source, R.id.tv_browse_mode_tips, "field 'tvBrowseModeTips'", TextView.class);
    target.llBrowseMode = Utils.findRequiredViewAsType(source, R.id.ll_browse_mode, "field 'llBrowseMode'", LinearLayout.class);
    target.tvBrowseId = Utils.findRequiredViewAsType(source, R.id.tv_browse_id, "field 'tvBrowseId'", TextView.class);
    target.tvBrowseIdTips = Utils.findRequiredViewAsType(source, R.id.tv_browse_id_tips, "field 'tvBrowseIdTips'", TextView.class);
    target.llBrowseId = Utils.findRequiredViewAsType(source, R.id.ll_browse_id, "field 'llBrowseId'", LinearLayout.class);
    target.tvPackageChoice = Utils.findRequiredViewAsType(source, R.id.tv_package_choice, "field 'tvPackageChoice'", TextView.class);
    target.tvPackageChoiceTips = Utils.findRequiredViewAsType(source, R.id.tv_package_choice_tips, "field 'tvPackageChoiceTips'", TextView.class);
    target.llPackageChoice = Utils.findRequiredViewAsType(source, R.id.ll_package_choice, "field 'llPackageChoice'", LinearLayout.class);
    target.tvStateTips = Utils.findRequiredViewAsType(source, R.id.tv_state_tips, "field 'tvStateTips'", TextView.class);
    target.tvChannelRatio = Utils.findRequiredViewAsType(source, R.id.tv_channel_ratio, "field 'tvChannelRatio'", TextView.class);
    target.llAllowShow = Utils.findRequiredViewAsType(source, R.id.ll_allow_show, "field 'llAllowShow'", LinearLayout.class);
    target.cbAllowShow = Utils.findRequiredViewAsType(source, R.id.cb_allow_show, "field 'cbAllowShow'", CheckBox.class);
    target.itemAgeRegion = Utils.findRequiredViewAsType(source, R.id.item_age_region, "field 'itemAgeRegion'", ComListItemView.class);
  }

  @Override
  public void unbind() {
    ChannelApplyMainActivity target = this.target;
    // A repeated unbind finds the target already null and throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity once unbind
    // returns.
    this.target = null;

    target.ivChannelHead = null;
    target.llHead = null;
    target.tvChannelName = null;
    target.tvChannelRemarks = null;
    target.tvBrowseMode = null;
    target.tvBrowseModeTips = null;
    target.llBrowseMode = null;
    target.tvBrowseId = null;
    target.tvBrowseIdTips = null;
    target.llBrowseId = null;
    target.tvPackageChoice = null;
    target.tvPackageChoiceTips = null;
    target.llPackageChoice = null;
    target.tvStateTips = null;
    target.tvChannelRatio = null;
    target.llAllowShow = null;
    target.cbAllowShow = null;
    target.itemAgeRegion = null;
  }
}
