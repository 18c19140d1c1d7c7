/*
 * Connects the mode activity's six view fields to the views in its layout, and releases them
 * again. The constructor assigns each field from source by its id. findRequiredViewAsType fails
 * when a view is missing or has the wrong type. unbind sets every field to null and clears the
 * target reference.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelMakeBookModeActivity_ViewBinding implements Unbinder {
  private ChannelMakeBookModeActivity target;

  public ChannelMakeBookModeActivity_ViewBinding(ChannelMakeBookModeActivity target, View source) {
    this.target = target;

    target.cbDry = Utils.findRequiredViewAsType(source, R.id.cb_dry, "field 'cbDry'", CheckBox.class);
    target.llDry = Utils.findRequiredViewAsType(source, R.id.ll_dry, "field 'llDry'", LinearLayout.class);
    target.cbOther = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'cbOther'", CheckBox.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvOtherTips = Utils.findRequiredViewAsType(source, R.id.tv_other_tips, "field 'tvOtherTips'", TextView.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelMakeBookModeActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDry = null;
    target.llDry = null;
    target.cbOther = null;
    target.llOther = null;
    target.tvOtherTips = null;
    target.rvOther = null;
  }
}
