/*
 * Wraps shop_com_list_items with typed references to its two ComListItemView rows and its
 * RecyclerView; the root must be a LinearLayout. inflate always inflates unattached, adds the root
 * to the parent itself when asked, and then hands the root to bind. bind looks up each id in turn
 * and throws NullPointerException naming the first one missing, so a returned instance never holds
 * a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

/**
 * Two label/value rows above a list.
 * Layout res/layout/shop_com_list_items.xml; every view is required.
 */
public final class ComListItemsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComListItemView item1;

  @NonNull
  public final ComListItemView item2;

  @NonNull
  public final RecyclerView recycler;

  private ComListItemsBinding(@NonNull LinearLayout rootView, @NonNull ComListItemView item1, @NonNull ComListItemView item2, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.recycler = recycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root's XML layout params have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false resolves the root's layout params without attaching it.
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.shop_com_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListItemsBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree under rootView, including the root itself, and the
    // three lookups run in field order.
    ComListItemView item1 = rootView.findViewById(R.id.item1);
    if (item1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item1));
    }
    ComListItemView item2 = rootView.findViewById(R.id.item2);
    if (item2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item2));
    }
    RecyclerView recycler = rootView.findViewById(R.id.recycler);
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler));
    }
    // Reached only when all three views were found; the cast throws ClassCastException if the
    // layout's root is not a LinearLayout.
    return new ComListItemsBinding((LinearLayout) rootView, item1, item2, recycler);
  }
}
