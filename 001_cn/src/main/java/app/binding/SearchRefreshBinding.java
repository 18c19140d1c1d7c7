/*
 * Binds the views of the search_refresh layout: an EditText, a frame layout, a list container, a
 * SmartRefreshLayout, a recycler view and an AlphaTextView read from id emptyText. inflate creates
 * the view tree and delegates to bind, which checks the ids starting with searchInput and ending
 * with emptyText. The first absent id aborts binding with an exception that names it. Otherwise
 * all six views, plus the root cast to LinearLayout, go into the final fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchRefreshBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only holds the EditText; no text watcher or listener is attached in this class.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlphaTextView emptyText;

  private SearchRefreshBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout listContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull AlphaTextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.frameLayout = frameLayout;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; a caller that wants the root in a container must add
    // it there itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // searchInput is looked up first, so if the layout lacked every view the message would name
      // searchInput.
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same id name, recyclerView, appears in RecyclerListBinding; each holder searches only
      // beneath the root it is given, so the two layouts do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AlphaTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast rather than producing
      // the missing-view message.
      return new SearchRefreshBinding((LinearLayout) rootView, searchInput, frameLayout,
          listContainer, refreshLayout, recyclerView, emptyText);
    }
    // Runs only after a break; id names the lookup that returned null, and getResourceName throws
    // Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
