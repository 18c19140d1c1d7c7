/*
 * Binds the channel list's RecyclerView and refresh layout into the activity, and clears both
 * fields again on unbind.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleChannelListActivity_ViewBinding implements Unbinder {
  private SaleChannelListActivity target;

  public SaleChannelListActivity_ViewBinding(SaleChannelListActivity target, View source) {
    this.target = target;

    // Both lookups fail at once if the layout lacks the id or holds another view type.
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SaleChannelListActivity target = this.target;
    // Calling unbind twice throws. Afterwards both fields are null, which is the case
    // stopRefreshing checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChannel = null;
    target.refreshLayout = null;
  }
}
