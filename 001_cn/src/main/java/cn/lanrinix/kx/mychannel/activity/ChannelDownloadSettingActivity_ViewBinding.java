/*
 * Binds the activity's nine views by resource id into its fields when constructed, and clears them
 * again on unbind. The activity calls it through ButterKnife.bind in onInitLayout and unbinds it
 * in onDestroy. The constructor fails if any required id is missing from the layout or has the
 * wrong type.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelDownloadSettingActivity_ViewBinding implements Unbinder {
    private ChannelDownloadSettingActivity target;

    public ChannelDownloadSettingActivity_ViewBinding(ChannelDownloadSettingActivity target, View source) {
        this.target = target;

        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", RelativeLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", RelativeLayout.class);
        target.cbPeople = Utils.findRequiredViewAsType(source, R.id.cb_people, "field 'cbPeople'", CheckBox.class);
        target.cbNumber = Utils.findRequiredViewAsType(source, R.id.cb_number, "field 'cbNumber'", CheckBox.class);
        target.cbMoney = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'cbMoney'", CheckBox.class);
    }

    /**
     * Can run only once: a second call throws IllegalStateException because target has already
     * been cleared. Nulling the fields drops the activity's references to its views.
     */
    @Override
    public void unbind() {
        ChannelDownloadSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPeople = null;
        target.llPeople = null;
        target.tvNumber = null;
        target.llNumber = null;
        target.tvMoney = null;
        target.llMoney = null;
        target.cbPeople = null;
        target.cbNumber = null;
        target.cbMoney = null;
    }
}
