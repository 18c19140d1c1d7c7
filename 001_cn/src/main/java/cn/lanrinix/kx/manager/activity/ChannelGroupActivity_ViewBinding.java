/*
 * Looks up the recycler view and refresh layout by id inside the given view and assigns them to
 * the ChannelGroupActivity fields, failing if either id is missing or has another type. unbind()
 * clears both fields and may run only once.
 */
package cn.lanrinix.kx.manager.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.manager.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelGroupActivity_ViewBinding implements Unbinder {
  private ChannelGroupActivity target;

  public ChannelGroupActivity_ViewBinding(ChannelGroupActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChannelGroupActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
