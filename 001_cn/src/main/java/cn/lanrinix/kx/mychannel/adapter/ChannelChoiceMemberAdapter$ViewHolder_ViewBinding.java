/*
 * Connects ChannelChoiceMemberAdapter's row holder to its avatar, name and checkbox views, found
 * by ID and cast to the field types. unbind clears those fields and throws if it is run twice.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

public class ChannelChoiceMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelChoiceMemberAdapter.ViewHolder target;

  public ChannelChoiceMemberAdapter$ViewHolder_ViewBinding(ChannelChoiceMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each ID must exist in the row layout with a matching view class, or holder creation fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", XCRoundRectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChannelChoiceMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.cbCheck = null;
  }
}
