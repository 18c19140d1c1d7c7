/*
 * Binds the five list-item rows of ChannelMakeElectronicActivity by id from the given root view,
 * and sets them to null in unbind. The activity calls unbind from onDestroy, after which the rows
 * must not be used.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

public class ChannelMakeElectronicActivity_ViewBinding implements Unbinder {
  private ChannelMakeElectronicActivity target;

  public ChannelMakeElectronicActivity_ViewBinding(ChannelMakeElectronicActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ComListItemView, and the
    // message names the field.
    target.itemOrderName = Utils.findRequiredViewAsType(source, R.id.item_order_name, "field 'itemOrderName'", ComListItemView.class);
    target.itemTemplate = Utils.findRequiredViewAsType(source, R.id.item_template, "field 'itemTemplate'", ComListItemView.class);
    target.itemMainTitle = Utils.findRequiredViewAsType(source, R.id.item_main_title, "field 'itemMainTitle'", ComListItemView.class);
    target.itemSecTitle = Utils.findRequiredViewAsType(source, R.id.item_sec_title, "field 'itemSecTitle'", ComListItemView.class);
    target.itemCoverImage = Utils.findRequiredViewAsType(source, R.id.item_cover_image, "field 'itemCoverImage'", ComListItemView.class);
  }

  @Override
  public void unbind() {
    ChannelMakeElectronicActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before the row fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderName = null;
    target.itemTemplate = null;
    target.itemMainTitle = null;
    target.itemSecTitle = null;
    target.itemCoverImage = null;
  }
}
