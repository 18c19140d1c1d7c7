/*
 * Binds the host fragment's frame and its two radio buttons from the inflated view, and clears
 * them on unbind. findRequiredViewAsType looks up each id in source and casts the view to the
 * given class. The quoted field name is used in the error raised when a view is missing or has
 * another type.
 */
package cn.lanrinix.kx.sale.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class SaleHongbaoFragment_ViewBinding implements Unbinder {
  private SaleHongbaoFragment target;

  public SaleHongbaoFragment_ViewBinding(SaleHongbaoFragment target, View source) {
    this.target = target;

    target.vpSaleTool = Utils.findRequiredViewAsType(source, R.id.vp_sale_tool, "field 'vpSaleTool'", FrameLayout.class);
    target.rbtnCanTake = Utils.findRequiredViewAsType(source, R.id.rbtn_can_take, "field 'rbtnCanTake'", RadioButton.class);
    target.rbtnHasTake = Utils.findRequiredViewAsType(source, R.id.rbtn_has_take, "field 'rbtnHasTake'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SaleHongbaoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSaleTool = null;
    target.rbtnCanTake = null;
    target.rbtnHasTake = null;
  }
}
