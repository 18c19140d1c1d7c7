/*
 * Fills the fragment's @BindView fields with the views found by id in the inflated layout, and
 * sets them back to null on unbind. The fragment's null checks on tvYear and refreshLayout rely on
 * that reset to tell when its views are gone.
 */
package cn.lanrinix.kx.mychannel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.HScrollView;
import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelWalletSaveFragment_ViewBinding implements Unbinder {
  private ChannelWalletSaveFragment target;

  /**
   * Each lookup fails at bind time if the id is missing or the view has another type; the quoted
   * field name appears in the error.
   */
  public ChannelWalletSaveFragment_ViewBinding(ChannelWalletSaveFragment target, View source) {
    this.target = target;

    target.ivLastYear = Utils.findRequiredViewAsType(source, R.id.iv_last_year, "field 'ivLastYear'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.ivNextYear = Utils.findRequiredViewAsType(source, R.id.iv_next_year, "field 'ivNextYear'", ImageView.class);
    target.hsvHead = Utils.findRequiredViewAsType(source, R.id.hsv_head, "field 'hsvHead'", HScrollView.class);
    target.rvWalletDetail = Utils.findRequiredViewAsType(source, R.id.rv_wallet_detail, "field 'rvWalletDetail'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvHasUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_has_use_money, "field 'tvHasUseMoney'", TextView.class);
    target.tvCanUseBalance = Utils.findRequiredViewAsType(source, R.id.tv_can_use_balance, "field 'tvCanUseBalance'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChannelWalletSaveFragment target = this.target;
    // target is cleared before the fields, so a second unbind sees null and throws instead of
    // unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the views, and the fragment treats a null view field
    // as "views gone".
    target.ivLastYear = null;
    target.tvYear = null;
    target.ivNextYear = null;
    target.hsvHead = null;
    target.rvWalletDetail = null;
    target.tvTotalMoney = null;
    target.tvHasUseMoney = null;
    target.tvCanUseBalance = null;
    target.refreshLayout = null;
  }
}
