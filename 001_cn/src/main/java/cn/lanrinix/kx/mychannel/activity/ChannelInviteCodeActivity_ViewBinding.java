/*
 * Assigns the activity's invite-code text view and reset button from the inflated layout by id,
 * and sets both to null on unbind.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelInviteCodeActivity_ViewBinding implements Unbinder {
    private ChannelInviteCodeActivity target;

    public ChannelInviteCodeActivity_ViewBinding(ChannelInviteCodeActivity target, View source) {
        this.target = target;

        // Each lookup fails here if the view is missing or has a different type.
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.btnInviteCodeReset = Utils.findRequiredViewAsType(source, R.id.btn_invite_code_reset, "field 'btnInviteCodeReset'", Button.class);
    }

    @Override
    public void unbind() {
        ChannelInviteCodeActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInviteCode = null;
        target.btnInviteCodeReset = null;
    }
}
