/*
 * Connects rvMember of ChannelChoiceMemberActivity to its layout view on bind and clears it on
 * unbind, which throws if called a second time.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelChoiceMemberActivity_ViewBinding implements Unbinder {
  private ChannelChoiceMemberActivity target;

  public ChannelChoiceMemberActivity_ViewBinding(ChannelChoiceMemberActivity target, View source) {
    this.target = target;

    // Throws if rv_member is missing from the layout or is not a RecyclerView.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelChoiceMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
  }
}
