/*
 * Binds the three row views of a ChannelChoicePackageAdapter.ViewHolder when it is constructed,
 * and clears them again in unbind, which may be called only once per binding.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelChoicePackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null so that a second unbind call can be detected.
   */
  private ChannelChoicePackageAdapter.ViewHolder target;

  public ChannelChoicePackageAdapter$ViewHolder_ViewBinding(ChannelChoicePackageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view is not of
    // the requested class, so the layout and the field types must match.
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
    target.cbPackage = Utils.findRequiredViewAsType(source, R.id.cbPackage, "field 'cbPackage'", CheckBox.class);
    target.tvPackageContent = Utils.findRequiredViewAsType(source, R.id.tvPackageContent, "field 'tvPackageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelChoicePackageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPackageName = null;
    target.cbPackage = null;
    target.tvPackageContent = null;
  }
}
