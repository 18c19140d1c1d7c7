/*
 * Binds the two views of ChannelMakeElecCoverChoiceActivity. The constructor finds the recycler
 * view and the refresh layout in the given root and stores them on the activity; unbind clears
 * them again.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelMakeElecCoverChoiceActivity_ViewBinding implements Unbinder {
  private ChannelMakeElecCoverChoiceActivity target;

  public ChannelMakeElecCoverChoiceActivity_ViewBinding(ChannelMakeElecCoverChoiceActivity target,
      View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChannelMakeElecCoverChoiceActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
