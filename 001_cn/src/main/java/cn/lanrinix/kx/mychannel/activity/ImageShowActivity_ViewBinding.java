/*
 * ButterKnife-style binder for ImageShowActivity: the constructor looks up the five annotated
 * views in source and assigns them to the activity's fields, and unbind clears them.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.mychannel.widget.KaxinFaceListView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageShowActivity_ViewBinding implements Unbinder {

  private ImageShowActivity target;

  public ImageShowActivity_ViewBinding(ImageShowActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the field name in the message.
    target.ivPhotoView = Utils.findRequiredViewAsType(source, R.id.ivPhotoView, "field 'ivPhotoView'", PhotoView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.faceView, "field 'faceView'", KaxinFaceListView.class);
    target.llFace = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'llFace'", LinearLayout.class);
    target.ivLarge = Utils.findRequiredViewAsType(source, R.id.iv_large, "field 'ivLarge'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    ImageShowActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoView = null;
    target.ivDownload = null;
    target.faceView = null;
    target.llFace = null;
    target.ivLarge = null;

  }
}
