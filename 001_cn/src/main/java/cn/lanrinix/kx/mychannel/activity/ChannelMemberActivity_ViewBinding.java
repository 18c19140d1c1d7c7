/*
 * Binds the member screen's views into fields of a ChannelMemberActivity and later releases them.
 * The constructor looks up each view by its resource id inside the given root view and assigns it
 * to the matching field of the activity. unbind sets each of those fields back to null and drops
 * the activity reference, so a binding can be cleared only once.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.common.widget.NoScroolGridView;

public class ChannelMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ChannelMemberActivity target;

  /**
   * source is the root view searched for each id; a lookup fails with an exception naming the
   * field when the id is absent or the view has another type, so the layout must contain all 21
   * views with these types.
   */
  public ChannelMemberActivity_ViewBinding(ChannelMemberActivity target, View source) {
    this.target = target;

    // The string argument is used only in the error message raised when the view is missing or of
    // the wrong type.
    target.gvMember = Utils.findRequiredViewAsType(source, R.id.gv_member, "field 'gvMember'", NoScroolGridView.class);
    target.tvMemberCysl = Utils.findRequiredViewAsType(source, R.id.tv_member_cysl, "field 'tvMemberCysl'", TextView.class);
    target.ivMemberQcygx = Utils.findRequiredViewAsType(source, R.id.iv_member_qcygx, "field 'ivMemberQcygx'", CircleImageView.class);
    target.llMemberQbcy = Utils.findRequiredViewAsType(source, R.id.ll_member_qbcy, "field 'llMemberQbcy'", LinearLayout.class);
    target.llMemberQewm = Utils.findRequiredViewAsType(source, R.id.ll_member_qewm, "field 'llMemberQewm'", RelativeLayout.class);
    target.tvMemberZjTs = Utils.findRequiredViewAsType(source, R.id.tv_member_zj_ts, "field 'tvMemberZjTs'", TextView.class);
    target.tvMemberZj = Utils.findRequiredViewAsType(source, R.id.tv_member_zj, "field 'tvMemberZj'", TextView.class);
    target.tvMemberZjxzts = Utils.findRequiredViewAsType(source, R.id.tv_member_zjxzts, "field 'tvMemberZjxzts'", TextView.class);
    target.llMemberPdzj = Utils.findRequiredViewAsType(source, R.id.ll_member_pdzj, "field 'llMemberPdzj'", LinearLayout.class);
    target.llMemberSzzj = Utils.findRequiredViewAsType(source, R.id.ll_member_szzj, "field 'llMemberSzzj'", LinearLayout.class);
    target.ivMemberZrglq = Utils.findRequiredViewAsType(source, R.id.iv_member_zrglq, "field 'ivMemberZrglq'", ImageView.class);
    target.llMemberZrglq = Utils.findRequiredViewAsType(source, R.id.ll_member_zrglq, "field 'llMemberZrglq'", LinearLayout.class);
    target.llMemberQzxs = Utils.findRequiredViewAsType(source, R.id.ll_member_qzxs, "field 'llMemberQzxs'", LinearLayout.class);
    target.tvMemberShqdwz = Utils.findRequiredViewAsType(source, R.id.tv_member_shqdwz, "field 'tvMemberShqdwz'", TextView.class);
    target.ivMemberDshgx = Utils.findRequiredViewAsType(source, R.id.iv_member_dshgx, "field 'ivMemberDshgx'", CircleImageView.class);
    target.ivMemberDshqd = Utils.findRequiredViewAsType(source, R.id.iv_member_dshqd, "field 'ivMemberDshqd'", ImageView.class);
    target.llMemberShqd = Utils.findRequiredViewAsType(source, R.id.ll_member_shqd, "field 'llMemberShqd'", LinearLayout.class);
    target.tvAuditDownload = Utils.findRequiredViewAsType(source, R.id.tv_audit_download, "field 'tvAuditDownload'", TextView.class);
    target.civAuditDownload = Utils.findRequiredViewAsType(source, R.id.civ_audit_download, "field 'civAuditDownload'", CircleImageView.class);
    target.ivAuditDownloadIcon = Utils.findRequiredViewAsType(source, R.id.iv_audit_download_icon, "field 'ivAuditDownloadIcon'", ImageView.class);
    // The id here differs in name from the field; the id, not the field name, decides which view
    // is bound.
    target.rlAuditDownload = Utils.findRequiredViewAsType(source, R.id.rl_contact_audit_download, "field 'rlAuditDownload'", RelativeLayout.class);
  }

  /**
   * Must be called at most once per binding; a second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    ChannelMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity and any later call
    // fails the check above.
    this.target = null;

    // After this point the activity must not use these fields, since they no longer reference the
    // views.
    target.gvMember = null;
    target.tvMemberCysl = null;
    target.ivMemberQcygx = null;
    target.llMemberQbcy = null;
    target.llMemberQewm = null;
    target.tvMemberZjTs = null;
    target.tvMemberZj = null;
    target.tvMemberZjxzts = null;
    target.llMemberPdzj = null;
    target.llMemberSzzj = null;
    target.ivMemberZrglq = null;
    target.llMemberZrglq = null;
    target.llMemberQzxs = null;
    target.tvMemberShqdwz = null;
    target.ivMemberDshgx = null;
    target.ivMemberDshqd = null;
    target.llMemberShqd = null;
    target.tvAuditDownload = null;
    target.civAuditDownload = null;
    target.ivAuditDownloadIcon = null;
    target.rlAuditDownload = null;
  }
}
