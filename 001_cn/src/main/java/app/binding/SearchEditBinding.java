/*
 * Turns the shop_search_edit layout into a search bar object with typed references to its image,
 * search field and button. inflate creates the view tree and hands it to bind. bind looks up each
 * child by id and stops with an exception at the first one that is absent. Otherwise it wraps the
 * root in an instance whose fields never change afterwards. bind can also be called on its own,
 * for a view tree that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

/**
 * A search bar (back image, search field, search button) above the FrameLayout listFragment that holds the result list fragment.
 * Layout res/layout/shop_search_edit.xml; every view is required.
 */
public final class SearchEditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AlphaTextView alphaText;

  private SearchEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull EditText etSearch, @NonNull AlphaTextView alphaText) {
    this.rootView = rootView;
    this.image = image;
    this.etSearch = etSearch;
    this.alphaText = alphaText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to the
    // explicit addView below; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shop_search_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEditBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree below the given view and the view itself, so an id on
    // the root would also match.
    ImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    EditText etSearch = rootView.findViewById(R.id.et_search);
    if (etSearch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_search));
    }
    AlphaTextView alphaText = rootView.findViewById(R.id.alpha_text);
    if (alphaText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alpha_text));
    }
    // The cast throws ClassCastException when the given view is not a LinearLayout, even if all
    // three children were found.
    return new SearchEditBinding((LinearLayout) rootView, image, etSearch, alphaText);
  }
}
