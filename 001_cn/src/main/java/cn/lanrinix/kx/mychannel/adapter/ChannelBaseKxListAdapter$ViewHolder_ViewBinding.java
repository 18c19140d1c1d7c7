/*
 * Connects the list row holder of ChannelBaseKxListAdapter to its views. The constructor finds
 * each required view by ID in the inflated row and assigns it, cast to the field's type, into the
 * holder. unbind clears the same fields and works only once.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

public class ChannelBaseKxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelBaseKxListAdapter.ViewHolder target;

  public ChannelBaseKxListAdapter$ViewHolder_ViewBinding(ChannelBaseKxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ivHead is looked up as XCRoundRectImageView here, while the grid holder uses a plain
    // ImageView for the same ID. The lookup checks the class, so this row's layout must use the
    // rounded view.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", XCRoundRectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.ivByjImg = Utils.findRequiredViewAsType(source, R.id.iv_byj_img, "field 'ivByjImg'", ImageView.class);
    target.tvByjDate = Utils.findRequiredViewAsType(source, R.id.tv_byj_date, "field 'tvByjDate'", TextView.class);
    target.tvTools = Utils.findRequiredViewAsType(source, R.id.tv_tools, "field 'tvTools'", TextView.class);
    // tvByjLy must be a FontTextView in the layout, not just any TextView.
    target.tvByjLy = Utils.findRequiredViewAsType(source, R.id.tv_byj_ly, "field 'tvByjLy'", FontTextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelBaseKxListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.cbChoice = null;
    target.llChoice = null;
    target.ivByjImg = null;
    target.tvByjDate = null;
    target.tvTools = null;
    target.tvByjLy = null;
    target.ivVoicePlayer = null;
  }
}
