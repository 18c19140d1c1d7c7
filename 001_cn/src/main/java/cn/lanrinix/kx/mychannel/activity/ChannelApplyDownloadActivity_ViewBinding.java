/*
 * Wires ChannelApplyDownloadActivity's four annotated fields to their views in the given layout
 * and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails when a view is missing or of another type.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelApplyDownloadActivity_ViewBinding implements Unbinder {
    private ChannelApplyDownloadActivity target;

    public ChannelApplyDownloadActivity_ViewBinding(ChannelApplyDownloadActivity target, View source) {
        this.target = target;

        target.ivSelfImage = Utils.findRequiredViewAsType(source, R.id.iv_self_Image, "field 'ivSelfImage'", ImageView.class);
        target.llSelfImage = Utils.findRequiredViewAsType(source, R.id.ll_self_image, "field 'llSelfImage'", LinearLayout.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", XzbqAndHzzsEditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelApplyDownloadActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelfImage = null;
        target.llSelfImage = null;
        target.etReason = null;
        target.tvNumber = null;
    }
}
