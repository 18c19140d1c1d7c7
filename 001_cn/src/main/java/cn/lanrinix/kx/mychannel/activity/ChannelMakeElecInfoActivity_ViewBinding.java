/*
 * Binds the six list-item rows of ChannelMakeElecInfoActivity by id from the given root view, and
 * clears them again in unbind. The activity calls unbind from onDestroy, so those fields must not
 * be used after that.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

public class ChannelMakeElecInfoActivity_ViewBinding implements Unbinder {
  private ChannelMakeElecInfoActivity target;

  public ChannelMakeElecInfoActivity_ViewBinding(ChannelMakeElecInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ComListItemView, and the
    // message names the field.
    target.itemOrderName = Utils.findRequiredViewAsType(source, R.id.item_order_name, "field 'itemOrderName'", ComListItemView.class);
    target.itemTemplate = Utils.findRequiredViewAsType(source, R.id.item_template, "field 'itemTemplate'", ComListItemView.class);
    target.itemMainTitle = Utils.findRequiredViewAsType(source, R.id.item_main_title, "field 'itemMainTitle'", ComListItemView.class);
    target.itemSecTitle = Utils.findRequiredViewAsType(source, R.id.item_sec_title, "field 'itemSecTitle'", ComListItemView.class);
    target.itemCoverImage = Utils.findRequiredViewAsType(source, R.id.item_cover_image, "field 'itemCoverImage'", ComListItemView.class);
    target.itemKaxinNumber = Utils.findRequiredViewAsType(source, R.id.item_kaxin_number, "field 'itemKaxinNumber'", ComListItemView.class);
  }

  @Override
  public void unbind() {
    ChannelMakeElecInfoActivity target = this.target;
    // target is cleared before the fields are, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderName = null;
    target.itemTemplate = null;
    target.itemMainTitle = null;
    target.itemSecTitle = null;
    target.itemCoverImage = null;
    target.itemKaxinNumber = null;
  }
}
