/*
 * Binds the ten view fields of SystemMessageDetailActivity by resource ID when it is constructed,
 * and clears them again in unbind. findRequiredViewAsType fails at bind time if a view is missing
 * or has the wrong type. The binding can be undone only once, because target is set to null on the
 * first unbind.
 */
package cn.lanrinix.kx.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

//消息详情
public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
    private SystemMessageDetailActivity target;

    /**
     * Each lookup searches owner, and the description string names the field in the error raised
     * when the view cannot be found.
     */
    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View owner) {
        this.target = target;

        target.tvSendName = Utils.findRequiredViewAsType(owner, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(owner, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(owner, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvHandleYes = Utils.findRequiredViewAsType(owner, R.id.tv_handle_yes, "field 'tvHandleYes'", TextView.class);
        target.tvHandleNo = Utils.findRequiredViewAsType(owner, R.id.tv_handle_no, "field 'tvHandleNo'", TextView.class);
        target.llHandle = Utils.findRequiredViewAsType(owner, R.id.ll_handle, "field 'llHandle'", LinearLayout.class);
        target.ivHandleStatus = Utils.findRequiredViewAsType(owner, R.id.iv_handle_status, "field 'ivHandleStatus'", ImageView.class);
        target.tvHongbaoDetail = Utils.findRequiredViewAsType(owner, R.id.tv_hongbao_detail, "field 'tvHongbaoDetail'", AlphaTextView.class);
        target.tvHongbaoTake = Utils.findRequiredViewAsType(owner, R.id.tv_hongbao_take, "field 'tvHongbaoTake'", AlphaTextView.class);
        target.llHongbao = Utils.findRequiredViewAsType(owner, R.id.ll_hongbao, "field 'llHongbao'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Target is read and nulled before the fields are cleared, so a repeated call hits the
        // IllegalStateException.
        SystemMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSendName = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvHandleYes = null;
        target.tvHandleNo = null;
        target.llHandle = null;
        target.ivHandleStatus = null;
        target.tvHongbaoDetail = null;
        target.tvHongbaoTake = null;
        target.llHongbao = null;
    }
}
