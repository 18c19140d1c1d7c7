/*
 * Wraps one inflated screen layout of 50 required child views, such as a banner, three recycler
 * views, many text views and a view stub. The inflate overloads build the hierarchy and pass its
 * root to bind. bind finds every child by id in a fixed order and hands them to the private
 * constructor, or throws naming the first absent id. Each instance holds the live views, and
 * getRoot returns the outer LinearLayout so callers can place it on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import com.youth.banner.Banner;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class HomeBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it on every call.
   */
  private final LinearLayout rootView;

  public final Banner banner;

  public final FrameLayout frameLayout;

  /**
   * Field numbers follow lookup order, not id names: alphaImageView1 comes from iv_left and
   * alphaImageView2 from alpha_image_view2, so read bind to map a field to its id.
   */
  public final AlphaImageview alphaImageView1;

  public final AlphaImageview alphaImageView2;

  public final ImageView imageView;

  /**
   * linearLayout1 to linearLayout13 map in order to ids linear_layout1 to linear_layout13.
   */
  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final LinearLayout linearLayout6;

  public final LinearLayout linearLayout7;

  public final LinearLayout linearLayout8;

  public final LinearLayout linearLayout9;

  public final LinearLayout linearLayout10;

  public final LinearLayout linearLayout11;

  public final LinearLayout linearLayout12;

  public final LinearLayout linearLayout13;

  public final RelativeLayout relativeLayout;

  public final RecyclerView recyclerView1;

  public final RecyclerView recyclerView2;

  public final RecyclerView recyclerView3;

  public final SelectNumberLayout selectNumberLayout;

  /**
   * textView1 to textView19 are numbered by their position among plain TextView fields, so for
   * example textView5 holds count_text and textView6 holds status_text.
   */
  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final AlphaTextView alphaTextView1;

  public final AlphaTextView alphaTextView2;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final AlphaTextView alphaTextView3;

  public final AlphaTextView alphaTextView4;

  public final AlphaTextView alphaTextView5;

  public final AlphaTextView alphaTextView6;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView textView14;

  public final TextView textView15;

  public final AlphaTextView alphaTextView7;

  public final TextView textView16;

  public final TextView textView17;

  public final TextView textView18;

  public final TextView textView19;

  /**
   * Holds the stub object itself; after the stub is inflated this reference still points at the
   * stub, not at the view that replaced it.
   */
  public final ViewStub viewStub;

  /**
   * Takes the root plus 50 views, many of the same type, in field order; swapping two same-typed
   * arguments, such as two TextViews, still compiles and silently binds the wrong view to a field.
   */
  private HomeBinding(LinearLayout rootView, Banner banner, FrameLayout frameLayout,
      AlphaImageview alphaImageView1, AlphaImageview alphaImageView2, ImageView imageView,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6,
      LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9,
      LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12,
      LinearLayout linearLayout13, RelativeLayout relativeLayout, RecyclerView recyclerView1,
      RecyclerView recyclerView2, RecyclerView recyclerView3, SelectNumberLayout selectNumberLayout,
      TextView textView1, TextView textView2, TextView textView3, AlphaTextView alphaTextView1,
      AlphaTextView alphaTextView2, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      AlphaTextView alphaTextView3, AlphaTextView alphaTextView4, AlphaTextView alphaTextView5,
      AlphaTextView alphaTextView6, TextView textView11, TextView textView12, TextView textView13,
      TextView textView14, TextView textView15, AlphaTextView alphaTextView7, TextView textView16,
      TextView textView17, TextView textView18, TextView textView19, ViewStub viewStub) {
    this.rootView = rootView;
    this.banner = banner;
    this.frameLayout = frameLayout;
    this.alphaImageView1 = alphaImageView1;
    this.alphaImageView2 = alphaImageView2;
    this.imageView = imageView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.relativeLayout = relativeLayout;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.selectNumberLayout = selectNumberLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.alphaTextView1 = alphaTextView1;
    this.alphaTextView2 = alphaTextView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.alphaTextView3 = alphaTextView3;
    this.alphaTextView4 = alphaTextView4;
    this.alphaTextView5 = alphaTextView5;
    this.alphaTextView6 = alphaTextView6;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.alphaTextView7 = alphaTextView7;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.viewStub = viewStub;
  }

  /**
   * Use this view when the layout was inflated without attaching, so the caller can add it to a
   * container.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets the inflater use parent only for the root's layout
   * params; the view is then added by hand. When attachToParent is true, parent must be non-null,
   * or addView throws.
   */
  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_ji_shou_shop_good_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout
   * attributes are dropped until whoever attaches it supplies params.
   */
  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * rootView must be the root of this layout or a view holding all 50 ids beneath it.
   * ViewBindings.findChildViewById searches only the root's children and their descendants, never
   * the root itself, and returns null for a root that is not a ViewGroup. In that case the first
   * lookup fails and the message names banner.
   */
  public static HomeBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order and stop at the first miss, so with both rv_detail and tv_price
    // absent the exception names rv_detail, since it is checked first.
    missingId: {
      id = R.id.banner;
      // The view's type is inferred from the variable it is assigned to; if the id belongs to a
      // view of another class, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.headFragment;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      // A view with id iv_left must be an AlphaImageview or a subclass of it; a plain ImageView
      // there fails the assignment cast.
      AlphaImageview alphaImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (alphaImageView1 == null) {
        break missingId;
      }

      id = R.id.alpha_image_view2;
      AlphaImageview alphaImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (alphaImageView2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linear_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linear_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linear_layout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linear_layout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linear_layout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linear_layout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linear_layout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.linear_layout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linear_layout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linear_layout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linear_layout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      // The one RelativeLayout in this binding; like the others, it must be present or binding
      // aborts here.
      id = R.id.relative_layout_074e;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // recyclerView1, recyclerView2 and recyclerView3 come from rv_detail, rv_good_detail and
      // rv_guige, in that order.
      id = R.id.rv_detail;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.rv_good_detail;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.rv_guige;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      // SelectNumberLayout is a custom widget type; the layout must declare exactly that class, or
      // a subclass, under this id.
      id = R.id.select_number;
      SelectNumberLayout selectNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_ax_coupon;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_ax_coupon_tips;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // AlphaTextView and TextView lookups interleave here, matching the constructor's parameter
      // order; a new view must be added at the same position in the fields, the constructor and
      // this chain.
      id = R.id.tv_buy;
      AlphaTextView alphaTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView1 == null) {
        break missingId;
      }

      id = R.id.alpha_text_view2;
      AlphaTextView alphaTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView2 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // count_text fills textView5, not a field named after the id; the next lookup, status_text,
      // fills textView6.
      id = R.id.count_text;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_sale_number;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_shopping_buy_now;
      AlphaTextView alphaTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView3 == null) {
        break missingId;
      }

      id = R.id.tv_shopping_cart;
      AlphaTextView alphaTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView4 == null) {
        break missingId;
      }

      id = R.id.tv_shopping_cart_add;
      AlphaTextView alphaTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView5 == null) {
        break missingId;
      }

      id = R.id.tv_tuan_gou;
      AlphaTextView alphaTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView6 == null) {
        break missingId;
      }

      id = R.id.tv_tuan_gou_price;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tv_vip_yuan_jia;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tv_yu_shou_date;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_yu_shou_date_tips;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_yu_shou_pay;
      AlphaTextView alphaTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (alphaTextView7 == null) {
        break missingId;
      }

      id = R.id.tv_yu_shou_price;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_yu_shou_price_tips;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_yuan_jia;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.tv_yuan_jia_tips;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Inflating a ViewStub removes it from its parent, so calling bind again on a root whose
      // stub was already inflated fails at this lookup.
      id = R.id.view_shen_he;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast runs only after all 50 lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new HomeBinding((LinearLayout) rootView, banner, frameLayout, alphaImageView1,
          alphaImageView2, imageView, linearLayout1, linearLayout2, linearLayout3, linearLayout4,
          linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10,
          linearLayout11, linearLayout12, linearLayout13, relativeLayout, recyclerView1,
          recyclerView2, recyclerView3, selectNumberLayout, textView1, textView2, textView3,
          alphaTextView1, alphaTextView2, textView4, textView5, textView6, textView7, textView8,
          textView9, textView10, alphaTextView3, alphaTextView4, alphaTextView5, alphaTextView6,
          textView11, textView12, textView13, textView14, textView15, alphaTextView7, textView16,
          textView17, textView18, textView19, viewStub);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message
    // point to the exact id, for example one ending in id/view_shen_he.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, not an exception about resources, so callers
    // that catch failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
