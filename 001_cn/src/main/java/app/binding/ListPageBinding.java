/*
 * Binds a page layout holding a framed content area, two RecyclerViews, a round button and a text
 * label. inflate builds the tree and passes the root to bind. bind looks up five child ids in
 * order and throws naming the first absent one, so a returned instance has every view field set.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import androidx.viewbinding.ViewBindings;

public final class ListPageBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout contentFrame;

  public final RecyclerView listPrimary;

  public final RecyclerView listSecondary;

  public final QMUIRoundButton actionButton;

  public final TextView titleText;

  /**
   * Called only from bind after all five lookups succeed; the two RecyclerView arguments share a
   * type, so their order alone decides which is which.
   */
  private ListPageBinding(LinearLayout rootView, FrameLayout contentFrame,
      RecyclerView listPrimary, RecyclerView listSecondary, QMUIRoundButton actionButton,
      TextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.listPrimary = listPrimary;
    this.listSecondary = listSecondary;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent; a
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sale_ji_shou_base_good_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if headFragment and rv_choice are found but rv_list is not, id holds rv_list at
   * the break, and the exception names it.
   */
  public static ListPageBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // rv_choice fills listPrimary and rv_list fills listSecondary, matching the constructor's
      // argument order.
      id = R.id.rv_choice;
      RecyclerView listPrimary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listPrimary == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listSecondary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSecondary == null) {
        break missingId;
      }

      id = R.id.action_button_0984;
      QMUIRoundButton actionButton = (QMUIRoundButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only once every lookup has passed; a non-LinearLayout root throws
      // ClassCastException here.
      return new ListPageBinding((LinearLayout) rootView, contentFrame, listPrimary, listSecondary,
          actionButton, titleText);
    }
    // Reached only by a break; the message carries the resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
