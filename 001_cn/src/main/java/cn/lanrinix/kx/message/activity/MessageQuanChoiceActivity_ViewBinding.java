/*
 * ButterKnife binding for MessageQuanChoiceActivity: it finds the list and refresh layout by id
 * and assigns them to the activity, and unbind clears them again.
 */
package cn.lanrinix.kx.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageQuanChoiceActivity_ViewBinding implements Unbinder {
    private MessageQuanChoiceActivity target;

    public MessageQuanChoiceActivity_ViewBinding(MessageQuanChoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with that id or the view is of another
        // type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageQuanChoiceActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
