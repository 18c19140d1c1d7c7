/*
 * Binds the eight annotated view fields of ChannelKxSjFragment from its inflated layout by id:
 * text views, a chat row, the list, a round badge image, a toggle icon, the refresh layout and the
 * tab bar. Each lookup requires the view to exist with the stated type, so a layout missing one of
 * these ids fails while binding rather than later. unbind clears the same eight fields, and it is
 * allowed to run only once per binding.
 */
package cn.lanrinix.kx.mychannel.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.CircleImageView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelKxSjFragment_ViewBinding implements Unbinder {
  private ChannelKxSjFragment target;


  public ChannelKxSjFragment_ViewBinding(ChannelKxSjFragment target, View source) {
    this.target = target;


    target.tvSjNum = Utils.findRequiredViewAsType(source, R.id.tv_sj_num, "field 'tvSjNum'", TextView.class);
    target.tvTextChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvTextChat'", TextView.class);
    target.llTextChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llTextChat'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The badge must be a CircleImageView in the layout, not just any ImageView, or this lookup
    // fails.
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", CircleImageView.class);

    target.ivShowToggle = Utils.findRequiredViewAsType(source, R.id.iv_show_toggle, "field 'ivShowToggle'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabGroup'", TabLayout.class);

  }

  @Override
  public void unbind() {
    ChannelKxSjFragment target = this.target;
    // Guards against double unbinding; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvSjNum = null;
    target.tvTextChat = null;
    target.llTextChat = null;
    target.rvList = null;
    target.ivBadge= null;

    target.ivShowToggle = null;
    target.refreshLayout = null;

    target.tabGroup = null;
  }
}
