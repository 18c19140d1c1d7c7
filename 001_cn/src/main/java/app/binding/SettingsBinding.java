/*
 * Wraps one inflated layout made of a frame and four list-item rows: inflate builds it and passes
 * the root to bind, which finds each child by id, or throws naming the first absent id. getRoot
 * returns the outer LinearLayout for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

public final class SettingsBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final ComListItemView comListItemView1;

  public final ComListItemView comListItemView2;

  public final ComListItemView comListItemView3;

  public final ComListItemView comListItemView4;

  private SettingsBinding(LinearLayout rootView, FrameLayout frameLayout,
      ComListItemView comListItemView1, ComListItemView comListItemView2,
      ComListItemView comListItemView3, ComListItemView comListItemView4) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.comListItemView1 = comListItemView1;
    this.comListItemView2 = comListItemView2;
    this.comListItemView3 = comListItemView3;
    this.comListItemView4 = comListItemView4;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, the view is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_quan_ceng_join_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With item_name and item_status both absent, the message names item_name, since lookups stop
    // at the first miss in this order.
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.item_desc;
      // comListItemView1 to comListItemView4 take item_desc, item_name, item_number and
      // item_status in that order, so the numbers follow lookup position, not meaning.
      ComListItemView comListItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (comListItemView1 == null) {
        break missingId;
      }

      id = R.id.item_name;
      ComListItemView comListItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (comListItemView2 == null) {
        break missingId;
      }

      id = R.id.item_number;
      ComListItemView comListItemView3 = ViewBindings.findChildViewById(rootView, id);
      if (comListItemView3 == null) {
        break missingId;
      }

      id = R.id.item_status;
      ComListItemView comListItemView4 = ViewBindings.findChildViewById(rootView, id);
      if (comListItemView4 == null) {
        break missingId;
      }

      // The four ComListItemView arguments share one type, so their order here must match the
      // constructor's, because a swap still compiles; the root cast runs only after every lookup
      // has succeeded.
      return new SettingsBinding((LinearLayout) rootView, frameLayout, comListItemView1,
          comListItemView2, comListItemView3, comListItemView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the full resource name of the missing id, in package:type/entry
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
