/*
 * Wires the three annotated fields of ChannelKxFjFragment to views in the inflated layout by id.
 * Each lookup fails at once if a view is missing or has the wrong type. unbind nulls all three
 * fields and may run only once.
 */
package cn.lanrinix.kx.mychannel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelKxFjFragment_ViewBinding implements Unbinder {
  private ChannelKxFjFragment target;



  public ChannelKxFjFragment_ViewBinding(ChannelKxFjFragment target, View source) {
    this.target = target;


    target.tvSjNum = Utils.findRequiredViewAsType(source, R.id.tv_sj_num, "field 'tvSjNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvSend = Utils.findRequiredViewAsType(source, R.id.rv_send, "field 'rvSend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelKxFjFragment target = this.target;
    // A second unbind finds target already null and throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvSjNum = null;
    target.refreshLayout = null;

    target.rvSend = null;
  }
}
