/*
 * Turns the smart_refresh_list layout into an object holding a top list, two arrow images, a
 * refresh container and a bottom list. inflate creates the tree and passes it to bind. bind tries
 * the five ids in order inside a labeled block. The first lookup that returns null breaks out to a
 * single throw that names that id. Only when all five are found does the block return a new
 * instance wrapping the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.lanrinix.kx.R;

/**
 * Binding for a LinearLayout root: a card list on top, and below it a refreshable row of items with
 * a left and a right arrow to step through them.
 */
public final class SmartRefreshListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerBottom;

  private SmartRefreshListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerTop, @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerBottom) {
    this.rootView = rootView;
    this.recyclerTop = recyclerTop;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.refreshLayout = refreshLayout;
    this.recyclerBottom = recyclerBottom;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.smart_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartRefreshListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.recycler_top;
      // ViewBindings.findChildViewById searches the root's children and their subtrees but not the
      // root itself, and returns null when the root is not a ViewGroup.
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_bottom;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new SmartRefreshListBinding((LinearLayout) rootView, recyclerTop, imageLeft, imageRight, refreshLayout, recyclerBottom);
    }
    // Example: if recycler_top and image_left exist but image_right is missing, id is
    // R.id.image_right here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
