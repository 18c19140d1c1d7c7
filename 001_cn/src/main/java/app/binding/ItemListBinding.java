/*
 * Binds the item_list layout, a LinearLayout root holding a FrameLayout, a ComListItemView, an
 * inner LinearLayout, a RecyclerView and an AlphaTextView. Inflation always goes through bind,
 * which checks all five descendants and throws on the first absent one. A returned binding
 * therefore never has a null view field.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

public final class ItemListBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final ComListItemView listItem;

  public final LinearLayout linearLayout;

  public final RecyclerView recyclerView;

  public final AlphaTextView textView;

  private ItemListBinding(LinearLayout rootView, FrameLayout container, ComListItemView listItem,
      LinearLayout linearLayout, RecyclerView recyclerView, AlphaTextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.listItem = listItem;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView so that bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: container, com_list_item, linearLayout, recycler_items,
   * alpha_text. If both com_list_item and alpha_text are absent, only com_list_item is reported,
   * since the first failure ends the block.
   */
  public static ItemListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.com_list_item;
      ComListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycler_items;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.alpha_text;
      AlphaTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root class.
      return new ItemListBinding((LinearLayout) rootView, container, listItem, linearLayout,
          recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
