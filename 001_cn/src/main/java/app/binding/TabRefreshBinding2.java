/*
 * Gives typed access to the nine views of R.layout.activity_sale_shop under a LinearLayout root.
 * These include a search EditText, a TabLayout and a SmartRefreshLayout around a RecyclerView. The
 * three-argument inflate builds the tree and passes it to bind. bind fetches each view by id, in
 * field order, and throws a NullPointerException that names the first one it cannot find. The
 * fields are final and set only by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class TabRefreshBinding2 {
  private final LinearLayout rootView;

  /**
   * Bound from R.id.et_search.
   */
  public final EditText editText;

  public final FrameLayout frameLayout;

  /**
   * AlphaImageview bound from R.id.iv_change_mode.
   */
  public final AlphaImageview imageView;

  /**
   * Bound from R.id.linear_layout_0582, a LinearLayout inside the root rather than the root
   * itself.
   */
  public final LinearLayout linearLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  /**
   * Bound from R.id.id_09cf; secondTextView is bound from R.id.tv_search.
   */
  public final AlphaTextView firstTextView;

  public final AlphaTextView secondTextView;

  private TabRefreshBinding2(LinearLayout rootView, EditText editText, FrameLayout frameLayout,
      AlphaImageview imageView, LinearLayout linearLayout, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, TabLayout tabLayout, AlphaTextView firstTextView,
      AlphaTextView secondTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate method here, so callers always pass a parent and flag. The parent must be
   * non-null whenever attachToParent is true.
   */
  public static TabRefreshBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabRefreshBinding2 bind(View rootView) {
    // Holds the current lookup's id, so after a break it still names the failing view.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_change_mode;
      AlphaImageview imageView = (AlphaImageview) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout_0582;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // This cast requires the view under R.id.tab_layout to be the material TabLayout, or it
      // throws ClassCastException.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.id_09cf;
      AlphaTextView firstTextView = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AlphaTextView secondTextView = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to LinearLayout here.
      return new TabRefreshBinding2((LinearLayout) rootView, editText, frameLayout, imageView,
          linearLayout, refreshLayout, recyclerView, tabLayout, firstTextView, secondTextView);
    }
    // For example, if et_search is absent, no later lookup runs and the message names
    // R.id.et_search, even if tv_search is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
