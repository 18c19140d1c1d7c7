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

/**
 * Finds each bound view in the given source view and assigns it to the activity's field; unbind
 * clears them again.
 */
public class ChannelOfflineKxShowActivity_ViewBinding implements Unbinder {
    private ChannelOfflineKxShowActivity target;

    public ChannelOfflineKxShowActivity_ViewBinding(ChannelOfflineKxShowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.viewpager = Utils.findRequiredViewAsType(source, 2131299473, "field 'viewpager'", MyViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, 2131297121, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, 2131297211, "field 'ivMore'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, 2131297713, "field 'llTitle'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, 2131298595, "field 'tvContent'", TextView.class);
        target.rvHdnr = Utils.findRequiredViewAsType(source, 2131298174, "field 'rvHdnr'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, 2131297473, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ivVoicePlayer = Utils.findRequiredViewAsType(source, 2131297317, "field 'ivVoicePlayer'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChannelOfflineKxShowActivity target = this.target;
        // unbind works only once; a second call throws rather than failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and nothing keeps
        // the activity referenced.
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
