/*
 * Butter Knife binder for ZljxFaceToFaceAddActivity, created when the activity calls
 * ButterKnife.bind. The constructor looks up each annotated view in source by id and assigns it to
 * the matching activity field. unbind nulls those same fields and is called from the activity's
 * onDestroy. Binding must happen after setContentView, or the lookups find nothing.
 */
package cn.lanrinix.kx.zljx.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.CusNumberKeyboard;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ZljxFaceToFaceAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value is what marks the bindings
   * as cleared.
   */
  private ZljxFaceToFaceAddActivity target;

  public ZljxFaceToFaceAddActivity_ViewBinding(ZljxFaceToFaceAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error. A layout without any of these ids fails at bind
    // time, not later.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", AlphaTextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number_1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number_2, "field 'tvNumber2'", TextView.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_number_3, "field 'tvNumber3'", TextView.class);
    target.tvNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_number_4, "field 'tvNumber4'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", CusNumberKeyboard.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motion_layout, "field 'motionLayout'", MotionLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.cbAddGroup = Utils.findRequiredViewAsType(source, R.id.cb_add_group, "field 'cbAddGroup'", CheckBox.class);
    target.llAddTips = Utils.findRequiredViewAsType(source, R.id.ll_add_tips, "field 'llAddTips'", LinearLayout.class);
    target.llAddCheck = Utils.findRequiredViewAsType(source, R.id.ll_add_check, "field 'llAddCheck'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    ZljxFaceToFaceAddActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the object counts as unbound from this point on.
    this.target = null;

    target.tvBack = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.keyboard = null;
    target.rvPeople = null;
    target.motionLayout = null;
    target.llAdd = null;
    target.cbAddGroup = null;
    target.llAddTips = null;
    target.llAddCheck = null;
    target.btnConfirm = null;
  }
}
