/*
 * Connects the grid row holder of ChannelBaseKxListAdapter to its views. The constructor finds
 * each view by resource ID inside the inflated row and stores it, cast to the declared type, in
 * the matching holder field. unbind later clears those same fields. The holder's constructor calls
 * ButterKnife.bind, so every field is set before onBindViewHolder reads it.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.FontTextView;

public class ChannelBaseKxListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private ChannelBaseKxListAdapter.GridViewHolder target;

  public ChannelBaseKxListAdapter$GridViewHolder_ViewBinding(
      ChannelBaseKxListAdapter.GridViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another class fails here, and the quoted
    // field name is what the failure reports. A layout that drops one of these IDs therefore
    // breaks holder creation.
    target.ivKx = Utils.findRequiredViewAsType(source, R.id.iv_kx, "field 'ivKx'", ImageView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FontTextView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.rlChanpin = Utils.findRequiredViewAsType(source, R.id.rl_chanpin, "field 'rlChanpin'", RelativeLayout.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.iv_video_player, "field 'ivVideoPlayer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelBaseKxListAdapter.GridViewHolder target = this.target;
    // unbind works only once; a second call throws instead of clearing a holder that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set drops the holder's references to the row views.
    target.ivKx = null;
    target.cbChoice = null;
    target.llChoice = null;
    target.tvContent = null;
    target.tvTool = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivVoicePlayer = null;
    target.tvReadNumber = null;
    target.rlChanpin = null;
    target.ivVideoPlayer = null;
  }
}
