/*
 * Inflates and binds the nested_scroll layout, a LinearLayout root holding an XzbqAndHzzsEditText,
 * a FrameLayout, an AlphaImageview, an ImageView, a NestedScrollView, a text view and a VideoView.
 * inflate creates the view tree and hands its root to bind. bind resolves all seven children by id
 * and stores them in final fields, or throws with the name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBindings;

public final class NestedScrollBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XzbqAndHzzsEditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AlphaImageview alphaImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final VideoView videoView;

  private NestedScrollBinding(@NonNull LinearLayout rootView,
      @NonNull XzbqAndHzzsEditText editText, @NonNull FrameLayout frameLayout,
      @NonNull AlphaImageview alphaImage, @NonNull ImageView imageView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.alphaImage = alphaImage;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.textView = textView;
    this.videoView = videoView;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to attach somewhere when
   * inflate was called with attachToParent false.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true, since parent is dereferenced for
   * addView.
   */
  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes this call return the layout root itself, which is what bind
    // expects. Attaching happens in the next step, and only if asked.
    View root = inflater.inflate(R.layout.nested_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Lookups run edit_text, frameLayout, alpha_image, imageView, scrollView, textView, then
    // videoView. For example, if frameLayout is absent, the block breaks with id still set to
    // frameLayout's id, and alpha_image and the later ids are never tried.
    missingId: {
      id = R.id.edit_text;
      XzbqAndHzzsEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.alpha_image;
      AlphaImageview alphaImage = ViewBindings.findChildViewById(rootView, id);
      if (alphaImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is reached only after all seven lookups return views. The cast requires the root to
      // be a LinearLayout.
      return new NestedScrollBinding((LinearLayout) rootView, editText, frameLayout, alphaImage,
          imageView, scrollView, textView, videoView);
    }
    // The resource name of the first missing id becomes the message of the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
