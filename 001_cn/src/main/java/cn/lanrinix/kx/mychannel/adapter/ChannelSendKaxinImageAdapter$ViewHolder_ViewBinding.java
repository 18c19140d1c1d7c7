/*
 * Binds the three row views of ChannelSendKaxinImageAdapter.ViewHolder. The constructor finds the
 * image, the delete button image and the choice check box by id and stores them in the holder.
 * unbind nulls them all and the target, so a second unbind throws instead of silently clearing an
 * already released holder.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelSendKaxinImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelSendKaxinImageAdapter.ViewHolder target;

  public ChannelSendKaxinImageAdapter$ViewHolder_ViewBinding(ChannelSendKaxinImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivKaxin = Utils.findRequiredViewAsType(source, R.id.iv_kaxin, "field 'ivKaxin'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChannelSendKaxinImageAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.ivKaxin = null;
    target.ivDelete = null;
    target.cbChoice = null;
  }
}
