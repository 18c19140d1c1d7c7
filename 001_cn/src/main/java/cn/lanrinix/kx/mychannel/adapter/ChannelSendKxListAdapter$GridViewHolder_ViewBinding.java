/*
 * Looks up every view of a grid cell by id and stores it in the cell holder's fields, then clears
 * those fields again on unbind. All lookups happen once in the constructor; unbind reverses them
 * and can run only once, because it drops its own reference to the holder before touching the
 * fields.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.FontTextView;

public class ChannelSendKxListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private ChannelSendKxListAdapter.GridViewHolder target;

  public ChannelSendKxListAdapter$GridViewHolder_ViewBinding(ChannelSendKxListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the cell view or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.ivKx = Utils.findRequiredViewAsType(source, R.id.iv_kx, "field 'ivKx'", ImageView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FontTextView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.ivKaxinType = Utils.findRequiredViewAsType(source, R.id.iv_kaxin_type, "field 'ivKaxinType'", ImageView.class);
    target.tvChanpinPrice = Utils.findRequiredViewAsType(source, R.id.tv_chanpin_price, "field 'tvChanpinPrice'", TextView.class);
    target.tvHongbaoTake = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_take, "field 'tvHongbaoTake'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelSendKxListAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call throws at the check above.
    this.target = null;

    // Nulling every field lets the holder stop referencing the cell's views after unbinding.
    target.ivKx = null;
    target.llChoice = null;
    target.tvContent = null;
    target.tvTool = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivVoicePlayer = null;
    target.tvLoading = null;
    target.tvDownload = null;
    target.ivKaxinType = null;
    target.tvChanpinPrice = null;
    target.tvHongbaoTake = null;
  }
}
