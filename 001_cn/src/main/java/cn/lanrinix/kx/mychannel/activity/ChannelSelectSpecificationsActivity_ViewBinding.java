/*
 * Assigns ChannelSelectSpecificationsActivity's view fields from views found by id in a source
 * view, and clears them again on unbind.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.mychannel.R;

public class ChannelSelectSpecificationsActivity_ViewBinding implements Unbinder {
    private ChannelSelectSpecificationsActivity target;

    /**
     * Each lookup finds the view by id and casts it to the field's type; the string names the
     * field in the error raised when the view is missing. lineFormat needs no cast because its
     * field is a plain View.
     */
    public ChannelSelectSpecificationsActivity_ViewBinding(ChannelSelectSpecificationsActivity target, View source) {
        this.target = target;

        target.rvFormat = Utils.findRequiredViewAsType(source, R.id.rv_format, "field 'rvFormat'", RecyclerView.class);
        target.rbtnLaminatingYes = Utils.findRequiredViewAsType(source, R.id.rbtn_laminating_yes, "field 'rbtnLaminatingYes'", RadioButton.class);
        target.rbtnLaminatingNo = Utils.findRequiredViewAsType(source, R.id.rbtn_laminating_no, "field 'rbtnLaminatingNo'", RadioButton.class);
        target.rvBinding = Utils.findRequiredViewAsType(source, R.id.rv_binding, "field 'rvBinding'", RecyclerView.class);
        target.rvInnerPaper = Utils.findRequiredViewAsType(source, R.id.rv_inner_paper, "field 'rvInnerPaper'", RecyclerView.class);
        target.llInnerPaper = Utils.findRequiredViewAsType(source, R.id.llInnerPaper, "field 'llInnerPaper'", LinearLayout.class);
        target.llFormat = Utils.findRequiredViewAsType(source, R.id.ll_format, "field 'llFormat'", LinearLayout.class);
        target.lineFormat = Utils.findRequiredView(source, R.id.line_format, "field 'lineFormat'");
    }

    @Override
    public void unbind() {
        ChannelSelectSpecificationsActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFormat = null;
        target.rbtnLaminatingYes = null;
        target.rbtnLaminatingNo = null;
        target.rvBinding = null;
        target.rvInnerPaper = null;
        target.llInnerPaper = null;
        target.llFormat = null;
        target.lineFormat = null;
    }
}
