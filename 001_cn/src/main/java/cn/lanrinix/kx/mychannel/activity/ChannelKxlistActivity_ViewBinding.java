/*
 * Binds fourteen views of ChannelKxlistActivity and wires eight of them to the activity's single
 * onViewClicked handler. For each clickable view the raw View is found first, cast into the
 * activity field, stored in this binding's own field, and given a debouncing click listener. The
 * other views are only assigned. unbind nulls the activity fields, then uses the stored raw views
 * to remove the listeners, so the two sets of references must stay in step.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.DanmuView;
import cn.lanrinix.common.widget.alpha.AlphaImageButton;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.CircleImageView;

public class ChannelKxlistActivity_ViewBinding implements Unbinder {
    private ChannelKxlistActivity target;
    /**
     * Binding-owned references to the eight clickable views, kept apart from the activity fields
     * so unbind can still reach the views after those fields are nulled.
     */
    private View viewIbtnPdxxPdcy;
    private View viewIbtnPdxxZydb;
    private View viewIvPdxxFy;
    private View viewIbtnPdxxXtpd;
    private View viewIbtnPdxxSetting;
    private View viewIbtnPdxxDrfb;
    private View viewIbtnPdxxMore;
    private View viewCbDanmu;

    /**
     * target is final because every anonymous click listener below captures it.
     */
    public ChannelKxlistActivity_ViewBinding(final ChannelKxlistActivity target, View source) {
        this.target = target;

        target.layByjFragment = Utils.findRequiredViewAsType(source, R.id.lay_byj_fragment, "field 'layByjFragment'", FrameLayout.class);
        // Reused for each clickable view: findRequiredView gets the plain View, castView checks
        // the type for the field, and the same View receives the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_pdxx_pdcy, "field 'ibtnPdxxPdcy' and method 'onViewClicked'");
        target.ibtnPdxxPdcy = Utils.castView(view, R.id.ibtn_pdxx_pdcy, "field 'ibtnPdxxPdcy'", AlphaImageButton.class);
        viewIbtnPdxxPdcy = view;
        // The debouncing listener from ButterKnife suppresses clicks that arrive in quick
        // succession, and each listener passes the clicked view on so the one handler can tell the
        // buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_pdxx_zydb, "field 'ibtnPdxxZydb' and method 'onViewClicked'");
        target.ibtnPdxxZydb = Utils.castView(view, R.id.ibtn_pdxx_zydb, "field 'ibtnPdxxZydb'", AlphaImageButton.class);
        viewIbtnPdxxZydb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pdxx_fy, "field 'ivPdxxFy' and method 'onViewClicked'");
        // Although named like an image view, this field is typed and cast as an AlphaImageButton.
        target.ivPdxxFy = Utils.castView(view, R.id.iv_pdxx_fy, "field 'ivPdxxFy'", AlphaImageButton.class);
        viewIvPdxxFy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_pdxx_xtpd, "field 'ibtnPdxxXtpd' and method 'onViewClicked'");
        target.ibtnPdxxXtpd = Utils.castView(view, R.id.ibtn_pdxx_xtpd, "field 'ibtnPdxxXtpd'", AlphaImageButton.class);
        viewIbtnPdxxXtpd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_pdxx_setting, "field 'ibtnPdxxSetting' and method 'onViewClicked'");
        target.ibtnPdxxSetting = Utils.castView(view, R.id.ibtn_pdxx_setting, "field 'ibtnPdxxSetting'", AlphaImageButton.class);
        viewIbtnPdxxSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_pdxx_drfb, "field 'ibtnPdxxDrfb' and method 'onViewClicked'");
        target.ibtnPdxxDrfb = Utils.castView(view, R.id.ibtn_pdxx_drfb, "field 'ibtnPdxxDrfb'", AlphaImageButton.class);
        viewIbtnPdxxDrfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; unlike the buttons around it, no click listener is attached here.
        target.ibtnImportKaxin = Utils.findRequiredViewAsType(source, R.id.ibtn_import_kaxin, "field 'ibtnImportKaxin'", AlphaImageButton.class);
        view = Utils.findRequiredView(source, R.id.ibtn_pdxx_more, "field 'ibtnPdxxMore' and method 'onViewClicked'");
        target.ibtnPdxxMore = Utils.castView(view, R.id.ibtn_pdxx_more, "field 'ibtnPdxxMore'", AlphaImageButton.class);
        viewIbtnPdxxMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
        target.llDanmu = Utils.findRequiredViewAsType(source, R.id.ll_danmu, "field 'llDanmu'", DanmuView.class);
        // A click listener, not a checked-change listener, is used for the checkbox;
        // CompoundButton toggles its state before the click listener runs, so the handler sees the
        // new checked state.
        view = Utils.findRequiredView(source, R.id.cb_danmu, "field 'cbDanmu' and method 'onViewClicked'");
        target.cbDanmu = Utils.castView(view, R.id.cb_danmu, "field 'cbDanmu'", CheckBox.class);
        viewCbDanmu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivBadge and tvFindPeople are plain field bindings with no listener.
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", CircleImageView.class);
        target.tvFindPeople = Utils.findRequiredViewAsType(source, R.id.tv_find_people, "field 'tvFindPeople'", AlphaTextView.class);
    }

    @Override
    public void unbind() {
        ChannelKxlistActivity target = this.target;
        // Same single-use guard as in the other bindings: a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layByjFragment = null;
        target.ibtnPdxxPdcy = null;
        target.ibtnPdxxZydb = null;
        target.ivPdxxFy = null;
        target.ibtnPdxxXtpd = null;
        target.ibtnPdxxSetting = null;
        target.ibtnPdxxDrfb = null;
        target.ibtnImportKaxin = null;
        target.ibtnPdxxMore = null;
        target.llTools = null;
        target.llDanmu = null;
        target.cbDanmu = null;
        target.ivBadge = null;
        target.tvFindPeople = null;

        // Removing each listener drops the anonymous objects that capture target, so the views no
        // longer hold the activity through them; the stored view fields are nulled afterwards.
        viewIbtnPdxxPdcy.setOnClickListener(null);
        viewIbtnPdxxPdcy = null;
        viewIbtnPdxxZydb.setOnClickListener(null);
        viewIbtnPdxxZydb = null;
        viewIvPdxxFy.setOnClickListener(null);
        viewIvPdxxFy = null;
        viewIbtnPdxxXtpd.setOnClickListener(null);
        viewIbtnPdxxXtpd = null;
        viewIbtnPdxxSetting.setOnClickListener(null);
        viewIbtnPdxxSetting = null;
        viewIbtnPdxxDrfb.setOnClickListener(null);
        viewIbtnPdxxDrfb = null;
        viewIbtnPdxxMore.setOnClickListener(null);
        viewIbtnPdxxMore = null;
        viewCbDanmu.setOnClickListener(null);
        viewCbDanmu = null;
    }
}
