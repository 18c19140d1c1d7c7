/*
 * Holds typed references to the child views of the R.layout.item_binding_expand layout. Either
 * inflate overload inflates the layout and passes it to bind. bind checks eleven child IDs one at
 * a time and only then calls the private constructor. A missing child stops binding with an
 * exception naming its ID, so callers get either a binding whose fields are all non-null or no
 * binding at all.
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

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;

/**
 * A view binding for the views of its layout. Use the inflate factory methods to create an
 * instance of the binding with a layout inflater.
 */
public final class SelectionListBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.frame_lay.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * itemOne through itemFive are bound one to one from R.id.item_one through item_five.
   */
  @NonNull
  public final ComListItemView itemOne;

  @NonNull
  public final ComListItemView itemTwo;

  @NonNull
  public final ComListItemView itemThree;

  @NonNull
  public final ComListItemView itemFour;

  @NonNull
  public final ComListItemView itemFive;

  /**
   * containerOne and containerTwo are bound from R.id.lay_container_one and lay_container_two.
   */
  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.select_number.
   */
  @NonNull
  public final SelectNumberLayout selectNumber;

  /**
   * Bound from R.id.txt_tips.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private SelectionListBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameLayout,
      @NonNull ComListItemView itemOne, @NonNull ComListItemView itemTwo,
      @NonNull ComListItemView itemThree, @NonNull ComListItemView itemFour,
      @NonNull ComListItemView itemFive, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerTwo, @NonNull RecyclerView recyclerView,
      @NonNull SelectNumberLayout selectNumber, @NonNull TextView textView) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.recyclerView = recyclerView;
    this.selectNumber = selectNumber;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because inflating with true would return the parent instead of this
    // layout's root. When attachToParent is true, parent must be non-null for the manual addView
    // below.
    View root = inflater.inflate(R.layout.item_binding_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Lookups run in
    // field order, and the first gap wins: with item_three and txt_tips both absent, the exception
    // reports item_three.
    missingId: {
      id = R.id.frame_lay;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.item_one;
      ComListItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      id = R.id.item_two;
      ComListItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      id = R.id.item_three;
      ComListItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      id = R.id.item_four;
      ComListItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }
      id = R.id.item_five;
      ComListItemView itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }
      id = R.id.lay_container_one;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }
      id = R.id.lay_container_two;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.select_number;
      SelectNumberLayout selectNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectNumber == null) {
        break missingId;
      }
      id = R.id.txt_tips;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups returned non-null.
      return new SelectionListBinding((LinearLayout) rootView, frameLayout, itemOne, itemTwo,
          itemThree, itemFour, itemFive, containerOne, containerTwo, recyclerView, selectNumber,
          textView);
    }
    // Converts the numeric ID of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
