/*
 * Wires the seven view fields of a ChannelSettingChoiceAdapter.ViewHolder to the matching child
 * views of one inflated row, and clears them again in unbind. The constructor does all lookups at
 * once, and unbind may run only once per binding instance.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelSettingChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and a second call detects that
   * null.
   */
  private ChannelSettingChoiceAdapter.ViewHolder holder;

  public ChannelSettingChoiceAdapter$ViewHolder_ViewBinding(
      ChannelSettingChoiceAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with a message naming the field if the id is missing from the row layout
    // or the view has another type, so a layout change that drops or retypes a view fails here
    // when the row is bound.
    holder.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    holder.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    holder.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    holder.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    holder.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    holder.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelSettingChoiceAdapter.ViewHolder holder = this.holder;
    // A repeated unbind finds holder already null and throws instead of doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder reachable.
    this.holder = null;

    holder.cbChoice = null;
    holder.llChoice = null;
    holder.ivImage = null;
    holder.tvPeople = null;
    holder.tvNumber = null;
    holder.tvMoney = null;
    holder.ivRight = null;
  }
}
