/*
 * Binds the skin list of SettingUpdateSkinActivity to its RecyclerView when constructed and clears
 * that field again on unbind.
 */
package cn.lanrinix.kx.zlty.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class SettingUpdateSkinActivity_ViewBinding implements Unbinder {
    private SettingUpdateSkinActivity target;

    public SettingUpdateSkinActivity_ViewBinding(SettingUpdateSkinActivity target, View source) {
        this.target = target;

        // ButterKnife throws if source has no rv_skin view or it is not a RecyclerView; the quoted
        // field name goes into that error message.
        target.rvSkin = Utils.findRequiredViewAsType(source, R.id.rv_skin, "field 'rvSkin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingUpdateSkinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field makes a second unbind fail at the check above instead
        // of running again.
        this.target = null;

        target.rvSkin = null;
    }
}
