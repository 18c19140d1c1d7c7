/*
 * Binds thirteen views of ChannelKxShowActivity from a given view hierarchy into the activity's
 * fields, and clears them again on unbind. The constructor looks up each resource id as a required
 * view of the expected type and assigns it straight to the matching field. No click listeners are
 * attached, so unbind only has to null the fields. An instance is single-use: after one unbind the
 * target reference is gone, and a second call throws.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.MyViewPager;
import cn.lanrinix.common.widget.voice.AudioPlayControlView;
import cn.lanrinix.kx.mychannel.widget.KaxinFaceListView;

import com.yalantis.ucrop.R;

public class ChannelKxShowActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null is what marks the bindings as
     * cleared.
     */
    private ChannelKxShowActivity target;

    public ChannelKxShowActivity_ViewBinding(ChannelKxShowActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view
        // is not of the given class, and the quoted field description is used in that error
        // message.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // Fields and ids are paired by id, not by name: llTitle comes from footer_layout and,
        // further down, llContent from info_layout, so a layout change must keep those ids.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'llTitle'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rvHdnr = Utils.findRequiredViewAsType(source, R.id.rv_hdnr, "field 'rvHdnr'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
        target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
        target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", KaxinFaceListView.class);
        target.viewAudioPlay = Utils.findRequiredViewAsType(source, R.id.view_audio_play, "field 'viewAudioPlay'", AudioPlayControlView.class);
        target.llAudioPlay = Utils.findRequiredViewAsType(source, R.id.ll_audio_play, "field 'llAudioPlay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the instance reference is dropped, so the fields
        // can still be cleared afterwards.
        ChannelKxShowActivity target = this.target;
        // Makes unbind single-use: calling it again after the reference was nulled fails here,
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.ivBack = null;
        target.ivMore = null;
        target.llTitle = null;
        target.tvContent = null;
        target.rvHdnr = null;
        target.llContent = null;
        target.scrollView = null;
        target.cbChoice = null;
        target.llChoice = null;
        target.faceView = null;
        target.viewAudioPlay = null;
        target.llAudioPlay = null;
    }
}
