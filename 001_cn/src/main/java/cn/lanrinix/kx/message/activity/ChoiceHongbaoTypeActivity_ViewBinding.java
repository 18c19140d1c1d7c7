/*
 * Looks up the recyclerview and refreshLayout views that ChoiceHongbaoTypeActivity marks with
 * @BindView and assigns them to its fields. unbind sets both fields back to null and drops the
 * reference to the activity, so the views are not held after onDestroy.
 */
package cn.lanrinix.kx.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChoiceHongbaoTypeActivity_ViewBinding implements Unbinder {
    private ChoiceHongbaoTypeActivity target;

    public ChoiceHongbaoTypeActivity_ViewBinding(ChoiceHongbaoTypeActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes findRequiredViewAsType fail; the quoted
        // text names the field in that error.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChoiceHongbaoTypeActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
