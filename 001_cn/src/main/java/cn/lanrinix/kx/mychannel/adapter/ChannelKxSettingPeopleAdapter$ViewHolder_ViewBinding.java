/*
 * Connects the people row holder's avatar, name and phone fields to the views with those ids, and
 * clears them again on unbind.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelKxSettingPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelKxSettingPeopleAdapter.ViewHolder target;
    
    /**
     * A missing id or a view of another type stops with an exception naming the field in the
     * quoted text.
     */
    public ChannelKxSettingPeopleAdapter$ViewHolder_ViewBinding(ChannelKxSettingPeopleAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }
    
    @Override
    public void unbind() {
        // Nulling the stored target first makes a repeated unbind throw instead of clearing twice.
        ChannelKxSettingPeopleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;
    }
}
