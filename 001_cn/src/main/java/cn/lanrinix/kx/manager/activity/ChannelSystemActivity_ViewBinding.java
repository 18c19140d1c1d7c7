/*
 * Looks up the two views that ChannelSystemActivity marks with @BindView in the given view tree
 * and assigns them to its fields. unbind sets those fields back to null and drops the reference to
 * the activity.
 */
package cn.lanrinix.kx.manager.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelSystemActivity_ViewBinding implements Unbinder {
    private ChannelSystemActivity target;

    public ChannelSystemActivity_ViewBinding(ChannelSystemActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChannelSystemActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
