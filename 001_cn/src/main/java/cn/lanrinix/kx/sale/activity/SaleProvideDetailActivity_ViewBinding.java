/*
 * Assigns and clears the two bound views of SaleProvideDetailActivity; ButterKnife.bind finds this
 * class by name, each lookup fails at bind time if its id is missing from the layout, and unbind
 * throws if called a second time.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleProvideDetailActivity_ViewBinding implements Unbinder {
    private SaleProvideDetailActivity target;

    public SaleProvideDetailActivity_ViewBinding(SaleProvideDetailActivity target, View source) {
        this.target = target;

        target.rvSale = Utils.findRequiredViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SaleProvideDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSale = null;
        target.refreshLayout = null;
    }
}
