/*
 * Binds a page layout that has a framed content area and a PhotoView. inflate builds the tree and
 * passes its root to bind. bind looks up both children in order and throws naming the first one
 * that is absent.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoPageBinding {
  private final LinearLayout rootView;

  public final FrameLayout contentFrame;

  public final PhotoView photoView;

  private PhotoPageBinding(LinearLayout rootView, FrameLayout contentFrame, PhotoView photoView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.photoView = photoView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that bind gets this layout's root; a parent is required when
   * attachToParent is true.
   */
  public static PhotoPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_channel_twx_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If headFragment is absent, photo_view_0406 is never looked up and the exception names
   * headFragment.
   */
  public static PhotoPageBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.photo_view_0406;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new PhotoPageBinding((LinearLayout) rootView, contentFrame, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
