/*
 * Binds the views of ChannelHongbaoTakeDetailActivity's layout into its fourteen view fields and
 * clears them again. The constructor looks up each view by id in the source view; unbind nulls the
 * same fields and can succeed only once per instance.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaImageview;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelHongbaoTakeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private ChannelHongbaoTakeDetailActivity target;

    public ChannelHongbaoTakeDetailActivity_ViewBinding(ChannelHongbaoTakeDetailActivity target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", QMUIRadiusImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
        target.tvHongbaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_title, "field 'tvHongbaoTitle'", TextView.class);
        target.tvHongbaoDesc = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_desc, "field 'tvHongbaoDesc'", TextView.class);
        target.tvHongbaoTake = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_take, "field 'tvHongbaoTake'", TextView.class);
        target.tvHongbaoTakeTips = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_take_tips, "field 'tvHongbaoTakeTips'", TextView.class);
        target.tvTakeDetailTips = Utils.findRequiredViewAsType(source, R.id.tv_take_detail_tips, "field 'tvTakeDetailTips'", TextView.class);
        target.rvTakeDetail = Utils.findRequiredViewAsType(source, R.id.rv_take_detail, "field 'rvTakeDetail'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llHongbaoTake = Utils.findRequiredViewAsType(source, R.id.ll_hongbao_take, "field 'llHongbaoTake'", LinearLayout.class);
        // viewLine is declared as a plain View, so it is looked up without a type cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvBackTips = Utils.findRequiredViewAsType(source, R.id.tv_back_tips, "field 'tvBackTips'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AlphaImageview.class);
    }

    @Override
    public void unbind() {
        ChannelHongbaoTakeDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding stops referencing the activity.
        this.target = null;

        // Every field set in the constructor is nulled here, dropping the activity's references to
        // its views.
        target.ivHead = null;
        target.tvName = null;
        target.ivPin = null;
        target.tvHongbaoTitle = null;
        target.tvHongbaoDesc = null;
        target.tvHongbaoTake = null;
        target.tvHongbaoTakeTips = null;
        target.tvTakeDetailTips = null;
        target.rvTakeDetail = null;
        target.refreshLayout = null;
        target.llHongbaoTake = null;
        target.viewLine = null;
        target.tvBackTips = null;
        target.ivBack = null;
    }
}
