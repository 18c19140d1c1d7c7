/*
 * Binds the nine widgets of the apply-people layout into the activity's @BindView fields and nulls
 * them again on unbind. Every lookup is required: a missing id or a view of the wrong class
 * throws, and the error text names the field. Once unbind has run, target is null and any further
 * unbind call throws IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelAuditApplyPeopleActivity_ViewBinding implements Unbinder {
  private ChannelAuditApplyPeopleActivity target;

  public ChannelAuditApplyPeopleActivity_ViewBinding(ChannelAuditApplyPeopleActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a layout whose view for this id has another
    // class fails here rather than at first use.
    target.ivApplySelfImage = Utils.findRequiredViewAsType(source, R.id.iv_apply_self_image, "field 'ivApplySelfImage'", ImageView.class);
    target.llApplySelfImage = Utils.findRequiredViewAsType(source, R.id.ll_apply_self_image, "field 'llApplySelfImage'", LinearLayout.class);
    target.ivDownloadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_download_photo, "field 'ivDownloadPhoto'", ImageView.class);
    target.llDownloadPhoto = Utils.findRequiredViewAsType(source, R.id.ll_download_photo, "field 'llDownloadPhoto'", LinearLayout.class);
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tv_apply_people, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'tvApplyPhone'", TextView.class);
    target.btnAdopt = Utils.findRequiredViewAsType(source, R.id.btn_adopt, "field 'btnAdopt'", Button.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelAuditApplyPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes a repeated call fail the check
    // above.
    this.target = null;

    target.ivApplySelfImage = null;
    target.llApplySelfImage = null;
    target.ivDownloadPhoto = null;
    target.llDownloadPhoto = null;
    target.tvApplyPeople = null;
    target.tvApplyPhone = null;
    target.btnAdopt = null;
    target.btnRefuse = null;
    target.tvReason = null;
  }
}
