/*
 * Fills the list-row holder's view fields by looking each one up by id in the inflated row, and
 * clears them again on unbind. The constructor does every lookup in one pass, so a layout that
 * lacks any of these ids fails while the holder is being built. Unbind nulls its own reference
 * first and so can run only once.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.FontTextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ChannelSendKxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run.
   */
  private ChannelSendKxListAdapter.ViewHolder target;

  public ChannelSendKxListAdapter$ViewHolder_ViewBinding(ChannelSendKxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Several fields differ from their ids, such as this one on iv_head and the ones below on
    // tv_name and ll_hf; the quoted label carries the field name, so a lookup error points to the
    // holder field rather than to the id.
    target.ivByjHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivByjHead'", QMUIRadiusImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", AlphaLinearLayout.class);
    target.tvByjName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvByjName'", TextView.class);
    target.ivByjImg = Utils.findRequiredViewAsType(source, R.id.iv_byj_img, "field 'ivByjImg'", ImageView.class);
    target.tvByjLy = Utils.findRequiredViewAsType(source, R.id.tv_byj_ly, "field 'tvByjLy'", FontTextView.class);
    target.tvByjDate = Utils.findRequiredViewAsType(source, R.id.tv_byj_date, "field 'tvByjDate'", TextView.class);
    target.ivByjHf = Utils.findRequiredViewAsType(source, R.id.iv_byj_hf, "field 'ivByjHf'", ImageView.class);
    target.tvByjZf = Utils.findRequiredViewAsType(source, R.id.tv_byj_zf, "field 'tvByjZf'", TextView.class);
    target.llByjHf = Utils.findRequiredViewAsType(source, R.id.ll_hf, "field 'llByjHf'", LinearLayout.class);
    // The row's clickable container; the adapter attaches the item tap listener to this view, not
    // to the whole row.
    target.layxx = Utils.findRequiredViewAsType(source, R.id.layxx, "field 'layxx'", RelativeLayout.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llHongbao = Utils.findRequiredViewAsType(source, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
    target.tvHongbaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_title, "field 'tvHongbaoTitle'", TextView.class);
    target.tvHongbaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_desc, "field 'tvHongbaoDesc'", TextView.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    // These last three views are also bound in the grid holder under the same ids, so the adapter
    // fills both row kinds with the same helper calls.
    target.ivKaxinType = Utils.findRequiredViewAsType(source, R.id.iv_kaxin_type, "field 'ivKaxinType'", ImageView.class);
    target.tvChanpinPrice = Utils.findRequiredViewAsType(source, R.id.tv_chanpin_price, "field 'tvChanpinPrice'", TextView.class);
    target.tvHongbaoTake = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_take, "field 'tvHongbaoTake'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelSendKxListAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the holder stop pointing at the row's views after unbinding.
    target.ivByjHead = null;
    target.llHead = null;
    target.tvByjName = null;
    target.ivByjImg = null;
    target.tvByjLy = null;
    target.tvByjDate = null;
    target.ivByjHf = null;
    target.tvByjZf = null;
    target.llByjHf = null;
    target.layxx = null;
    target.ivVoicePlayer = null;
    target.tvLoading = null;
    target.ivDownload = null;
    target.tvDownload = null;
    target.llDownload = null;
    target.llHongbao = null;
    target.tvHongbaoTitle = null;
    target.tvHongbaoDesc = null;
    target.llTools = null;
    target.ivKaxinType = null;
    target.tvChanpinPrice = null;
    target.tvHongbaoTake = null;
  }
}
