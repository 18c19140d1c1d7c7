/*
 * Binds a LinearLayout-rooted tree to two FrameLayout children found by id. inflate creates the
 * tree unattached, optionally adds it to parent and calls bind. bind looks up the fragment id,
 * then headFragment, and returns an instance only when both are found, otherwise throwing with the
 * first missing id's name.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class TopBottomFrameBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the fragment id.
   */
  @NonNull
  public final FrameLayout topContainer;

  /**
   * Found through the headFragment id.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  private TopBottomFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topContainer,
      @NonNull FrameLayout bottomContainer) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBottomFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBottomFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_zlty_sale_bus_manger, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBottomFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If the fragment id is missing, headFragment is never checked and the message names fragment.
    missingId: {
      id = R.id.fragment;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; both containers are already known to be non-null
      // here.
      return new TopBottomFrameBinding((LinearLayout) rootView, topContainer, bottomContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
