/*
 * Binds the views of ChannelHongbaoInputActivity's layout into its twelve view fields, and clears
 * them again. The constructor looks up each view by id in the given source view and casts it to
 * the field's type. unbind nulls the same fields and can succeed only once per instance.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelHongbaoInputActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private ChannelHongbaoInputActivity target;

    /**
     * Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw
     * with the quoted field name in its message, so the layout and these fields must stay in step.
     */
    public ChannelHongbaoInputActivity_ViewBinding(ChannelHongbaoInputActivity target, View source) {
        this.target = target;

        target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", DecimalPointTwoEditText.class);
        target.tvCurrentType = Utils.findRequiredViewAsType(source, R.id.tv_current_type, "field 'tvCurrentType'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvUpdateType = Utils.findRequiredViewAsType(source, R.id.tv_update_type, "field 'tvUpdateType'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tvMemberNumber'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.llChannelHongbao = Utils.findRequiredViewAsType(source, R.id.ll_channel_hongbao, "field 'llChannelHongbao'", LinearLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", XzbqAndHzzsEditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", XzbqAndHzzsEditText.class);
        target.tvBackTips = Utils.findRequiredViewAsType(source, R.id.tv_back_tips, "field 'tvBackTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelHongbaoInputActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer keeps the activity reachable.
        this.target = null;

        // Nulling each field drops the activity's references to its views; this list must match
        // the one filled in the constructor.
        target.tvMoneyType = null;
        target.etMoney = null;
        target.tvCurrentType = null;
        target.tvTips = null;
        target.tvUpdateType = null;
        target.etNumber = null;
        target.tvMemberNumber = null;
        target.tvTotalMoney = null;
        target.llChannelHongbao = null;
        target.etTitle = null;
        target.etDesc = null;
        target.tvBackTips = null;
    }
}
