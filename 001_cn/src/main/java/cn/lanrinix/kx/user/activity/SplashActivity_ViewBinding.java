/*
 * Connects SplashActivity's view fields to the views in the given layout and routes taps on
 * tv_countTime and tv_skip to its onViewClicked through debouncing listeners. unbind reverses all
 * of this and can run only once per binding.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.CustomerVideoView;
import cn.lanrinix.kx.user.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View countTimeView;

  private View skipView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // tv_countTime is both a field and a click target, so it is found once, cast, and kept in
    // countTimeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_countTime, "field 'tvCountTime' and method 'onViewClicked'");
    target.tvCountTime = Utils.castView(view, R.id.tv_countTime, "field 'tvCountTime'", TextView.class);
    countTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flSplash = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'flSplash'", FrameLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", CustomerVideoView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", GifImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlAdvert = Utils.findRequiredViewAsType(source, R.id.rl_advert, "field 'rlAdvert'", RelativeLayout.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    // tv_skip has no field, only a listener, so just its holder is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.ivVideo = null;
    target.tvCountTime = null;
    target.flSplash = null;
    target.video = null;
    target.ivGif = null;
    target.viewpager = null;
    target.rlAdvert = null;
    target.dotsIndicator = null;

    // Listeners are detached too, since each anonymous listener holds the activity reference.
    countTimeView.setOnClickListener(null);
    countTimeView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
