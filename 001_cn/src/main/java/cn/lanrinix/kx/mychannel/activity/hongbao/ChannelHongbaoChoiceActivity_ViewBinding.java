/*
 * ButterKnife binding that fills the activity's three view fields from the given source view and
 * clears them again on unbind. Each lookup requires a view with that id and type in the source.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelHongbaoChoiceActivity_ViewBinding implements Unbinder {
    private ChannelHongbaoChoiceActivity target;

    public ChannelHongbaoChoiceActivity_ViewBinding(ChannelHongbaoChoiceActivity target, View source) {
        this.target = target;
        target.cbChannel = Utils.findRequiredViewAsType(source, R.id.cb_channel, "field 'cbChannel'", CheckBox.class);
        target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws; target is cleared before the fields so the
        // binding cannot be reused.
        ChannelHongbaoChoiceActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.cbChannel = null;
        activity.llChannel = null;
        activity.rvMember = null;
    }
}
