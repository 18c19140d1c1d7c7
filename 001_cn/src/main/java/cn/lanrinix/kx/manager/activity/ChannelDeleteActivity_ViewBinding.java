/*
 * ButterKnife binding for ChannelDeleteActivity: the constructor looks up recycler_list and
 * refresh_layout in source and assigns them to the activity's fields, failing if either is missing
 * or of another type. unbind nulls those fields and its own target, so a second call throws
 * IllegalStateException.
 */
package cn.lanrinix.kx.manager.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelDeleteActivity_ViewBinding implements Unbinder {
    private ChannelDeleteActivity target;

    public ChannelDeleteActivity_ViewBinding(ChannelDeleteActivity target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChannelDeleteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerview = null;
            target.refreshLayout = null;
        }
    }
}
