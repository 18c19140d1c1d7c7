/*
 * Binds the date TextView and the FontTextView content field of a HdContentAdapter.ViewHolder to
 * one inflated row, and nulls both in unbind, which throws if called twice.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.FontTextView;

public class HdContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HdContentAdapter.ViewHolder holder;

  public HdContentAdapter$ViewHolder_ViewBinding(HdContentAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or a wrong view type fails here with an exception naming the field.
    holder.tvHdnrDate = Utils.findRequiredViewAsType(source, R.id.tv_hdnr_date, "field 'tvHdnrDate'", TextView.class);
    holder.tvHdnrNr = Utils.findRequiredViewAsType(source, R.id.tv_hdnr_nr, "field 'tvHdnrNr'", FontTextView.class);
  }

  @Override
  public void unbind() {
    HdContentAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvHdnrDate = null;
    holder.tvHdnrNr = null;
  }
}
