/*
 * Looks up the three views of ChannelUpdateMoneyActivity by id in the given root, each checked
 * through ButterKnife's Utils to be present and of the expected type, and stores them in the
 * activity's fields. unbind clears those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;

public class ChannelUpdateMoneyActivity_ViewBinding implements Unbinder {
    private ChannelUpdateMoneyActivity target;

    public ChannelUpdateMoneyActivity_ViewBinding(ChannelUpdateMoneyActivity target, View source) {
        this.target = target;

        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", DecimalPointTwoEditText.class);
        target.tvMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_money_tips, "field 'tvMoneyTips'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelUpdateMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMoney = null;
        target.tvMoneyTips = null;
        target.tvUnit = null;
    }
}
