/*
 * Binds an existing view tree whose LinearLayout root holds an EditText and an AlphaTextView. With
 * no inflate methods, callers supply a tree they have already inflated, and bind throws with the
 * resource name of the first absent child.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

public final class SearchBarBinding {
  /**
   * Private with no getter here, so callers reach the root through contentLayout.
   */
  private final LinearLayout rootView;

  public final EditText searchEditText;

  public final LinearLayout contentLayout;

  public final AlphaTextView actionText;

  private SearchBarBinding(LinearLayout rootView, EditText searchEditText,
      LinearLayout contentLayout, AlphaTextView actionText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
  }

  /**
   * The root cast occurs before the tv_query lookup, so a non-LinearLayout root throws
   * ClassCastException even when tv_query is also missing.
   */
  public static SearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up first, so et_keyword is the name reported when both children are absent.
      id = R.id.et_keyword;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_query;
      AlphaTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new SearchBarBinding((LinearLayout) rootView, searchEditText, contentLayout,
          actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
