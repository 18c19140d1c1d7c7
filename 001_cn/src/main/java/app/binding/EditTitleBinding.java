/*
 * Gives typed access to the views of R.layout.activity_logo_off_verification under a LinearLayout
 * root. inflate builds the tree and calls bind, which fetches an EditText, a head FrameLayout and
 * three TextViews by id. If any one of them is absent, bind throws and no binding is returned.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class EditTitleBinding {
  /**
   * bind casts the inflated root to LinearLayout; any other root type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final EditText editText;

  public final FrameLayout frameLayout;

  /**
   * Bound from R.id.tv_count_time. The two fields after it come from second_text_view and
   * third_text_view.
   */
  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  private EditTitleBinding(LinearLayout rootView, EditText editText, FrameLayout frameLayout,
      TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, and added to parent only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logo_off_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTitleBinding bind(View rootView) {
    // Tracks the id being looked up, so that after a break it names the first view not found.
    int id;
    missingId: {
      id = R.id.et_verification;
      // Each lookup casts its result, so a view that has the right id but a different class throws
      // ClassCastException instead of breaking.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_time;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new EditTitleBinding((LinearLayout) rootView, editText, frameLayout, firstTextView,
          secondTextView, thirdTextView);
    }
    // For example, if et_verification is absent, the first lookup breaks at once and the message
    // names R.id.et_verification, even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
