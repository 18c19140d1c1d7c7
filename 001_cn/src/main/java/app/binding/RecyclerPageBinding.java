/*
 * Binds the activity_my_order_fen_fa_take_detail layout to its LinearLayout root, the FrameLayout
 * under headFragment and the RecyclerView under rv_detail; inflate creates the tree and bind finds
 * both children or throws naming the first missing id.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerList;

  private RecyclerPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.recyclerList = recyclerList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach returns the layout's root rather than parent, which is what bind
    // must receive; attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order_fen_fa_take_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Checked after headFragment, so if both are absent the message names headFragment. The
      // RecyclerView still needs an adapter and a layout manager from the caller before it shows
      // rows.
      id = R.id.rv_detail;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast throws ClassCastException if the top
      // view is not a LinearLayout.
      return new RecyclerPageBinding((LinearLayout) rootView, frameContainer, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
