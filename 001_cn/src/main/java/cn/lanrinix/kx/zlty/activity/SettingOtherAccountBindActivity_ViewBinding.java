/*
 * Wires the four view fields of SettingOtherAccountBindActivity from a source view and clears them
 * again on unbind. findRequiredViewAsType throws, naming the field, when an id is absent or the
 * view has another type.
 */
package cn.lanrinix.kx.zlty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.zlty.R;

public class SettingOtherAccountBindActivity_ViewBinding implements Unbinder {
  private SettingOtherAccountBindActivity target;

  public SettingOtherAccountBindActivity_ViewBinding(
          SettingOtherAccountBindActivity target, View source) {
    this.target = target;

    target.tvBindState = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'tvBindState'", TextView.class);
    target.llWeixinBind = Utils.findRequiredViewAsType(source, R.id.ll_weixin_bind, "field 'llWeixinBind'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingOtherAccountBindActivity target = this.target;
    // A second unbind throws because the first call nulled target, so the activity must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindState = null;
    target.llWeixinBind = null;
    target.llTips = null;
    target.ivRight = null;
  }
}
