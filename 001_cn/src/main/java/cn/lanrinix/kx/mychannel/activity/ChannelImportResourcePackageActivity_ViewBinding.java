/*
 * Assigns the activity's RecyclerView field from the inflated layout by id, and clears it again on
 * unbind.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelImportResourcePackageActivity_ViewBinding implements Unbinder {
    private ChannelImportResourcePackageActivity target;

    public ChannelImportResourcePackageActivity_ViewBinding(ChannelImportResourcePackageActivity target, View source) {
        this.target = target;

        // ButterKnife fails here if the view is missing or has a different type.
        target.rvImportResourcePackage = Utils.findRequiredViewAsType(source, R.id.rv_import_resource_package, "field 'rvImportResourcePackage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChannelImportResourcePackageActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImportResourcePackage = null;
    }
}
