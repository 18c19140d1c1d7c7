/*
 * Connects the eight fields of OrderAdapter.ViewHolderDownload to the views of one download row,
 * and can later release them. The constructor resolves each field by id and expected type. unbind
 * nulls every field and throws if it is called a second time.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.zlty.R;

public class OrderAdapter$ViewHolderDownload_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * released.
   */
  private OrderAdapter.ViewHolderDownload target;

  public OrderAdapter$ViewHolderDownload_ViewBinding(OrderAdapter.ViewHolderDownload target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw. The quoted field name
    // appears in the error.
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The only non-text view here. Its lookup requires an ImageView.
    target.ivDownloadImage = Utils.findRequiredViewAsType(source, R.id.iv_download_image, "field 'ivDownloadImage'", ImageView.class);
    target.tvDownloadNumber = Utils.findRequiredViewAsType(source, R.id.tv_download_number, "field 'tvDownloadNumber'", TextView.class);
    target.tvSendMan = Utils.findRequiredViewAsType(source, R.id.tv_send_man, "field 'tvSendMan'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolderDownload target = this.target;
    // Clearing the reference first makes a repeated unbind throw here, rather than touching the
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder no longer keeps references to the row's views.
    target.tvOrderCode = null;
    target.tvType = null;
    target.tvName = null;
    target.tvMoney = null;
    target.ivDownloadImage = null;
    target.tvDownloadNumber = null;
    target.tvSendMan = null;
    target.tvDate = null;
  }
}
