/*
 * Wraps the views of the com_list3 layout in one holder whose fields are typed and never null.
 * Callers can call inflate, which inflates the layout and hands the new root to bind. They can
 * also pass an already inflated root straight to bind. bind looks up each required child by id in
 * a fixed order. It either builds the holder or throws, naming the first id it could not find.
 * Every field is final, so a holder keeps the views it was bound with.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

import cn.lanrinix.common.widget.ComListItemView;

public final class ComListBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ComListItemView listItem1;

  @NonNull
  public final ComListItemView listItem2;

  @NonNull
  public final ComListItemView listItem3;

  @NonNull
  public final ComListItemView listItem4;

  @NonNull
  public final ComListItemView listItem5;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private ComListBinding3(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ComListItemView listItem1, @NonNull ComListItemView listItem2,
      @NonNull ComListItemView listItem3, @NonNull ComListItemView listItem4,
      @NonNull ComListItemView listItem5) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.listItem1 = listItem1;
    this.listItem2 = listItem2;
    this.listItem3 = listItem3;
    this.listItem4 = listItem4;
    this.listItem5 = listItem5;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent; parent,
    // when given, still supplies layout params, and attaching is done by addView below, so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.com_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListBinding3 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // listItem1 comes from id comListItem1, while listItem2 below comes from id listItem5; field
      // names and ids do not match one to one in this binding.
      id = R.id.comListItem1;
      ComListItemView listItem1 = ViewBindings.findChildViewById(rootView, id);
      if (listItem1 == null) {
        break missingId;
      }

      id = R.id.listItem5;
      ComListItemView listItem2 = ViewBindings.findChildViewById(rootView, id);
      if (listItem2 == null) {
        break missingId;
      }

      id = R.id.comListItem3;
      ComListItemView listItem3 = ViewBindings.findChildViewById(rootView, id);
      if (listItem3 == null) {
        break missingId;
      }

      id = R.id.comListItem4;
      ComListItemView listItem4 = ViewBindings.findChildViewById(rootView, id);
      if (listItem4 == null) {
        break missingId;
      }

      id = R.id.comListItem5;
      ComListItemView listItem5 = ViewBindings.findChildViewById(rootView, id);
      if (listItem5 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view message.
      return new ComListBinding3((LinearLayout) rootView, frameLayout, listItem1, listItem2,
          listItem3, listItem4, listItem5);
    }
    // Reached only by a break, so id still holds the lookup that failed; for example, with
    // frameLayout found but comListItem1 absent, id is R.id.comListItem1 and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
