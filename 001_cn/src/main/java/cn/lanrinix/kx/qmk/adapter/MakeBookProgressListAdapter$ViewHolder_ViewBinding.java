/*
 * Binds the five TextViews of a progress row to the holder by view id and clears them again on
 * unbind. A second unbind throws, because the target is nulled on the first.
 */
package cn.lanrinix.kx.qmk.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.R;

public class MakeBookProgressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MakeBookProgressListAdapter.ViewHolder target;

  public MakeBookProgressListAdapter$ViewHolder_ViewBinding(MakeBookProgressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or has another type; the
    // quoted field name appears only in that error message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tvPager, "field 'tvPager'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeBookProgressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvName = null;
    target.tvPager = null;
    target.tvNumber = null;
    target.tvState = null;
  }
}
