/*
 * Shows a swipeable intro of full-screen images with a dot indicator. On the last page the dots
 * give way to an enter button that opens LoginActivity and closes this screen. onInitLayout
 * creates the empty page list, the adapter over it and the view lookups. applyStatusBarIfEnabled
 * then fills the list and attaches the adapter, page listener and indicator, so it depends on
 * those objects already existing.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui3.ViewPagerAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import image.ImageLoader;

/**
 * APP引导页
 */
public class GuidePageActivity extends BaseFragmentActivity implements View.OnClickListener,
    ViewPager.OnPageChangeListener {

  /**
   * This array sets the page order and count. onPageSelected treats its last index as the final
   * page, so adding an entry moves where the enter button appears.
   */
  private static final int[] pageImageIds = {
      R.drawable.app_guide_one,
      R.drawable.app_guide_two,
      R.drawable.app_guide_three,
      R.drawable.app_guide_four
  };

  private ViewPagerAdapter pagerAdapter;
  private ArrayList<View> pageViews;
  private ViewPager viewPager;
  private ImageView enterButton;
  private DotsIndicator dotsIndicator;

  private void goToLogin() {
    startActivity(new Intent(GuidePageActivity.this, LoginActivity.class));
    // Calling finish removes the guide from the back stack, so Back from login does not return
    // here.
    finish();
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();

    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    // One ImageView per drawable, stretched to fill the page with FIT_XY.
    for (int i : pageImageIds) {
      ImageView image = new ImageView(this);
      image.setLayoutParams(mParams);
      image.setScaleType(ImageView.ScaleType.FIT_XY);
      ImageLoader.loadResource(this, i, image);
      pageViews.add(image);
    }

    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(this);
    dotsIndicator.setViewPager(viewPager);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_guid_page);
    pageViews = new ArrayList<>();
    viewPager = findViewById(R.id.vp_pager);
    dotsIndicator = findViewById(R.id.dots_indicator);
    pagerAdapter = new ViewPagerAdapter(pageViews);
    enterButton = findViewById(R.id.btn_enter);
    enterButton.setOnClickListener(this);
    setStatusBarTintEnabled(false);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_enter:
        // Disabling the button first keeps a second tap from starting LoginActivity again while
        // this activity finishes.
        enterButton.setEnabled(false);
        onEnterClicked();
        break;
      default:
        break;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // With four images, only position 3 shows the enter button and hides the dots; swiping back to
    // positions 0 to 2 reverses this.
    if (position == pageImageIds.length - 1) {
      enterButton.setVisibility(View.VISIBLE);
      dotsIndicator.setVisibility(View.GONE);
    } else {
      enterButton.setVisibility(View.GONE);
      dotsIndicator.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  private void onEnterClicked() {
    goToLogin();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
