/*
 * Binds the base member screen's RecyclerView from the inflated view by id, failing if it is
 * absent, and unbind drops that reference; a second unbind throws IllegalStateException because
 * the target is already cleared.
 */
package cn.lanrinix.kx.mychannel.activity.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelBaseMemberActivity_ViewBinding implements Unbinder {
  private ChannelBaseMemberActivity target;

  public ChannelBaseMemberActivity_ViewBinding(ChannelBaseMemberActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelBaseMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
