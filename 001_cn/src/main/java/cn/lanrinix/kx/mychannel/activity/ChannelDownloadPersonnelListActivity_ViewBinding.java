/*
 * Finds rv_download and iv_add in the source view and assigns them to the activity's rvDownload
 * and ivAdd. Both views are required, so a missing id fails at bind time. unbind clears both
 * fields and may be called only once.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelDownloadPersonnelListActivity_ViewBinding implements Unbinder {
  private ChannelDownloadPersonnelListActivity target;

  public ChannelDownloadPersonnelListActivity_ViewBinding(
      ChannelDownloadPersonnelListActivity target, View source) {
    this.target = target;

    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelDownloadPersonnelListActivity target = this.target;
    // Calling unbind again throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownload = null;
    target.ivAdd = null;
  }
}
