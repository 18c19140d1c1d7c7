/*
 * Holds a LinearLayout root together with a FrameLayout, a RecyclerView and a TextView looked up
 * by id. inflate produces the tree detached and passes it to bind. bind returns an instance only
 * when all three children exist and otherwise throws, naming the first missing one.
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

public final class RecyclerTitleBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from the headFragment id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  /**
   * Found through the description id.
   */
  @NonNull
  public final TextView title;

  private RecyclerTitleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the root's XML layout params are dropped because there is no parent to
    // build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind always receives the inflated root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_recyclerview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Example: a layout with headFragment and description but no recycler_list fails at the second
    // step and names recycler_list; description is never checked.
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.description;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after every child was found.
      return new RecyclerTitleBinding((LinearLayout) rootView, container, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
