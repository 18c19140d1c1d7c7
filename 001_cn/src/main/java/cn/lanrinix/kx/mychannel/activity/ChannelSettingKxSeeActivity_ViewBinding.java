/*
 * Binds the views of the KX viewing-settings screen for the ButterKnife library. The constructor
 * looks up twelve required views in the given root view and writes them into the activity's
 * fields: a text, an icon and a row layout for each of pay, reward, time and question. unbind
 * clears those fields again.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

//kx看设置页
public class ChannelSettingKxSeeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null so that a second unbind call
   * is detected.
   */
  private ChannelSettingKxSeeActivity target;

  public ChannelSettingKxSeeActivity_ViewBinding(ChannelSettingKxSeeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so the layout and these ids must stay in step.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", RelativeLayout.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelSettingKxSeeActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to any of the bound views.
    target.tvPay = null;
    target.ivPay = null;
    target.llPay = null;
    target.tvReward = null;
    target.ivReward = null;
    target.llReward = null;
    target.tvTime = null;
    target.ivTime = null;
    target.llTime = null;
    target.tvQuestion = null;
    target.ivQuestion = null;
    target.llQuestion = null;
  }
}
