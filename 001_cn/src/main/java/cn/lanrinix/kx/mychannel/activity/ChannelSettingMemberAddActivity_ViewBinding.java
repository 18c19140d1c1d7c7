/*
 * Binds the six views of the member-join screen for ButterKnife. The constructor looks up a value
 * text, a row layout and an icon for each of direct joining and scan-code joining in the given
 * root view, and unbind clears them again.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

//成员加入管理
public class ChannelSettingMemberAddActivity_ViewBinding implements Unbinder {
  private ChannelSettingMemberAddActivity target;

  public ChannelSettingMemberAddActivity_ViewBinding(ChannelSettingMemberAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the target field.
    target.tvJoinDirect = Utils.findRequiredViewAsType(source, R.id.tv_join_direct, "field 'tvJoinDirect'", TextView.class);
    target.llJoinDirect = Utils.findRequiredViewAsType(source, R.id.ll_join_direct, "field 'llJoinDirect'", RelativeLayout.class);
    target.tvJoinScanCode = Utils.findRequiredViewAsType(source, R.id.tv_join_scan_code, "field 'tvJoinScanCode'", TextView.class);
    target.llJoinScanCode = Utils.findRequiredViewAsType(source, R.id.ll_join_scan_code, "field 'llJoinScanCode'", RelativeLayout.class);
    target.ivDirect = Utils.findRequiredViewAsType(source, R.id.iv_direct, "field 'ivDirect'", ImageView.class);
    target.ivScanCode = Utils.findRequiredViewAsType(source, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelSettingMemberAddActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinDirect = null;
    target.llJoinDirect = null;
    target.tvJoinScanCode = null;
    target.llJoinScanCode = null;
    target.ivDirect = null;
    target.ivScanCode = null;
  }
}
