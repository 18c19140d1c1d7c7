/*
 * Binds the four row views of a ChannelImportResourcePackageAdapter.ViewHolder when it is
 * constructed, and releases them in unbind.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelImportResourcePackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private ChannelImportResourcePackageAdapter.ViewHolder target;

  public ChannelImportResourcePackageAdapter$ViewHolder_ViewBinding(ChannelImportResourcePackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw if an id is missing from the inflated item layout or has the wrong view class,
    // so a bad layout fails when the holder is created rather than at first use.
    target.cbResourcePackage = Utils.findRequiredViewAsType(source, R.id.cbResourcePackage, "field 'cbResourcePackage'", CheckBox.class);
    target.tvResourcePackageTime = Utils.findRequiredViewAsType(source, R.id.tvResourcePackageTime, "field 'tvResourcePackageTime'", TextView.class);
    target.tvResourcePackageName = Utils.findRequiredViewAsType(source, R.id.tvResourcePackageName, "field 'tvResourcePackageName'", TextView.class);
    target.tvResourcePackageNum = Utils.findRequiredViewAsType(source, R.id.tvResourcePackageNum, "field 'tvResourcePackageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelImportResourcePackageAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbResourcePackage = null;
    target.tvResourcePackageTime = null;
    target.tvResourcePackageName = null;
    target.tvResourcePackageNum = null;
  }
}
