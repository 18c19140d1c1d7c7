/*
 * Connects each bound view field of ChannelChoiceKxActivity to its view in the layout and clears
 * them again. ButterKnife.bind in onInitLayout creates this object, and onDestroy calls unbind
 * through the returned Unbinder.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelChoiceKxActivity_ViewBinding implements Unbinder {
  private ChannelChoiceKxActivity target;

  /**
   * Looks up all eleven views in source; findRequiredViewAsType throws if an id is missing or the
   * view has another type, and the quoted field name goes into that error message.
   */
  public ChannelChoiceKxActivity_ViewBinding(ChannelChoiceKxActivity target, View source) {
    this.target = target;

    target.tvKxNum = Utils.findRequiredViewAsType(source, R.id.tv_kx_num, "field 'tvKxNum'", TextView.class);
    target.rvKx = Utils.findRequiredViewAsType(source, R.id.rv_kx, "field 'rvKx'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'cbAll'", CheckBox.class);
    target.tvChoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_choice_num, "field 'tvChoiceNum'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  /**
   * Drops every view reference so the activity holds no views after destruction; the target is
   * nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ChannelChoiceKxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKxNum = null;
    target.rvKx = null;
    target.refreshLayout = null;
    target.cbAll = null;
    target.tvChoiceNum = null;
    target.tvBack = null;
    target.tvPage = null;
    target.tvNext = null;
    target.llPage = null;
    target.llMoney = null;
    target.tvMoney = null;
  }
}
