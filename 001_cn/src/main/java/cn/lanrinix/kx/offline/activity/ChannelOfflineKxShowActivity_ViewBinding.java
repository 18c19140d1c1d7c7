/*
 * Connects each ButterKnife-bound view field of ChannelOfflineKxShowActivity to its view in the
 * given source view, and disconnects them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which requires the view to exist and to have the expected type.
 * unbind nulls the same nine fields and drops the target.
 */
package cn.lanrinix.kx.offline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.MyViewPager;

import com.yalantis.ucrop.R;

public class ChannelOfflineKxShowActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private ChannelOfflineKxShowActivity target;

    public ChannelOfflineKxShowActivity_ViewBinding(ChannelOfflineKxShowActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when a view is missing or has the
        // wrong type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'llTitle'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvHdnr = Utils.findRequiredViewAsType(source, R.id.rv_hdnr, "field 'rvHdnr'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivVoicePlayer = Utils.findRequiredViewAsType(source, R.id.iv_voice_player, "field 'ivVoicePlayer'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChannelOfflineKxShowActivity target = this.target;
        // A second unbind throws rather than passing silently, because the first one nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer references the activity.
        this.target = null;

        target.viewpager = null;
        target.ivBack = null;
        target.ivMore = null;
        target.llTitle = null;
        target.tvContent = null;
        target.rvHdnr = null;
        target.llContent = null;
        target.scrollView = null;
        target.ivVoicePlayer = null;
    }
}
