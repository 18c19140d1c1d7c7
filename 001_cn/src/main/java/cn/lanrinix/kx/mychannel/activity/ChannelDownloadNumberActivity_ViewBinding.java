/*
 * Looks up et_number and tv_range in the given view and assigns them to the activity's fields.
 * unbind nulls both fields and drops the target.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelDownloadNumberActivity_ViewBinding implements Unbinder {
  private ChannelDownloadNumberActivity target;

  public ChannelDownloadNumberActivity_ViewBinding(ChannelDownloadNumberActivity target,
      View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelDownloadNumberActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.tvRange = null;
  }
}
