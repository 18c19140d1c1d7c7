/*
 * Turns the shop_tab_view_pager2 layout into an object holding a header container, a row with a
 * text and two buttons, and tabs above a ViewPager2. inflate creates the tree and then calls bind.
 * bind resolves seven ids one after another and throws at the first that is not found. The message
 * names the missing resource. An instance only exists when all seven views were found. Its final
 * fields tie it to that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A title area, a notice row with two buttons, then tabs over a ViewPager2.
 * Layout res/layout/shop_tab_view_pager2.xml; every view is required.
 */
public final class TabViewPager2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headFragment;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final AlphaTextView alphaText1;

  @NonNull
  public final AlphaTextView alphaText2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private TabViewPager2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout headFragment, @NonNull LinearLayout linearLayout, @NonNull TextView text, @NonNull AlphaTextView alphaText1, @NonNull AlphaTextView alphaText2, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.headFragment = headFragment;
    this.linearLayout = linearLayout;
    this.text = text;
    this.alphaText1 = alphaText1;
    this.alphaText2 = alphaText2;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewPager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; it is added to the parent below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_tab_view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewPager2Binding bind(@NonNull View rootView) {
    // The checks run in field order, head_fragment first and view_pager2 last; when several views
    // are missing, only the first in that order is named.
    FrameLayout headFragment = rootView.findViewById(R.id.head_fragment);
    if (headFragment == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.head_fragment));
    }
    LinearLayout linearLayout = rootView.findViewById(R.id.linear_layout);
    if (linearLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linear_layout));
    }
    // Ids are looked up within this root only, so the same id name in other layouts does not clash
    // with it.
    TextView text = rootView.findViewById(R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text));
    }
    AlphaTextView alphaText1 = rootView.findViewById(R.id.alpha_text1);
    if (alphaText1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alpha_text1));
    }
    AlphaTextView alphaText2 = rootView.findViewById(R.id.alpha_text2);
    if (alphaText2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alpha_text2));
    }
    TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
    }
    ViewPager2 viewPager2 = rootView.findViewById(R.id.view_pager2);
    if (viewPager2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pager2));
    }
    // The cast throws ClassCastException when the given root is not a LinearLayout, after all
    // seven lookups have passed.
    return new TabViewPager2Binding((LinearLayout) rootView, headFragment, linearLayout, text, alphaText1, alphaText2, tabLayout, viewPager2);
  }
}
