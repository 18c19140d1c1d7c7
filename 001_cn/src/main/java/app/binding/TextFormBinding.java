/*
 * Binds the text_form layout: a LinearLayout root holding a text input, a FrameLayout, an image,
 * an AlphaLinearLayout and five TextViews. Both inflate overloads pass the inflated root to bind.
 * bind resolves the nine children by ID in a fixed order and builds the instance only when all
 * exist. A missing child ends the lookups at once, and its resource name is reported in a
 * NullPointerException.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public final class TextFormBinding {
  private final LinearLayout rootView;

  /**
   * Found under R.id.textFormEditText, which does not match the field name. Because the field is
   * declared as XzbqAndHzzsEditText, a view of another class under that ID fails with
   * ClassCastException in bind.
   */
  public final XzbqAndHzzsEditText searchEditText;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final AlphaLinearLayout alphaLayout;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  private TextFormBinding(LinearLayout rootView, XzbqAndHzzsEditText searchEditText,
      FrameLayout frameLayout, ImageView imageView, AlphaLinearLayout alphaLayout,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
      TextView textFive) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.alphaLayout = alphaLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextFormBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  public static TextFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, so parent only supplies layout params; the addView below
    // attaches the root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.text_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextFormBinding bind(View rootView) {
    // @formatter:off
    int id;
    // id is set before every lookup, so after a break it names the missing view. For example, if
    // textThree is absent, id holds R.id.textThree, textFour and textFive are never looked up, and
    // that name goes into the message.
    missingId:
    {
      id = R.id.textFormEditText;
      XzbqAndHzzsEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.alphaLayout;
      AlphaLinearLayout alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new TextFormBinding((LinearLayout) rootView, searchEditText, frameLayout, imageView,
          alphaLayout, textOne, textTwo, textThree, textFour, textFive);
    }
    // @formatter:on
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here; getResourceName converts id to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
