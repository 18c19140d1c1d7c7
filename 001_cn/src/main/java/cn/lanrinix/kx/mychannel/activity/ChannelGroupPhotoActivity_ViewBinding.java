/*
 * Binds the four views of the class photo album screen onto ChannelGroupPhotoActivity's fields and
 * clears them again. Each lookup is required and type-checked, so a missing id or wrong widget
 * type fails at bind time. unbind nulls the fields and the stored activity, and a second call
 * throws IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

public class ChannelGroupPhotoActivity_ViewBinding implements Unbinder {
  private ChannelGroupPhotoActivity target;

  public ChannelGroupPhotoActivity_ViewBinding(ChannelGroupPhotoActivity target, View source) {
    this.target = target;

    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderNameTips = Utils.findRequiredViewAsType(source, R.id.tv_order_name_tips, "field 'tvOrderNameTips'", TextView.class);
    target.llOrderName = Utils.findRequiredViewAsType(source, R.id.ll_order_name, "field 'llOrderName'", QMUIAlphaLinearLayout.class);
    target.etTitleName = Utils.findRequiredViewAsType(source, R.id.et_title_name, "field 'etTitleName'", XzbqAndHzzsEditText.class);
  }

  @Override
  public void unbind() {
    ChannelGroupPhotoActivity target = this.target;
    // Guard that makes unbind a one-time call for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.tvOrderNameTips = null;
    target.llOrderName = null;
    target.etTitleName = null;
  }
}
