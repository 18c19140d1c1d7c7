/*
 * Binds the three views of a MultipleChoiceAdapter.ViewHolder in the ButterKnife manner: the
 * constructor looks up each view by id in the item view and assigns it to the holder, and unbind
 * clears them.
 */
package cn.lanrinix.common.adapter;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultipleChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MultipleChoiceAdapter.ViewHolder holder;

    public MultipleChoiceAdapter$ViewHolder_ViewBinding(MultipleChoiceAdapter.ViewHolder viewHolder, View av) {
        this.holder = viewHolder;
        // Fails if the id is missing or the view has another type; the string names the field in
        // that error.
        viewHolder.tvContent = Utils.findRequiredViewAsType(av, R.id.content_text_view, "field 'tvContent'", TextView.class);
        viewHolder.cbChoice = Utils.findRequiredViewAsType(av, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
        viewHolder.llChoice = Utils.findRequiredViewAsType(av, R.id.ll_choice_layout, "field 'llChoice'", LinearLayout.class);
    }

    @Override 
    public void unbind() {
        MultipleChoiceAdapter.ViewHolder viewHolder = this.holder;
        // A second unbind throws, since the first one clears holder.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            viewHolder.tvContent = null;
            viewHolder.cbChoice = null;
            viewHolder.llChoice = null;
            return;
        }
    }
}
