/*
 * Binds the activity_my_vip_team_invite_join layout: a LinearLayout root, a FrameLayout under
 * headFragment and four ComListItemView rows. inflate creates the tree detached and adds it to
 * parent only when asked. bind then looks up the five children and either returns a complete
 * instance or throws with the first missing id.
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

public final class FourItemMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * firstItem to fourthItem hold item_team_desc, item_team_join_status, item_team_name and
   * item_team_user_number, matching the lookup order in bind.
   */
  @NonNull
  public final ComListItemView firstItem;

  @NonNull
  public final ComListItemView secondItem;

  @NonNull
  public final ComListItemView thirdItem;

  @NonNull
  public final ComListItemView fourthItem;

  private FourItemMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem,
      @NonNull ComListItemView thirdItem, @NonNull ComListItemView fourthItem) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own top view; passing a parent still
    // lets its type decide the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_vip_team_invite_join, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourItemMenuBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // item_team_desc and item_team_name are also looked up by ComListMenuBinding; each lookup
      // searches only under the rootView passed in, so two instances never share these views.
      id = R.id.item_team_desc;
      ComListItemView firstItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.item_team_join_status;
      ComListItemView secondItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_team_name;
      ComListItemView thirdItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.item_team_user_number;
      ComListItemView fourthItem = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      // Built only when all five children were found; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new FourItemMenuBinding((LinearLayout) rootView, frameContainer, firstItem, secondItem,
          thirdItem, fourthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
