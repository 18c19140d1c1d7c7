/*
 * Binds the settings screen's twelve views from the given root by id; findRequiredViewAsType fails
 * if an id is missing or has the wrong type. unbind sets every one of them back to null and
 * refuses a second call.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelSettingImageDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  private ChannelSettingImageDownloadActivity activity;

  /**
   * Assigns each field by id, with the field name as the label for the error raised when a
   * required view is missing.
   */
  public ChannelSettingImageDownloadActivity_ViewBinding(ChannelSettingImageDownloadActivity activity,
      View source) {
    this.activity = activity;
    activity.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    activity.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", RelativeLayout.class);
    activity.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    activity.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", RelativeLayout.class);
    activity.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    activity.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", RelativeLayout.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
    activity.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    activity.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    activity.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    activity.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelSettingImageDownloadActivity activity = this.activity;
    // A second unbind finds the reference already null and throws rather than clearing again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvPeople = null;
    activity.llPeople = null;
    activity.tvNumber = null;
    activity.llNumber = null;
    activity.tvMoney = null;
    activity.llMoney = null;
    activity.tvTime = null;
    activity.llTime = null;
    activity.ivPeople = null;
    activity.ivNumber = null;
    activity.ivMoney = null;
    activity.ivTime = null;
  }
}
