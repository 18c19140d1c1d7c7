/*
 * Gives typed access to the views of R.layout.activity_sale_buy_good_type, whose root is a
 * LinearLayout. The inflate methods build the view tree and pass its root to bind. bind looks up a
 * head FrameLayout, a ComListItemView and two RecyclerViews by id, and throws if any of them is
 * absent. The fields are final and set once, in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ComListBinding4 {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose top element is
   * another type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final ComListItemView listItemView;

  public final RecyclerView recyclerView;

  public final RecyclerView secondRecyclerView;

  private ComListBinding4(LinearLayout rootView, FrameLayout frameLayout,
      ComListItemView listItemView, RecyclerView recyclerView, RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.listItemView = listItemView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes are not turned into
   * LayoutParams.
   */
  public static ComListBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComListBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, then adds the root by hand; a non-null parent still
    // supplies LayoutParams. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_sale_buy_good_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComListBinding4 bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the first
    // absent view, in the order below.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.item_all;
      ComListItemView listItemView = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (listItemView == null) {
        break missingId;
      }

      id = R.id.rv_good_type1;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_good_type2;
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      return new ComListBinding4((LinearLayout) rootView, frameLayout, listItemView, recyclerView,
          secondRecyclerView);
    }
    // Reached only through a break. For example, if rv_good_type2 alone is absent, id is
    // R.id.rv_good_type2 and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
