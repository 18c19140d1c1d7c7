/*
 * Turns the tab_refresh_list layout into an object holding a text view, a TabLayout, a refresh
 * container and a list. Callers either inflate a new tree or bind one they already have. Both
 * routes go through bind. bind tries the four ids in a fixed order inside a labeled block and
 * breaks out at the first miss. The code after the block turns the id that failed into a resource
 * name and throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.lanrinix.kx.R;

/**
 * Binding for a LinearLayout root: a summary text, a TabLayout of categories and a refreshable list.
 */
public final class TabRefreshListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TabLayout tabDaLei;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recycler;

  private TabRefreshListBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TabLayout tabDaLei, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.text = text;
    this.tabDaLei = tabDaLei;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, so a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tab_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRefreshListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw after the block always reports the id whose lookup just
    // failed.
    int id;
    missingId: {
      id = R.id.text;
      // Only the root's children and their subtrees are searched, never the root; a root that is
      // not a ViewGroup makes every lookup return null.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tab_da_lei;
      TabLayout tabDaLei = ViewBindings.findChildViewById(rootView, id);
      if (tabDaLei == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The constructor is private, so this line is the only way an instance is made, and only
      // with four non-null views.
      return new TabRefreshListBinding((LinearLayout) rootView, text, tabDaLei, refreshLayout, recycler);
    }
    // Example: with text present but tab_da_lei absent, id holds R.id.tab_da_lei and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
