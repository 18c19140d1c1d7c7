/*
 * Binds the activity_my_vip_team_detail_info layout: its LinearLayout root, a FrameLayout under
 * headFragment and three ComListItemView rows under item_team_desc, item_team_head and
 * item_team_name. inflate builds the view tree and hands it to bind. bind finds the four children
 * in that order and throws, naming the first missing id, instead of returning a partly filled
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ComListMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ComListItemView firstItem;

  @NonNull
  public final ComListItemView secondItem;

  @NonNull
  public final ComListItemView thirdItem;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private ComListMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem,
      @NonNull ComListItemView thirdItem) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a detached root to place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_vip_team_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListMenuBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checked before the three rows, so a layout missing both headFragment and item_team_desc
      // reports headFragment.
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.item_team_desc;
      ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.item_team_head;
      ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_team_name;
      ComListItemView thirdItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // Built only after all four lookups return non-null; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new ComListMenuBinding((LinearLayout) rootView, frameContainer, firstItem, secondItem,
          thirdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
