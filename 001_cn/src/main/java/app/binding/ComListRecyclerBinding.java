/*
 * Wraps com_list_recycler with typed fields for ten child views: four TextViews, three
 * ComListItemView rows, a RecyclerView, a LinearLayout and an AlphaTextView. The root is cast to
 * LinearLayout. inflate builds the view tree, and bind resolves every field, so after a successful
 * bind none of them is null. Lookups run in field order, and the first failure stops the rest.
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

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import cn.lanrinix.kx.R;

/**
 * Binding for an order detail page: status, time, number and channel texts, the amount rows, the
 * progress list and the pay bar.
 */
public final class ComListRecyclerBinding {
  /**
   * The root stays private and is reached through getRoot, while the child views are public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final ComListItemView itemTotalAmount;

  @NonNull
  public final ComListItemView itemPaidAmount;

  @NonNull
  public final ComListItemView itemPayType;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final LinearLayout layoutPay;

  @NonNull
  public final AlphaTextView tvPay;

  private ComListRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus, @NonNull TextView tvCreateTime, @NonNull TextView tvOrderNo, @NonNull TextView tvChannelName, @NonNull ComListItemView itemTotalAmount, @NonNull ComListItemView itemPaidAmount, @NonNull ComListItemView itemPayType, @NonNull RecyclerView rvProgress, @NonNull LinearLayout layoutPay, @NonNull AlphaTextView tvPay) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderNo = tvOrderNo;
    this.tvChannelName = tvChannelName;
    this.itemTotalAmount = itemTotalAmount;
    this.itemPaidAmount = itemPaidAmount;
    this.itemPayType = itemPayType;
    this.rvProgress = rvProgress;
    this.layoutPay = layoutPay;
    this.tvPay = tvPay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent with no attach, so the root's XML layout params have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand when attachToParent is set, so bind
    // receives the same root view either way. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.com_list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListRecyclerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id that was not found.
    int id;
    // The labeled block gives every failed lookup one exit: break jumps past the return to the
    // error code below.
    missingId: {
      id = R.id.tv_status;
      // ViewBindings.findChildViewById searches the root's child views, not the root itself.
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.item_total_amount;
      ComListItemView itemTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalAmount == null) {
        break missingId;
      }

      id = R.id.item_paid_amount;
      ComListItemView itemPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemPaidAmount == null) {
        break missingId;
      }

      id = R.id.item_pay_type;
      ComListItemView itemPayType = ViewBindings.findChildViewById(rootView, id);
      if (itemPayType == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.layout_pay;
      LinearLayout layoutPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPay == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AlphaTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is another view type.
      return new ComListRecyclerBinding((LinearLayout) rootView, tvStatus, tvCreateTime, tvOrderNo, tvChannelName, itemTotalAmount, itemPaidAmount, itemPayType, rvProgress, layoutPay, tvPay);
    }
    // getResourceName turns the failed id into its full resource name. If tv_order_no is absent,
    // the first two lookups have passed, id holds R.id.tv_order_no, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, which is also what ComListItemsBinding
    // throws for its own missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
