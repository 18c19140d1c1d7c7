/*
 * Binds the four views of the album remake screen onto ChannelGroupPhotoAgainActivity's fields and
 * clears them. The constructor fails if an id is missing from source or the view has another type.
 * unbind nulls the fields and the stored activity, and calling it twice throws
 * IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelGroupPhotoAgainActivity_ViewBinding implements Unbinder {
  private ChannelGroupPhotoAgainActivity target;

  public ChannelGroupPhotoAgainActivity_ViewBinding(ChannelGroupPhotoAgainActivity target,
      View source) {
    this.target = target;

    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelGroupPhotoAgainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.tvTitleName = null;
    target.tvNumber = null;
    target.llNumber = null;
  }
}
