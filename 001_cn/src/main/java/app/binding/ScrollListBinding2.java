/*
 * Gives typed access to the ten views of R.layout.activity_sale_account_zhusun under a
 * LinearLayout root. inflate builds the tree and calls bind. bind fetches a head FrameLayout, two
 * SyncHorizontalScrollViews, a ComListItemView, two AlphaImageviews, two RecyclerViews and a
 * TextView in that order. It throws on the first one it cannot find. The fields are final and only
 * bind creates instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SyncHorizontalScrollView;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding2 {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  /**
   * Bound from R.id.hsl_list; secondHorizontalScrollView below is bound from R.id.hsl_top.
   */
  public final SyncHorizontalScrollView horizontalScrollView;

  public final SyncHorizontalScrollView secondHorizontalScrollView;

  /**
   * Bound from R.id.item_balance.
   */
  public final ComListItemView listItemView;

  /**
   * Bound from R.id.image_one; secondImageView is bound from R.id.image_two.
   */
  public final AlphaImageview imageView;

  public final AlphaImageview secondImageView;

  /**
   * Bound from R.id.rv_date; secondRecyclerView is bound from R.id.rv_detail.
   */
  public final RecyclerView recyclerView;

  public final RecyclerView secondRecyclerView;

  /**
   * Bound from R.id.text_view.
   */
  public final TextView textView;

  /**
   * Private; bind calls it only after all nine lookups have returned non-null views.
   */
  private ScrollListBinding2(LinearLayout rootView, FrameLayout frameLayout,
      SyncHorizontalScrollView horizontalScrollView,
      SyncHorizontalScrollView secondHorizontalScrollView, ComListItemView listItemView,
      AlphaImageview imageView, AlphaImageview secondImageView, RecyclerView recyclerView,
      RecyclerView secondRecyclerView, TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.secondHorizontalScrollView = secondHorizontalScrollView;
    this.listItemView = listItemView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root gets no LayoutParams from a parent.
   */
  public static ScrollListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added here, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.activity_sale_account_zhusun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollListBinding2 bind(View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that failed.
    int id;
    // Lookups run in field order. For example, hsl_list is searched before hsl_top, so if both are
    // absent only hsl_list is reported.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.hsl_list;
      SyncHorizontalScrollView horizontalScrollView = (SyncHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.hsl_top;
      SyncHorizontalScrollView secondHorizontalScrollView = (SyncHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (secondHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.item_balance;
      ComListItemView listItemView = (ComListItemView) ViewBindings.findChildViewById(rootView, id);
      if (listItemView == null) {
        break missingId;
      }

      // The cast requires the view under R.id.image_one to be an AlphaImageview, or
      // ClassCastException is thrown.
      id = R.id.image_one;
      AlphaImageview imageView = (AlphaImageview) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_two;
      AlphaImageview secondImageView = (AlphaImageview) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the arguments follow the constructor's parameter order.
      return new ScrollListBinding2((LinearLayout) rootView, frameLayout, horizontalScrollView,
          secondHorizontalScrollView, listItemView, imageView, secondImageView, recyclerView,
          secondRecyclerView, textView);
    }
    // For example, if text_view alone is absent, eight lookups succeed and the message ends with
    // the full resource name of R.id.text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
