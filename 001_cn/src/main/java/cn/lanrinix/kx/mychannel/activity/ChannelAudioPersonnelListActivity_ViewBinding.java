/*
 * ButterKnife binder that looks up ChannelAudioPersonnelListActivity's RecyclerView and add
 * ImageView by id and nulls them on unbind.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelAudioPersonnelListActivity_ViewBinding implements Unbinder {
    private ChannelAudioPersonnelListActivity target;

    public ChannelAudioPersonnelListActivity_ViewBinding(ChannelAudioPersonnelListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type.
        target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChannelAudioPersonnelListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDownload = null;
        target.ivAdd = null;
    }
}
