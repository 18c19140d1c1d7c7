/*
 * Assigns each @BindView field of SaleProvideActivity from the given root view and clears them
 * again later. ButterKnife.bind locates this class by its _ViewBinding name suffix and calls the
 * constructor; the activity's onDestroy calls unbind. Each lookup is required, so a layout missing
 * any of these ids fails at bind time with ButterKnife's error naming the field, and each view is
 * cast to the field's declared type.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class SaleProvideActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; nulling it marks the binding as used up.
     */
    private SaleProvideActivity target;

    public SaleProvideActivity_ViewBinding(SaleProvideActivity target, View source) {
        this.target = target;

        target.tvNumberTips = Utils.findRequiredViewAsType(source, R.id.tv_number_tips, "field 'tvNumberTips'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etEventName = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'etEventName'", XzbqAndHzzsEditText.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", XzbqAndHzzsEditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", XzbqAndHzzsEditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.cbModeWeixin = Utils.findRequiredViewAsType(source, R.id.cb_mode_weixin, "field 'cbModeWeixin'", CheckBox.class);
        target.llModeWeixin = Utils.findRequiredViewAsType(source, R.id.ll_mode_weixin, "field 'llModeWeixin'", AlphaLinearLayout.class);
        target.cbModeChannel = Utils.findRequiredViewAsType(source, R.id.cb_mode_channel, "field 'cbModeChannel'", CheckBox.class);
        target.llModeChannel = Utils.findRequiredViewAsType(source, R.id.ll_mode_channel, "field 'llModeChannel'", AlphaLinearLayout.class);
        target.llEventName = Utils.findRequiredViewAsType(source, R.id.ll_event_name, "field 'llEventName'", LinearLayout.class);
        target.llEndDate = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
        // lineWeixin is declared as a plain View, so it is looked up without a cast.
        target.lineWeixin = Utils.findRequiredView(source, R.id.line_weixin, "field 'lineWeixin'");
    }

    @Override
    public void unbind() {
        SaleProvideActivity target = this.target;
        // Unbinding twice throws instead of nulling fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumberTips = null;
        target.etNumber = null;
        target.etEventName = null;
        target.tvEndTime = null;
        target.etTitle = null;
        target.etDesc = null;
        target.ivIcon = null;
        target.cbModeWeixin = null;
        target.llModeWeixin = null;
        target.cbModeChannel = null;
        target.llModeChannel = null;
        target.llEventName = null;
        target.llEndDate = null;
        target.lineWeixin = null;
    }
}
