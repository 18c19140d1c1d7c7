/*
 * Generated ButterKnife binding for ChannelKxRewardActivity. The constructor looks up the amount
 * field, the six preset radio buttons, the confirm button and both radio groups by id, and fails
 * fast if one is absent or has the wrong type. unbind() nulls them and throws if called twice.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelKxRewardActivity_ViewBinding implements Unbinder {
  private ChannelKxRewardActivity target;

  /**
   * All ten views are required lookups, so a layout change that removes or retypes any of these
   * ids makes binding throw as the activity starts.
   */
  public ChannelKxRewardActivity_ViewBinding(ChannelKxRewardActivity target, View source) {
    this.target = target;

    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rbtn1Rmb = Utils.findRequiredViewAsType(source, R.id.rbtn_1rmb, "field 'rbtn1Rmb'", RadioButton.class);
    target.rbtn3Rmb = Utils.findRequiredViewAsType(source, R.id.rbtn_3rmb, "field 'rbtn3Rmb'", RadioButton.class);
    target.rbtn5Rmb = Utils.findRequiredViewAsType(source, R.id.rbtn_5rmb, "field 'rbtn5Rmb'", RadioButton.class);
    target.rbtn10Rmb = Utils.findRequiredViewAsType(source, R.id.rbtn_10rmb, "field 'rbtn10Rmb'", RadioButton.class);
    target.rbtn30Rmb = Utils.findRequiredViewAsType(source, R.id.rbtn_30rmb, "field 'rbtn30Rmb'", RadioButton.class);
    target.rbtn50Rmb = Utils.findRequiredViewAsType(source, R.id.rbtn_50rmb, "field 'rbtn50Rmb'", RadioButton.class);
    target.qrButton = Utils.findRequiredViewAsType(source, R.id.btn_qr, "field 'qrButton'", Button.class);
    target.rgpFirst = Utils.findRequiredViewAsType(source, R.id.rgp_first, "field 'rgpFirst'", RadioGroup.class);
    target.rgpSecond = Utils.findRequiredViewAsType(source, R.id.rgp_second, "field 'rgpSecond'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ChannelKxRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.etMoney = null;
    target.rbtn1Rmb = null;
    target.rbtn3Rmb = null;
    target.rbtn5Rmb = null;
    target.rbtn10Rmb = null;
    target.rbtn30Rmb = null;
    target.rbtn50Rmb = null;
    target.qrButton = null;
    target.rgpFirst = null;
    target.rgpSecond = null;
  }
}
