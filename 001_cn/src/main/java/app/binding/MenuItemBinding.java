/*
 * Inflates and binds the menu_item layout, whose LinearLayout root holds a FrameLayout, three
 * ComListItemView rows, two text views and an AlphaTextView. Both inflate overloads end in bind,
 * which looks each child up by id. It builds the instance only when all seven are found, and
 * otherwise throws naming the first missing id.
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

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ComListItemView firstItem;

  @NonNull
  public final ComListItemView secondItem;

  @NonNull
  public final ComListItemView thirdItem;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AlphaTextView alphaText;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ComListItemView firstItem, @NonNull ComListItemView secondItem,
      @NonNull ComListItemView thirdItem, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull AlphaTextView alphaText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.alphaText = alphaText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, the addView call throws NullPointerException.
   */
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root pointing at the inflated layout itself;
    // inflating with attach set to true would return the parent instead, which bind cannot use.
    // The parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks frameLayout, first_item, second_item, third_item, textView1, textView2 and alphaText in
   * that order. id always holds the last one tried, which after a break is the missing one.
   */
  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.first_item;
      ComListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      ComListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      ComListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.alphaText;
      AlphaTextView alphaText = ViewBindings.findChildViewById(rootView, id);
      if (alphaText == null) {
        break missingId;
      }

      // All seven views were found. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new MenuItemBinding((LinearLayout) rootView, frameLayout, firstItem, secondItem,
          thirdItem, textView1, textView2, alphaText);
    }
    // For example, a layout without second_item stops after two successful lookups, and the
    // message names second_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
