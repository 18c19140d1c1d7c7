/*
 * Gathers the seventeen views of the recycler_list layout behind one holder whose fields are never
 * null. They are nine list items, a frame, a content layout, a recycler view and five views typed
 * as TextView or AlphaTextView. inflate inflates that layout, optionally adds it to a parent, and
 * hands the root to bind. bind tries each id in a fixed order, frameLayout first and footerText
 * last, and builds the holder only when every lookup succeeds; otherwise it throws, naming the
 * first id that failed. Adding a view means changing its field, parameter, lookup and call
 * together.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

public final class RecyclerListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * listItem1 to listItem9 are read from ids recyclerListItem1 to recyclerListItem9 respectively.
   */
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

  @NonNull
  public final ComListItemView listItem6;

  @NonNull
  public final ComListItemView listItem7;

  @NonNull
  public final ComListItemView listItem8;

  @NonNull
  public final ComListItemView listItem9;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * labelText, valueText and actionText are typed AlphaTextView, while statusText and footerText
   * are plain TextView; bind looks each one up as its declared type.
   */
  @NonNull
  public final AlphaTextView labelText;

  @NonNull
  public final AlphaTextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AlphaTextView actionText;

  @NonNull
  public final TextView footerText;

  /**
   * Eighteen parameters, root included; the call in bind supplies them by position, so parameters
   * of the same type, such as the nine list items, would be silently swapped if reordered here
   * alone.
   */
  private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ComListItemView listItem1, @NonNull ComListItemView listItem2,
      @NonNull ComListItemView listItem3, @NonNull ComListItemView listItem4,
      @NonNull ComListItemView listItem5, @NonNull ComListItemView listItem6,
      @NonNull ComListItemView listItem7, @NonNull ComListItemView listItem8,
      @NonNull ComListItemView listItem9, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull AlphaTextView labelText,
      @NonNull AlphaTextView valueText, @NonNull TextView statusText,
      @NonNull AlphaTextView actionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.listItem1 = listItem1;
    this.listItem2 = listItem2;
    this.listItem3 = listItem3;
    this.listItem4 = listItem4;
    this.listItem5 = listItem5;
    this.listItem6 = listItem6;
    this.listItem7 = listItem7;
    this.listItem8 = listItem8;
    this.listItem9 = listItem9;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the recycler_list root itself; attaching, when asked,
    // happens through addView next.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Seventeen lookups follow, each setting id before searching, so that a break leaves id at
      // the view that was not found.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerListItem1;
      ComListItemView listItem1 = ViewBindings.findChildViewById(rootView, id);
      if (listItem1 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem2;
      ComListItemView listItem2 = ViewBindings.findChildViewById(rootView, id);
      if (listItem2 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem3;
      ComListItemView listItem3 = ViewBindings.findChildViewById(rootView, id);
      if (listItem3 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem4;
      ComListItemView listItem4 = ViewBindings.findChildViewById(rootView, id);
      if (listItem4 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem5;
      ComListItemView listItem5 = ViewBindings.findChildViewById(rootView, id);
      if (listItem5 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem6;
      ComListItemView listItem6 = ViewBindings.findChildViewById(rootView, id);
      if (listItem6 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem7;
      ComListItemView listItem7 = ViewBindings.findChildViewById(rootView, id);
      if (listItem7 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem8;
      ComListItemView listItem8 = ViewBindings.findChildViewById(rootView, id);
      if (listItem8 == null) {
        break missingId;
      }

      id = R.id.recyclerListItem9;
      ComListItemView listItem9 = ViewBindings.findChildViewById(rootView, id);
      if (listItem9 == null) {
        break missingId;
      }

      // From here on, the ids match the field names directly, unlike the recyclerListItem ids
      // above.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The view is only looked up; no adapter or layout manager is set on it here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.labelText;
      AlphaTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AlphaTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.actionText;
      AlphaTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Every lookup passed; the cast needs a LinearLayout root and fails with ClassCastException
      // otherwise.
      return new RecyclerListBinding((LinearLayout) rootView, frameLayout, listItem1, listItem2,
          listItem3, listItem4, listItem5, listItem6, listItem7, listItem8, listItem9, contentLayout,
          recyclerView, labelText, valueText, statusText, actionText, footerText);
    }
    // Example: if all nine list items are found but contentLayout is absent, id equals
    // R.id.contentLayout and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
