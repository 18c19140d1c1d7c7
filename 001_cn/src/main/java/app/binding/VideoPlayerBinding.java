/*
 * Inflates and binds the video_player layout, whose root is a RelativeLayout rather than a
 * LinearLayout. It holds two AlphaImageview fields, a QMUIRoundLinearLayout, a LinearLayout, a
 * QMUIProgressBar, a SurfaceView, an AlphaTextView and a VideoView. inflate builds the view tree
 * and passes its root to bind. bind looks up all eight children by id and either constructs the
 * binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.mob.secverify.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding {
  /**
   * This field is typed as RelativeLayout, so getRoot returns that type and bind casts the root to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlphaImageview firstImage;

  @NonNull
  public final AlphaImageview secondImage;

  @NonNull
  public final QMUIRoundLinearLayout roundLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final AlphaTextView alphaText;

  @NonNull
  public final VideoView videoView;

  /**
   * firstImage and secondImage share a type, so the compiler does not check their argument order
   * in bind's call.
   */
  private VideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaImageview firstImage, @NonNull AlphaImageview secondImage,
      @NonNull QMUIRoundLinearLayout roundLayout, @NonNull LinearLayout linearLayout,
      @NonNull QMUIProgressBar progressBar, @NonNull SurfaceView surfaceView,
      @NonNull AlphaTextView alphaText, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.roundLayout = roundLayout;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.surfaceView = surfaceView;
    this.alphaText = alphaText;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that the fields point into. It is the view to attach when
    // inflate ran without attaching.
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs to cast and
    // search. The parent is passed only so that layout params are built for it.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Order is firstImage, secondImage, round_layout, linearLayout, progress_bar, surfaceView,
    // alphaText, videoView. For example, if surfaceView is absent, five lookups succeed and the
    // sixth breaks out with id set to surfaceView's id.
    missingId: {
      id = R.id.firstImage;
      AlphaImageview firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AlphaImageview secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.round_layout;
      QMUIRoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.alphaText;
      AlphaTextView alphaText = ViewBindings.findChildViewById(rootView, id);
      if (alphaText == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned views. The root must be a
      // RelativeLayout, so binding a LinearLayout-rooted layout with this class throws
      // ClassCastException.
      return new VideoPlayerBinding((RelativeLayout) rootView, firstImage, secondImage, roundLayout,
          linearLayout, progressBar, surfaceView, alphaText, videoView);
    }
    // The name of the failed id, in package:type/entry form, is appended to the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
