/*
 * Fills the seven view fields of one InvoiceNotAdapter row holder from that row's view and clears
 * them again on unbind. The holder's constructor reaches this class through ButterKnife.bind, so
 * every row layout passed in must contain all seven ids.
 */
package cn.lanrinix.kx.zlty.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceNotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceNotAdapter.ViewHolder target;

  public InvoiceNotAdapter$ViewHolder_ViewBinding(InvoiceNotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from the row
    // or the view has another class.
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    // tvName is taken from the id type_label, and tvDate (below) from second_text; these ids are
    // what the row layout has to provide.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'tvDate'", TextView.class);
    target.tvChanPinGroup = Utils.findRequiredViewAsType(source, R.id.tv_chan_pin_group, "field 'tvChanPinGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the holder to a local and nulling the member means a second unbind throws
    // IllegalStateException instead of clearing twice.
    InvoiceNotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoice = null;
    target.llChoice = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvChanPinGroup = null;
  }
}
