/*
 * Binds the com_list2 layout. Both inflate overloads pass the inflated root to bind, which looks
 * up the seven child views by resource ID, one after another. It then wraps them, with the
 * LinearLayout root, in one instance whose fields never change. Either every view is found and the
 * instance is returned, or a NullPointerException naming the first missing ID is thrown, so
 * callers never get a partly filled binding.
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

/**
 * Holds the views of the com_list2 layout, each found by ID once in bind and then kept as a final
 * field.
 */
public final class ComListBinding2 {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final ComListItemView itemFirst;

  public final ComListItemView itemSecond;

  public final ComListItemView itemThird;

  public final ComListItemView itemFourth;

  public final LinearLayout contentLayout;

  public final RecyclerView recyclerView;

  private ComListBinding2(LinearLayout rootView, FrameLayout frameLayout,
      ComListItemView itemFirst, ComListItemView itemSecond, ComListItemView itemThird,
      ComListItemView itemFourth, LinearLayout contentLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ComListBinding2 inflate(LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static ComListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so parent here only supplies
    // layout params and the explicit addView below does the attaching. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.com_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComListBinding2 bind(View rootView) {
    // @formatter:off
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the block it
    // still holds the ID that failed. For example, if itemFirst is found but itemSecond is not,
    // the message names itemSecond and the remaining four lookups never run.
    missingId:
    {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemFirst;
      ComListItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.itemSecond;
      ComListItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.itemThird;
      ComListItemView itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.itemFourth;
      ComListItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
      if (itemFourth == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ComListBinding2((LinearLayout) rootView, frameLayout, itemFirst, itemSecond,
          itemThird, itemFourth, contentLayout, recyclerView);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
