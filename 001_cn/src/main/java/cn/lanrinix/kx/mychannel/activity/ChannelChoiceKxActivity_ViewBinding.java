package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Looks up each bound view by id; a view missing from the layout makes the lookup fail.
 */
public class ChannelChoiceKxActivity_ViewBinding implements Unbinder {
  private ChannelChoiceKxActivity target;

  public ChannelChoiceKxActivity_ViewBinding(ChannelChoiceKxActivity target, View source) {
    this.target = target;

    target.tvKxNum = Utils.findRequiredViewAsType(source, 2131298860, "field 'tvKxNum'", TextView.class);
    target.rvKx = Utils.findRequiredViewAsType(source, 2131298183, "field 'rvKx'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131298083, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, 2131296451, "field 'cbAll'", CheckBox.class);
    target.tvChoiceNum = Utils.findRequiredViewAsType(source, 2131298573, "field 'tvChoiceNum'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, 2131298490, "field 'tvBack'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, 2131298982, "field 'tvPage'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, 2131298933, "field 'tvNext'", TextView.class);
    target.llPage = Utils.findRequiredViewAsType(source, 2131297613, "field 'llPage'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, 2131297591, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131298908, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelChoiceKxActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so this binding no longer holds the activity.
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
