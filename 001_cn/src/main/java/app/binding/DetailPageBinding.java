/*
 * Binds a layout whose root is a RelativeLayout, exposing a FrameLayout, an ImageView, a
 * LinearLayout, a NestedScrollView and five TextViews. The layout and view ids come from the R
 * class imported at the top of the file, so the import decides which resources these names resolve
 * to. inflate passes the new tree to bind. bind looks up the nine children in order and either
 * returns a full instance or throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBindings;

public final class DetailPageBinding {
  /**
   * Typed as RelativeLayout; bind casts the passed view to it, so binding a view of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * A NestedScrollView from androidx rather than android.widget.ScrollView; the cast in bind needs
   * that class or a subclass.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * firstText through fifthText come from tv_content, second_text, type_label, fourth_text and
   * tv_price, in that order.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  private DetailPageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ImageView coverImage, @NonNull LinearLayout infoLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.scrollContainer = scrollContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned view is the layout's root, not parent;
    // attaching, if asked, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_channel_gift_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPageBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Even a non-null view under scrollView that is not a NestedScrollView fails here with
      // ClassCastException instead of the missing-view message.
      NestedScrollView scrollContainer =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, in the order headFragment, iv_event,
      // info_layout, scrollView, tv_content, second_text, type_label, fourth_text, tv_price.
      return new DetailPageBinding((RelativeLayout) rootView, frameContainer, coverImage, infoLayout,
          scrollContainer, firstText, secondText, thirdText, fourthText, fifthText);
    }
    // If, for example, only type_label is absent, id holds R.id.type_label here and the message
    // ends in id/type_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
