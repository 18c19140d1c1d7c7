/*
 * Binds the single RecyclerView of the image list screen onto its activity and clears it again.
 * The lookup fails if the id is missing or is not a RecyclerView, and a second unbind throws
 * IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelImageListActivity_ViewBinding implements Unbinder {
  private ChannelImageListActivity target;

  public ChannelImageListActivity_ViewBinding(ChannelImageListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
