package cn.lanrinix.kx.zlty.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up each row view once, when the holder is created, so binding a row never searches the
 * view tree. Each view is required: a missing id or a view of the wrong type fails at once, naming
 * the field.
 */
public class InvoiceNotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceNotAdapter.ViewHolder target;

  public InvoiceNotAdapter$ViewHolder_ViewBinding(InvoiceNotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbChoice = Utils.findRequiredViewAsType(source, 2131296464, "field 'cbChoice'", CheckBox.class);
    target.llChoice = Utils.findRequiredViewAsType(source, 2131297465, "field 'llChoice'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131298931, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, 2131298583, "field 'tvCode'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131298908, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131298636, "field 'tvDate'", TextView.class);
    target.tvChanPinGroup = Utils.findRequiredViewAsType(source, 2131298541, "field 'tvChanPinGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceNotAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error rather than a quiet no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later call fails fast before any field is touched.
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
