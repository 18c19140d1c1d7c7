/*
 * Inflates activity_sale_qualification_good_type and binds its LinearLayout root, a FrameLayout
 * and two RecyclerViews into one holder with final fields. inflate always routes through bind,
 * which resolves the three ids in order and either returns the holder or throws
 * NullPointerException naming the first absent id.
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

public final class DualRecyclerBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  /**
   * recyclerTop holds the view with id rv_has_get and recyclerBottom the one with id rv_no_get;
   * container is headFragment.
   */
  public final RecyclerView recyclerTop;

  public final RecyclerView recyclerBottom;

  private DualRecyclerBinding(LinearLayout rootView, FrameLayout container,
      RecyclerView recyclerTop, RecyclerView recyclerBottom) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerTop = recyclerTop;
    this.recyclerBottom = recyclerBottom;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DualRecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DualRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to inflate only for layout params. Attaching is a separate addView, and
    // a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_sale_qualification_good_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_has_get;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.rv_no_get;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; the cast requires the
      // layout's top element to be a LinearLayout.
      return new DualRecyclerBinding((LinearLayout) rootView, container, recyclerTop,
          recyclerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
