/*
 * Connects a list-row ViewHolder to its views and later releases them. The constructor finds every
 * field's view by id in the row root and casts it to the declared widget class. unbind() clears
 * the stored holder first and then sets each field to null, so the views can be collected together
 * with the row. The constructor must run before unbind(), and unbind() may run only once.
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

public class ChannelKxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. Being null means the bindings were already cleared, which
   * unbind() checks before doing anything.
   */
  private ChannelKxListAdapter.ViewHolder target;

  public ChannelKxListAdapter$ViewHolder_ViewBinding(ChannelKxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The same iv_head id is typed here as QMUIRadiusImageView, while the grid binding reads it as
    // a plain ImageView. The list layout must therefore place that radius view under this id, or
    // the lookup fails.
    target.ivByjHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivByjHead'", QMUIRadiusImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'llHead'", AlphaLinearLayout.class);
    target.tvByjName = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'tvByjName'", TextView.class);
    target.ivByjImg = Utils.findRequiredViewAsType(source, R.id.iv_byj_img, "field 'ivByjImg'", ImageView.class);
    target.tvByjLy = Utils.findRequiredViewAsType(source, R.id.tv_byj_ly, "field 'tvByjLy'", FontTextView.class);
    target.tvByjDate = Utils.findRequiredViewAsType(source, R.id.tv_byj_date, "field 'tvByjDate'", TextView.class);
    target.tvByjYdl = Utils.findRequiredViewAsType(source, R.id.tv_byj_ydl, "field 'tvByjYdl'", TextView.class);
    target.ivByjHf = Utils.findRequiredViewAsType(source, R.id.iv_byj_hf, "field 'ivByjHf'", ImageView.class);
    target.tvByjZf = Utils.findRequiredViewAsType(source, R.id.tv_byj_zf, "field 'tvByjZf'", TextView.class);
    // Ids differ from the field names here: llByjHf is bottom_bar, layxx is container, llHead is
    // left_layout and tvDownload is first_text. Renaming an id in the layout requires changing it
    // here and in the holder's annotations.
    target.llByjHf = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'llByjHf'", LinearLayout.class);
    target.layxx = Utils.findRequiredViewAsType(source, R.id.container, "field 'layxx'", RelativeLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'tvDownload'", TextView.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llHongbao = Utils.findRequiredViewAsType(source, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
    target.tvHongbaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_title, "field 'tvHongbaoTitle'", TextView.class);
    target.tvHongbaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_desc, "field 'tvHongbaoDesc'", TextView.class);
    target.ivKaxinType = Utils.findRequiredViewAsType(source, R.id.iv_kaxin_type, "field 'ivKaxinType'", ImageView.class);
    target.tvChanpinPrice = Utils.findRequiredViewAsType(source, R.id.tv_chanpin_price, "field 'tvChanpinPrice'", TextView.class);
    target.tvHongbaoTake = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_take, "field 'tvHongbaoTake'", TextView.class);
    target.tvHongbaoDelete = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_delete, "field 'tvHongbaoDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelKxListAdapter.ViewHolder target = this.target;
    // Stops a repeated unbind() with IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field clearing matches the constructor's assignments one to one. A field added to the
    // holder must appear in both places, or it keeps its view after unbind.
    target.ivByjHead = null;
    target.llHead = null;
    target.tvByjName = null;
    target.ivByjImg = null;
    target.tvByjLy = null;
    target.tvByjDate = null;
    target.tvByjYdl = null;
    target.ivByjHf = null;
    target.tvByjZf = null;
    target.llByjHf = null;
    target.layxx = null;
    target.tvLoading = null;
    target.ivVoicePlayer = null;
    target.ivDownload = null;
    target.tvDownload = null;
    target.llDownload = null;
    target.llHongbao = null;
    target.tvHongbaoTitle = null;
    target.tvHongbaoDesc = null;
    target.ivKaxinType = null;
    target.tvChanpinPrice = null;
    target.tvHongbaoTake = null;
    target.tvHongbaoDelete = null;
  }
}
