/*
 * Wires the activity's rvAuditApply field to the RecyclerView with id rv_audit_apply under the
 * given source view, and clears it again on unbind, after which a second unbind throws
 * IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelAuditApplyActivity_ViewBinding implements Unbinder {
  private ChannelAuditApplyActivity target;

  public ChannelAuditApplyActivity_ViewBinding(ChannelAuditApplyActivity target, View source) {
    this.target = target;

    target.rvAuditApply = Utils.findRequiredViewAsType(source, R.id.rv_audit_apply, "field 'rvAuditApply'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelAuditApplyActivity target = this.target;
    // Because target is nulled on the first call, any later call lands on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAuditApply = null;
  }
}
