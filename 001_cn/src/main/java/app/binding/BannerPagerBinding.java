/*
 * Gives typed access to a RelativeLayout-rooted tree holding a left and a right AlphaImageview, a
 * title TextView and a ViewPager2. inflate builds the tree and hands it to bind. bind looks up
 * each child by id in a fixed order and builds the instance only when all four exist; otherwise it
 * throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.R;

public final class BannerPagerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlphaImageview leftImage;

  @NonNull
  public final AlphaImageview rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private BannerPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaImageview leftImage, @NonNull AlphaImageview rightImage,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with a null parent, so no layout params are derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated root rather
    // than the parent. Parent only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    // addView is called on parent directly, so attachToParent set to true with a null parent fails
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookup order matters for the error message. With both iv_close and iv_del missing, the break
    // after iv_close means only iv_close is reported.
    missingId: {
      id = R.id.iv_close;
      AlphaImageview leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AlphaImageview rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast; the four children have already been
      // checked non-null.
      return new BannerPagerBinding((RelativeLayout) rootView, leftImage, rightImage, titleText,
          viewPager);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
