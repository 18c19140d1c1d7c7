/*
 * Connects the member row holder's six view fields to the views with matching ids in a row, and
 * clears those fields again on unbind. Construction fills every field once, and unbind may run
 * only once after it.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

public class ChannelKxMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChannelKxMemberAdapter.ViewHolder target;
    
    /**
     * Each lookup stops with an exception naming the field in the quoted text if the row lacks the
     * id or holds a view of another type, so the layout and the holder must change together.
     */
    public ChannelKxMemberAdapter$ViewHolder_ViewBinding(ChannelKxMemberAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.ivMemberHead = Utils.findRequiredViewAsType(source, R.id.iv_member_head, "field 'ivMemberHead'", XCRoundRectImageView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        target.cbSingle = Utils.findRequiredViewAsType(source, R.id.cb_single, "field 'cbSingle'", CheckBox.class);
        target.cbMultiple = Utils.findRequiredViewAsType(source, R.id.cb_multiple, "field 'cbMultiple'", CheckBox.class);
        target.vShortLine = Utils.findRequiredView(source, R.id.v_short_line, "field 'vShortLine'");
        target.vLongLine = Utils.findRequiredView(source, R.id.v_long_line, "field 'vLongLine'");
    }
    
    @Override
    public void unbind() {
        // Nulling the stored target before clearing the fields makes a second unbind find null and
        // throw.
        ChannelKxMemberAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.ivMemberHead = null;
        target.tvMemberName = null;
        target.cbSingle = null;
        target.cbMultiple = null;
        target.vShortLine = null;
        target.vLongLine = null;
    }
}
