/*
 * Wraps the child views of the R.layout.item_choose_prop layout in typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the new view to bind. bind looks up each required child by ID and only
 * then calls the private constructor. If any child is absent, bind throws rather than returning a
 * partly filled binding, so every field of a returned instance is non-null.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.SyncHorizontalScrollView;
import cn.lanrinix.common.widget.alpha.AlphaImageview;

/**
 * A view binding for the views of its layout. Use the inflate factory methods to create an
 * instance of the binding with a layout inflater.
 */
public final class HorizontalSyncBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so a root
   * of any other view type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.frame_lay.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * scrollOne, scrollTwo and scrollThree are bound from R.id.scroll_one, scroll_two and
   * scroll_three, in that order.
   */
  @NonNull
  public final SyncHorizontalScrollView scrollOne;

  @NonNull
  public final SyncHorizontalScrollView scrollTwo;

  @NonNull
  public final SyncHorizontalScrollView scrollThree;

  /**
   * imageOne is bound from R.id.shop_img and imageTwo from R.id.super_img; these field names do
   * not follow the ID names.
   */
  @NonNull
  public final AlphaImageview imageOne;

  @NonNull
  public final AlphaImageview imageTwo;

  /**
   * recyclerOne is bound from R.id.recycler_view_l and recyclerTwo from R.id.recycler_view_r.
   */
  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  /**
   * textOne through textSeven are bound one to one from R.id.sync_one through sync_seven.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private HorizontalSyncBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameLayout,
      @NonNull SyncHorizontalScrollView scrollOne, @NonNull SyncHorizontalScrollView scrollTwo,
      @NonNull SyncHorizontalScrollView scrollThree, @NonNull AlphaImageview imageOne,
      @NonNull AlphaImageview imageTwo, @NonNull RecyclerView recyclerOne,
      @NonNull RecyclerView recyclerTwo, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.scrollOne = scrollOne;
    this.scrollTwo = scrollTwo;
    this.scrollThree = scrollThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HorizontalSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the root are not turned into layout params and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params suit it, but attach is fixed at false.
    // With true, LayoutInflater would return the parent instead of the layout root, and bind needs
    // the root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_choose_prop, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalSyncBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that was not
    // found. Only the first missing ID is reported: if both scroll_two and sync_one are absent,
    // binding stops at scroll_two.
    missingId: {
      id = R.id.frame_lay;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.scroll_one;
      SyncHorizontalScrollView scrollOne = ViewBindings.findChildViewById(rootView, id);
      if (scrollOne == null) {
        break missingId;
      }
      id = R.id.scroll_two;
      SyncHorizontalScrollView scrollTwo = ViewBindings.findChildViewById(rootView, id);
      if (scrollTwo == null) {
        break missingId;
      }
      id = R.id.scroll_three;
      SyncHorizontalScrollView scrollThree = ViewBindings.findChildViewById(rootView, id);
      if (scrollThree == null) {
        break missingId;
      }
      id = R.id.shop_img;
      AlphaImageview imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }
      id = R.id.super_img;
      AlphaImageview imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }
      id = R.id.recycler_view_l;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }
      id = R.id.recycler_view_r;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }
      id = R.id.sync_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.sync_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.sync_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.sync_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }
      id = R.id.sync_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }
      id = R.id.sync_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }
      id = R.id.sync_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new HorizontalSyncBinding((LinearLayout) rootView, frameLayout, scrollOne, scrollTwo,
          scrollThree, imageOne, imageTwo, recyclerOne, recyclerTwo, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
