/*
 * Binds the two row views of ChannelMakeShowSizeAdapter.ViewHolder. The constructor finds the text
 * view and check box in the row by id and stores them. unbind clears the fields and the target,
 * and a second call throws because the target is already gone.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelMakeShowSizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelMakeShowSizeAdapter.ViewHolder target;

  public ChannelMakeShowSizeAdapter$ViewHolder_ViewBinding(ChannelMakeShowSizeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChannelMakeShowSizeAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.tvContent = null;
    target.cbCheck = null;
  }
}
