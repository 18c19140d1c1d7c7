/*
 * Attaches two check boxes and an image view found under a root view to fields of a
 * ChannelWalletSaveDetailActivity, and later clears them. The constructor does each lookup by id
 * and type, and unbind undoes them.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelWalletSaveDetailActivity_ViewBinding implements Unbinder {
  private ChannelWalletSaveDetailActivity target;

  public ChannelWalletSaveDetailActivity_ViewBinding(ChannelWalletSaveDetailActivity target,
      View source) {
    this.target = target;

    target.cbTitlePay = Utils.findRequiredViewAsType(source, R.id.cb_title_pay, "field 'cbTitlePay'", CheckBox.class);
    target.cbTitleReward = Utils.findRequiredViewAsType(source, R.id.cb_title_reward, "field 'cbTitleReward'", CheckBox.class);
    target.headImageLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'headImageLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelWalletSaveDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbTitlePay = null;
    target.cbTitleReward = null;
    target.headImageLeft = null;
  }
}
