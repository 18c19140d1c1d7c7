/*
 * Holds the root LinearLayout of the activity_shopping_cart layout and six required children: a
 * CheckBox, a FrameLayout, a RecyclerView, an AlphaTextView and two TextViews. Either inflate
 * overload ends in bind, which looks the children up in order. It builds the instance only when
 * all six are present and otherwise throws with the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the private constructor, so an instance always refers to the
 * views under the one root it was built from.
 */
public final class CheckableRecyclerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AlphaTextView alphaTitle;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private CheckableRecyclerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerList,
      @NonNull AlphaTextView alphaTitle, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frameContainer = frameContainer;
    this.recyclerList = recyclerList;
    this.alphaTitle = alphaTitle;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params, while the returned view
    // stays the inflated root that bind expects.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRecyclerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // check_box is looked up first, so when several children are missing the message names it
      // before any later id.
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      // The view under tv_buy must be an AlphaTextView; a plain TextView there passes the null
      // check but fails this cast with ClassCastException.
      AlphaTextView alphaTitle = (AlphaTextView) ViewBindings.findChildViewById(rootView, id);
      if (alphaTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_number;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new CheckableRecyclerBinding((LinearLayout) rootView, checkBox, frameContainer,
          recyclerList, alphaTitle, firstText, secondText);
    }
    // Only reached through a break, when id still holds the id of the lookup that returned null,
    // for example tv_buy_price if the first five were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
