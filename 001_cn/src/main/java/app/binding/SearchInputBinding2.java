/*
 * Gives typed access to R.layout.activity_my_shop_offline_print_number: a LinearLayout root
 * holding an EditText, a head FrameLayout and an AlphaTextView. inflate builds the tree and calls
 * bind. bind looks the three views up in order and throws if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class SearchInputBinding2 {
  private final LinearLayout rootView;

  /**
   * Bound from R.id.edit_field.
   */
  public final EditText editText;

  public final FrameLayout frameLayout;

  /**
   * Bound from R.id.alpha_text_view.
   */
  public final AlphaTextView alphaTextView;

  private SearchInputBinding2(LinearLayout rootView, EditText editText, FrameLayout frameLayout,
      AlphaTextView alphaTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.alphaTextView = alphaTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout attributes are not turned into LayoutParams.
   */
  public static SearchInputBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchInputBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_shop_offline_print_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchInputBinding2 bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view. edit_field is checked before
    // headFragment.
    missingId: {
      id = R.id.edit_field;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.alpha_text_view;
      AlphaTextView alphaTextView = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new SearchInputBinding2((LinearLayout) rootView, editText, frameLayout, alphaTextView);
    }
    // For example, if alpha_text_view is absent, the message ends with the full resource name of
    // R.id.alpha_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
