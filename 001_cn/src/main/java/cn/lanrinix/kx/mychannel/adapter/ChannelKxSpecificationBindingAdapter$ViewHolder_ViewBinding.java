/*
 * Connects the binding row holder's box, name and range fields to the views with those ids, and
 * clears them again on unbind.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelKxSpecificationBindingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelKxSpecificationBindingAdapter.ViewHolder target;
    
    /**
     * A missing id or a view of another type stops with an exception naming the field in the
     * quoted text, so the row layout must keep all three ids.
     */
    public ChannelKxSpecificationBindingAdapter$ViewHolder_ViewBinding(ChannelKxSpecificationBindingAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.cbBinding = Utils.findRequiredViewAsType(source, R.id.cb_binding, "field 'cbBinding'", CheckBox.class);
        target.tvBinding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tvBinding'", TextView.class);
        target.tvBindingRange = Utils.findRequiredViewAsType(source, R.id.tv_binding_range, "field 'tvBindingRange'", TextView.class);
    }
    
    @Override
    public void unbind() {
        // Nulling the stored target before the fields makes a second unbind throw.
        ChannelKxSpecificationBindingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.cbBinding = null;
        target.tvBinding = null;
        target.tvBindingRange = null;
    }
}
