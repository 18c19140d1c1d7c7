/*
 * Connects each @BindView field of SaleProvideEventGroupActivity to the view with the matching id
 * under source, and nulls those fields again on unbind.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;

public class SaleProvideEventGroupActivity_ViewBinding implements Unbinder {
  private SaleProvideEventGroupActivity target;

  /**
   * Each typed lookup fails, naming the quoted field, if the id is missing or the view has another
   * type. lineWeiXin is declared as a plain View, so it only needs the id to exist.
   */
  public SaleProvideEventGroupActivity_ViewBinding(SaleProvideEventGroupActivity target,
      View source) {
    this.target = target;

    target.tvNumberTips = Utils.findRequiredViewAsType(source, R.id.tv_number_tips, "field 'tvNumberTips'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.cbModeWeixin = Utils.findRequiredViewAsType(source, R.id.cb_mode_weixin, "field 'cbModeWeixin'", CheckBox.class);
    target.llModeWeixin = Utils.findRequiredViewAsType(source, R.id.ll_mode_weixin, "field 'llModeWeixin'", AlphaLinearLayout.class);
    target.cbModeChannel = Utils.findRequiredViewAsType(source, R.id.cb_mode_channel, "field 'cbModeChannel'", CheckBox.class);
    target.llModeChannel = Utils.findRequiredViewAsType(source, R.id.ll_mode_channel, "field 'llModeChannel'", AlphaLinearLayout.class);
    target.lineWeiXin = Utils.findRequiredView(source, R.id.line_weixin, "field 'lineWeiXin'");
  }

  @Override
  public void unbind() {
    SaleProvideEventGroupActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.tvNumberTips = null;
    target.tvNumber = null;
    target.cbModeWeixin = null;
    target.llModeWeixin = null;
    target.cbModeChannel = null;
    target.llModeChannel = null;
    target.lineWeiXin = null;
  }
}
