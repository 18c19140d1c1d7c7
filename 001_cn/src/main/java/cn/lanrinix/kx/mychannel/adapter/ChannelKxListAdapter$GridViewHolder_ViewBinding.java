/*
 * Connects a GridViewHolder to the views of one grid row and later disconnects them. The
 * constructor looks up each view by id inside the row's root view and stores it in the matching
 * holder field. unbind() drops the holder reference and then nulls every field, so the holder no
 * longer keeps those views reachable. A single instance binds once and unbinds once.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.FontTextView;

public class ChannelKxListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is set by the constructor, becomes null on unbind(), and
   * doubles as the flag that unbind() has already run.
   */
  private ChannelKxListAdapter.GridViewHolder target;

  public ChannelKxListAdapter$GridViewHolder_ViewBinding(ChannelKxListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or the view found is not
    // of the requested class. The quoted field name appears in that error message.
    target.ivKx = Utils.findRequiredViewAsType(source, R.id.iv_kx, "field 'ivKx'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FontTextView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // Several ids do not follow the field names: tvName reads type_label, tvDate reads second_text
    // and tvDownload reads first_text. Layout changes must keep these ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'tvDate'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'tvDownload'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
    target.ivKaxinType = Utils.findRequiredViewAsType(source, R.id.iv_kaxin_type, "field 'ivKaxinType'", ImageView.class);
    target.tvChanpinPrice = Utils.findRequiredViewAsType(source, R.id.tv_chanpin_price, "field 'tvChanpinPrice'", TextView.class);
    target.tvHongbaoTake = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_take, "field 'tvHongbaoTake'", TextView.class);
    target.tvHongbaoDelete = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_delete, "field 'tvHongbaoDelete'", TextView.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, R.id.iv_video_player, "field 'ivVideoPlayer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelKxListAdapter.GridViewHolder target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKx = null;
    target.tvContent = null;
    target.tvTool = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvLoading = null;
    target.tvDownload = null;
    target.tvReadNumber = null;
    target.ivVoicePlayer = null;
    target.ivKaxinType = null;
    target.tvChanpinPrice = null;
    target.tvHongbaoTake = null;
    target.tvHongbaoDelete = null;
    target.ivVideoPlayer = null;
  }
}
