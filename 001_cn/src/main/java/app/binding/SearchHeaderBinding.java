/*
 * Inflates activity_sale_qualification_apply_submit and wraps its LinearLayout root and ten of its
 * descendants: an XzbqAndHzzsEditText, a FrameLayout, an AlphaImageview, an ImageView, a nested
 * LinearLayout, a RecyclerView, two TextViews, a MarqueeTextView and an AlphaTextView. inflate
 * hands the inflated root to bind. bind checks the ten ids one after another and either builds the
 * holder or throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.MarqueeTextView;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

public final class SearchHeaderBinding {
  /**
   * Private and reached through getRoot. bind casts the inflated root to this type, so the
   * layout's root element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final XzbqAndHzzsEditText searchEdit;

  /**
   * container is headFragment, icon is iv_audio_delete and image is iv_audio_play.
   */
  public final FrameLayout container;

  public final AlphaImageview icon;

  public final ImageView image;

  /**
   * contentLayout is a nested LinearLayout found by id content_layout_0493, separate from the
   * root.
   */
  public final LinearLayout contentLayout;

  public final RecyclerView recycler;

  /**
   * titleText is tv_apply_content, marqueeText is tv_audio, actionText is tv_audio_upload and
   * countText is tv_status; the field names do not follow the ids.
   */
  public final TextView titleText;

  public final MarqueeTextView marqueeText;

  public final AlphaTextView actionText;

  public final TextView countText;

  private SearchHeaderBinding(LinearLayout rootView,
      XzbqAndHzzsEditText searchEdit, FrameLayout container,
      AlphaImageview icon, ImageView image,
      LinearLayout contentLayout, RecyclerView recycler,
      TextView titleText, MarqueeTextView marqueeText,
      AlphaTextView actionText, TextView countText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.container = container;
    this.icon = icon;
    this.image = image;
    this.contentLayout = contentLayout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.marqueeText = marqueeText;
    this.actionText = actionText;
    this.countText = countText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root. A true attachToParent
    // with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sale_qualification_apply_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // search_edit is checked first, so a layout missing it is reported under that id even if
      // other views are missing too.
      id = R.id.search_edit;
      XzbqAndHzzsEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_audio_delete;
      AlphaImageview icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Worked case: if content_layout_0493 is absent, the first four lookups succeed and id is
      // set to R.id.content_layout_0493. The lookup returns null, and the break skips the
      // remaining five lookups and goes straight to the throw.
      id = R.id.content_layout_0493;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_apply_content;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.tv_audio_upload;
      AlphaTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All ten lookups returned non-null views to reach this point, so no public field of the
      // holder is null.
      return new SearchHeaderBinding((LinearLayout) rootView, searchEdit, container, icon, image,
          contentLayout, recycler, titleText, marqueeText, actionText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
