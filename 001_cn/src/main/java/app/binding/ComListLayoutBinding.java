/*
 * Holds typed references to a frame layout and ten list item views from the com_list_layout
 * resource. inflate creates the view tree and defers to bind. bind resolves each id in turn and
 * either returns a holder built from all eleven views or throws, naming the first absent one. Each
 * listItemN field is read from the id of the same name: frameLayout first, then items 1 through 10
 * in numeric order.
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

public final class ComListLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ComListItemView listItem1;

  /**
   * Declared right after listItem1, but the constructor takes it as its last argument and bind
   * looks it up last.
   */
  @NonNull
  public final ComListItemView listItem10;

  @NonNull
  public final ComListItemView listItem2;

  @NonNull
  public final ComListItemView listItem3;

  @NonNull
  public final ComListItemView listItem4;

  @NonNull
  public final ComListItemView listItem5;

  @NonNull
  public final ComListItemView listItem6;

  @NonNull
  public final ComListItemView listItem7;

  @NonNull
  public final ComListItemView listItem8;

  @NonNull
  public final ComListItemView listItem9;

  /**
   * Argument order (items 1 to 10) differs from field order; bind passes values by position, so
   * reordering parameters here needs the call in bind changed too, or items of the same type would
   * be silently swapped.
   */
  private ComListLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ComListItemView listItem1, @NonNull ComListItemView listItem2,
      @NonNull ComListItemView listItem3, @NonNull ComListItemView listItem4,
      @NonNull ComListItemView listItem5, @NonNull ComListItemView listItem6,
      @NonNull ComListItemView listItem7, @NonNull ComListItemView listItem8,
      @NonNull ComListItemView listItem9, @NonNull ComListItemView listItem10) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.listItem1 = listItem1;
    this.listItem10 = listItem10;
    this.listItem2 = listItem2;
    this.listItem3 = listItem3;
    this.listItem4 = listItem4;
    this.listItem5 = listItem5;
    this.listItem6 = listItem6;
    this.listItem7 = listItem7;
    this.listItem8 = listItem8;
    this.listItem9 = listItem9;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than parent; attaching,
    // when asked, is done separately below.
    View root = inflater.inflate(R.layout.com_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest in this sequence, e.g. frameLayout before any list item.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.listItem1;
      ComListItemView listItem1 = ViewBindings.findChildViewById(rootView, id);
      if (listItem1 == null) {
        break missingId;
      }

      id = R.id.listItem2;
      ComListItemView listItem2 = ViewBindings.findChildViewById(rootView, id);
      if (listItem2 == null) {
        break missingId;
      }

      id = R.id.listItem3;
      ComListItemView listItem3 = ViewBindings.findChildViewById(rootView, id);
      if (listItem3 == null) {
        break missingId;
      }

      id = R.id.listItem4;
      ComListItemView listItem4 = ViewBindings.findChildViewById(rootView, id);
      if (listItem4 == null) {
        break missingId;
      }

      id = R.id.listItem5;
      ComListItemView listItem5 = ViewBindings.findChildViewById(rootView, id);
      if (listItem5 == null) {
        break missingId;
      }

      id = R.id.listItem6;
      ComListItemView listItem6 = ViewBindings.findChildViewById(rootView, id);
      if (listItem6 == null) {
        break missingId;
      }

      id = R.id.listItem7;
      ComListItemView listItem7 = ViewBindings.findChildViewById(rootView, id);
      if (listItem7 == null) {
        break missingId;
      }

      id = R.id.listItem8;
      ComListItemView listItem8 = ViewBindings.findChildViewById(rootView, id);
      if (listItem8 == null) {
        break missingId;
      }

      id = R.id.listItem9;
      ComListItemView listItem9 = ViewBindings.findChildViewById(rootView, id);
      if (listItem9 == null) {
        break missingId;
      }

      id = R.id.listItem10;
      ComListItemView listItem10 = ViewBindings.findChildViewById(rootView, id);
      if (listItem10 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new ComListLayoutBinding((LinearLayout) rootView, frameLayout, listItem1, listItem2,
          listItem3, listItem4, listItem5, listItem6, listItem7, listItem8, listItem9, listItem10);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
