/*
 * Binds the five row views of a ChannelDownloadPersonAdapter.ViewHolder, including the rounded
 * avatar view, when it is constructed, and clears them in unbind.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

public class ChannelDownloadPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelDownloadPersonAdapter.ViewHolder target;

  public ChannelDownloadPersonAdapter$ViewHolder_ViewBinding(ChannelDownloadPersonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another class, so
    // the layout inflated by onCreateViewHolder must define all five.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", XCRoundRectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelDownloadPersonAdapter.ViewHolder target = this.target;
    // unbind works only once: the target is nulled first, so a repeat call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.cbCheck = null;
    target.ivNew = null;
  }
}
