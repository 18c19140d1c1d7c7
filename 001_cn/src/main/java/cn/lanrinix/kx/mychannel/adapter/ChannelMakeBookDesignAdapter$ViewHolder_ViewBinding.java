/*
 * Connects the two row views of ChannelMakeBookDesignAdapter.ViewHolder. The constructor finds the
 * text view and the check box in the inflated row by id and stores them in the holder. unbind
 * clears both fields again and can run only once: a second call throws because the target is
 * already null.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelMakeBookDesignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelMakeBookDesignAdapter.ViewHolder target;

  public ChannelMakeBookDesignAdapter$ViewHolder_ViewBinding(ChannelMakeBookDesignAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChannelMakeBookDesignAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.tvContent = null;
    target.cbCheck = null;
  }
}
