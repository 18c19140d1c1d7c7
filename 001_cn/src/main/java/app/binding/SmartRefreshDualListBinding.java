/*
 * Turns the shop_smart_refresh_dual_list layout into an object holding its refresh container and
 * two lists. Callers either inflate a new tree or bind an existing one. Both paths end in bind.
 * bind resolves the three views in a fixed order and throws at the first missing id, naming it
 * through its resource name. A returned instance always holds all three views. Its fields are
 * final, so the binding stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cn.lanrinix.kx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A pull-to-refresh page with two lists: a horizontal one on top and the main list below.
 * Layout res/layout/shop_smart_refresh_dual_list.xml; every view is required.
 */
public final class SmartRefreshDualListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final RecyclerView recyclerBottom;

  private SmartRefreshDualListBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerTop, @NonNull RecyclerView recyclerBottom) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerTop = recyclerTop;
    this.recyclerBottom = recyclerBottom;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartRefreshDualListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartRefreshDualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand only when asked, and
    // a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.shop_smart_refresh_dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartRefreshDualListBinding bind(@NonNull View rootView) {
    // Lookups run in order refresh_layout, recycler_top, recycler_bottom, so when several are
    // missing only the first in this order is reported.
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh_layout));
    }
    RecyclerView recyclerTop = rootView.findViewById(R.id.recycler_top);
    if (recyclerTop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_top));
    }
    RecyclerView recyclerBottom = rootView.findViewById(R.id.recycler_bottom);
    if (recyclerBottom == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_bottom));
    }
    // The root must itself be a LinearLayout or the cast throws ClassCastException.
    return new SmartRefreshDualListBinding((LinearLayout) rootView, refreshLayout, recyclerTop, recyclerBottom);
  }
}
