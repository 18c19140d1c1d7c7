/*
 * Binds the activity's photo view from a root view and clears it again on unbind; target is nulled
 * on the first unbind, so a second unbind throws IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.github.chrisbanes.photoview.PhotoView;

public class ChannelSelfTakePhotoActivity_ViewBinding implements Unbinder {
  private ChannelSelfTakePhotoActivity target;

  public ChannelSelfTakePhotoActivity_ViewBinding(ChannelSelfTakePhotoActivity target,
      View source) {
    this.target = target;

    // Fails with an exception when source has no view with this id.
    target.ivPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo_view, "field 'ivPhotoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ChannelSelfTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoView = null;
  }
}
