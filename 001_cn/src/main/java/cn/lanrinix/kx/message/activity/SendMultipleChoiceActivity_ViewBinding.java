/*
 * Binds ten views of the SendMultipleChoiceActivity layout to its @BindView fields and clears them
 * on demand. ButterKnife.bind in that activity creates this object, and the activity calls unbind
 * from onDestroy. Between those two calls the fields hold the views; afterwards they are null,
 * which is why the activity's network callbacks check refreshLayout for null.
 */
package cn.lanrinix.kx.message.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SendMultipleChoiceActivity_ViewBinding implements Unbinder {
    private SendMultipleChoiceActivity target;

    /**
     * Each lookup throws if its id is missing from source or the view has another type. A layout
     * change that drops one of these ids therefore fails at bind time rather than later.
     */
    public SendMultipleChoiceActivity_ViewBinding(SendMultipleChoiceActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", cn.lanrinix.common.widget.alpha.AlphaTextView.class);
        target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
        target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    }

    /**
     * Nulling target first means a repeated unbind throws IllegalStateException. The ten field
     * resets match the constructor's assignments one for one.
     */
    @Override
    public void unbind() {
        SendMultipleChoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.rvPeople = null;
        target.refreshLayout = null;
        target.cbAll = null;
        target.tvBack = null;
        target.tvPage = null;
        target.tvNext = null;
        target.llPage = null;
        target.llChoice = null;
    }
}
