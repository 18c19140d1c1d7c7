/*
 * Connects the scope dialog's views to an instance of ChannelKxlistActivity.ViewHolder1 for the
 * Butter Knife library. The constructor looks up each view in the dialog and assigns it to a
 * holder field. It also gives five clickable rows and buttons a debounced listener that forwards
 * every click to the holder's onViewClicked, which then dispatches on the view id. unbind undoes
 * all of this and may be called only once.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelKxlistActivity$ViewHolder1_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs. Null means the bindings have already been cleared, and
     * unbind uses that to reject a second call.
     */
    private ChannelKxlistActivity.ViewHolder1 target;
    /**
     * These five fields keep the views that received click listeners, so that unbind can detach
     * exactly those listeners later.
     */
    private View sjcjClickView;
    private View fxfsClickView;
    private View qgfwClickView;
    private View cancelClickView;
    private View okClickView;

    public ChannelKxlistActivity$ViewHolder1_ViewBinding(final ChannelKxlistActivity.ViewHolder1 viewHolder1, View view) {
        this.target = viewHolder1;
        // findRequiredViewAsType fails when the dialog layout lacks this id or the view has a
        // different class. The dialog layout and the holder's field types must therefore stay in
        // step.
        viewHolder1.tvXspdSjcj = Utils.findRequiredViewAsType(view, R.id.tv_xspd_sjcj, "field 'tvXspdSjcj'", TextView.class);
        viewHolder1.cbXspdSjcj = Utils.findRequiredViewAsType(view, R.id.cb_xspd_sjcj, "field 'cbXspdSjcj'", CheckBox.class);
        // The description string names both the field and the click method, so that an error for a
        // missing view can point at both.
        View requiredView = Utils.findRequiredView(view, R.id.ll_xspd_sjcj, "field 'llXspdSjcj' and method 'onViewClicked'");
        viewHolder1.llXspdSjcj = Utils.castView(requiredView, R.id.ll_xspd_sjcj, "field 'llXspdSjcj'", LinearLayout.class);
        sjcjClickView = requiredView;
        // DebouncingOnClickListener drops a repeated click that arrives too quickly. All five
        // listeners call the same onViewClicked, which tells the views apart by their id.
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder1.onViewClicked(view2);
            }
        });
        viewHolder1.tvXspdFxfs = Utils.findRequiredViewAsType(view, R.id.tv_xspd_fxfs, "field 'tvXspdFxfs'", TextView.class);
        viewHolder1.cbXspdFxfs = Utils.findRequiredViewAsType(view, R.id.cb_xspd_fxfs, "field 'cbXspdFxfs'", CheckBox.class);
        View requiredView2 = Utils.findRequiredView(view, R.id.ll_xspd_fxfs, "field 'llXspdFxfs' and method 'onViewClicked'");
        viewHolder1.llXspdFxfs = Utils.castView(requiredView2, R.id.ll_xspd_fxfs, "field 'llXspdFxfs'", LinearLayout.class);
        fxfsClickView = requiredView2;
        requiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder1.onViewClicked(view2);
            }
        });
        viewHolder1.tvXspdQgfw = Utils.findRequiredViewAsType(view, R.id.tv_xspd_qgfw, "field 'tvXspdQgfw'", TextView.class);
        viewHolder1.cbXspdQgfw = Utils.findRequiredViewAsType(view, R.id.cb_xspd_qgfw, "field 'cbXspdQgfw'", CheckBox.class);
        View requiredView3 = Utils.findRequiredView(view, R.id.ll_xspd_qgfw, "field 'llXspdQgfw' and method 'onViewClicked'");
        viewHolder1.llXspdQgfw = Utils.castView(requiredView3, R.id.ll_xspd_qgfw, "field 'llXspdQgfw'", LinearLayout.class);
        qgfwClickView = requiredView3;
        requiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder1.onViewClicked(view2);
            }
        });
        // layConfirm is only assigned. It gets no click listener, so it needs no entry in the
        // click-view fields.
        viewHolder1.layConfirm = Utils.findRequiredViewAsType(view, R.id.lay_confirm, "field 'layConfirm'", LinearLayout.class);
        View requiredView4 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        viewHolder1.tvCancel = Utils.castView(requiredView4, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelClickView = requiredView4;
        requiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder1.onViewClicked(view2);
            }
        });
        View requiredView5 = Utils.findRequiredView(view, R.id.tv_ok_confirm, "field 'tvOkConfirm' and method 'onViewClicked'");
        viewHolder1.tvOkConfirm = Utils.castView(requiredView5, R.id.tv_ok_confirm, "field 'tvOkConfirm'", TextView.class);
        okClickView = requiredView5;
        requiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                viewHolder1.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and then nulled before any field is touched. A second unbind
        // therefore throws at once, instead of failing on fields that are already null.
        ChannelKxlistActivity.ViewHolder1 viewHolder1 = this.target;
        if (viewHolder1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder1.tvXspdSjcj = null;
        viewHolder1.cbXspdSjcj = null;
        viewHolder1.llXspdSjcj = null;
        viewHolder1.tvXspdFxfs = null;
        viewHolder1.cbXspdFxfs = null;
        viewHolder1.llXspdFxfs = null;
        viewHolder1.tvXspdQgfw = null;
        viewHolder1.cbXspdQgfw = null;
        viewHolder1.llXspdQgfw = null;
        viewHolder1.layConfirm = null;
        viewHolder1.tvCancel = null;
        viewHolder1.tvOkConfirm = null;
        // Removing each listener stops the views from holding the anonymous listener, and through
        // it the holder, after unbinding.
        this.sjcjClickView.setOnClickListener(null);
        this.sjcjClickView = null;
        this.fxfsClickView.setOnClickListener(null);
        this.fxfsClickView = null;
        this.qgfwClickView.setOnClickListener(null);
        this.qgfwClickView = null;
        this.cancelClickView.setOnClickListener(null);
        this.cancelClickView = null;
        this.okClickView.setOnClickListener(null);
        this.okClickView = null;
    }
}
