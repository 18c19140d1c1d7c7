/*
 * ButterKnife binder that looks up ChannelApplyMainManagerActivity's RecyclerView and
 * SmartRefreshLayout in the view tree and nulls them again on unbind.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelApplyMainManagerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ChannelApplyMainManagerActivity target;

    public ChannelApplyMainManagerActivity_ViewBinding(ChannelApplyMainManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, quoting the
        // field name in the message.
        target.rvApplyMain = Utils.findRequiredViewAsType(source, R.id.rv_apply_main, "field 'rvApplyMain'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChannelApplyMainManagerActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvApplyMain = null;
        target.refreshLayout = null;
    }
}
