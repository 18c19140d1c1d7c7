/*
 * Binds the refresh_button layout: an EditText, a FrameLayout, three LinearLayouts, a
 * SmartRefreshLayout, a RecyclerView, a QMUIRoundButton and two AlphaTextViews under a
 * LinearLayout root. inflate creates the tree, and bind resolves all ten descendants in a fixed
 * order, so a returned binding carries every view. The first absent view aborts binding with its
 * resource name in the message.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshButtonBinding {
  private final LinearLayout rootView;

  /**
   * Resolved through et_keyword, the same ID SearchBarBinding uses for its EditText.
   */
  public final EditText editText;

  public final FrameLayout frameContainer;

  /**
   * Resolved through linearContent, the ID RefreshListBinding8 binds as its linearContent field.
   */
  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final LinearLayout layoutThree;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final QMUIRoundButton submitButton;

  public final AlphaTextView textOne;

  public final AlphaTextView textTwo;

  /**
   * Private, and every argument has already been checked non-null by bind.
   */
  private RefreshButtonBinding(LinearLayout rootView, EditText editText, FrameLayout frameContainer,
      LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, QMUIRoundButton submitButton,
      AlphaTextView textOne, AlphaTextView textTwo) {
    this.rootView = rootView;
    this.editText = editText;
    this.frameContainer = frameContainer;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind casts to
    // LinearLayout and searches. Returning the parent instead would change both the cast target
    // and the search scope.
    View root = inflater.inflate(R.layout.refresh_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in declaration order from et_keyword to tv_secondary, each setting id
   * before its search. The thrown message therefore names the view whose search failed.
   */
  public static RefreshButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_keyword;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      QMUIRoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // tv_query is also the ID SearchBarBinding binds as its action text.
      id = R.id.tv_query;
      AlphaTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_secondary;
      AlphaTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every child was found.
      return new RefreshButtonBinding((LinearLayout) rootView, editText, frameContainer, layoutOne,
          layoutTwo, layoutThree, refreshLayout, recyclerView, submitButton, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
