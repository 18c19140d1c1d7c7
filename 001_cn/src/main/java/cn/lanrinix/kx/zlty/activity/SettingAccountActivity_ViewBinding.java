/*
 * Wires SettingAccountActivity's fifteen annotated view fields to views in the inflated layout,
 * and clears them again on unbind.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;

public class SettingAccountActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private SettingAccountActivity target;

    /**
     * Each lookup finds the id under source and casts the view to the given type. A missing view
     * makes ButterKnife throw, and the quoted field name goes into its message. The fields are
     * assigned directly from this class, so they cannot be private in the activity.
     */
    public SettingAccountActivity_ViewBinding(SettingAccountActivity target, View source) {
        this.target = target;

        target.tvPayManagerTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_manager_tips, "field 'tvPayManagerTips'", TextView.class);
        target.llPayManager = Utils.findRequiredViewAsType(source, R.id.ll_pay_manager, "field 'llPayManager'", LinearLayout.class);
        target.tvLoginPasswordTips = Utils.findRequiredViewAsType(source, R.id.tv_login_password_tips, "field 'tvLoginPasswordTips'", TextView.class);
        target.llLoginPassword = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'llLoginPassword'", LinearLayout.class);
        target.tvIdCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_id_check_tips, "field 'tvIdCheckTips'", TextView.class);
        target.llIdCheck = Utils.findRequiredViewAsType(source, R.id.ll_id_check, "field 'llIdCheck'", LinearLayout.class);
        target.tvWeixinBindTips = Utils.findRequiredViewAsType(source, R.id.tv_weixin_bind_tips, "field 'tvWeixinBindTips'", TextView.class);
        target.llWeixinBind = Utils.findRequiredViewAsType(source, R.id.ll_weixin_bind, "field 'llWeixinBind'", LinearLayout.class);
        target.tvQqBindTips = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind_tips, "field 'tvQqBindTips'", TextView.class);
        target.llQqBind = Utils.findRequiredViewAsType(source, R.id.ll_qq_bind, "field 'llQqBind'", LinearLayout.class);
        target.ivQQRow = Utils.findRequiredViewAsType(source, R.id.iv_qq_row, "field 'ivQQRow'", ImageView.class);
        target.ivWeixinRow = Utils.findRequiredViewAsType(source, R.id.iv_weixin_row, "field 'ivWeixinRow'", ImageView.class);
        target.itemInvoice = Utils.findRequiredViewAsType(source, R.id.item_invoice, "field 'itemInvoice'", ComListItemView.class);
        target.itemCompany = Utils.findRequiredViewAsType(source, R.id.item_company, "field 'itemCompany'", ComListItemView.class);
        target.tvLogoOff = Utils.findRequiredViewAsType(source, R.id.tv_logo_off, "field 'tvLogoOff'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingAccountActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is set to null, so the activity no longer holds its views after its
        // onDestroy calls unbind.
        target.tvPayManagerTips = null;
        target.llPayManager = null;
        target.tvLoginPasswordTips = null;
        target.llLoginPassword = null;
        target.tvIdCheckTips = null;
        target.llIdCheck = null;
        target.tvWeixinBindTips = null;
        target.llWeixinBind = null;
        target.tvQqBindTips = null;
        target.llQqBind = null;
        target.ivQQRow = null;
        target.ivWeixinRow = null;
        target.itemInvoice = null;
        target.itemCompany = null;
        target.tvLogoOff = null;
    }
}
