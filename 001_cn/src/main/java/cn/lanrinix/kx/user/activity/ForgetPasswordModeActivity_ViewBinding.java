/*
 * Hooks the two rows rl_item1 and rl_item2 of a ForgetPasswordModeActivity to its onViewClicked
 * through debouncing click listeners. It keeps both views so unbind can detach the listeners and
 * drop the activity reference.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ForgetPasswordModeActivity_ViewBinding implements Unbinder {
  private ForgetPasswordModeActivity target;

  private View itemView1;

  private View itemView2;

  public ForgetPasswordModeActivity_ViewBinding(final ForgetPasswordModeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if rl_item1 is absent from source; the string only names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_item1, "method 'onViewClicked'");
    itemView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "method 'onViewClicked'");
    itemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    itemView1.setOnClickListener(null);
    itemView1 = null;
    itemView2.setOnClickListener(null);
    itemView2 = null;
  }
}
