/*
 * Attaches the views of a MessageSendQuanActivity layout to that activity's fields, and later
 * detaches them. The constructor finds eleven ids inside the given root view and stores each one
 * on the target, cast to its declared type. unbind reverses this by nulling the same fields. Each
 * instance is meant to be created once per bind and unbound at most once.
 */
package cn.lanrinix.kx.message.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class MessageSendQuanActivity_ViewBinding implements Unbinder {
    private MessageSendQuanActivity target;

    /**
     * Each lookup is required. If an id is absent from source, or the view is not of the given
     * class, Utils throws, and the quoted field text names the field in that error.
     */
    public MessageSendQuanActivity_ViewBinding(MessageSendQuanActivity target, View source) {
        this.target = target;

        target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
        target.llChoiceQuan = Utils.findRequiredViewAsType(source, R.id.ll_choice_quan, "field 'llChoiceQuan'", LinearLayout.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", XzbqAndHzzsEditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", XzbqAndHzzsEditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.etEventName = Utils.findRequiredViewAsType(source, R.id.et_event_name, "field 'etEventName'", XzbqAndHzzsEditText.class);
        target.llEventName = Utils.findRequiredViewAsType(source, R.id.ll_event_name, "field 'llEventName'", LinearLayout.class);
        target.itemEndDate = Utils.findRequiredViewAsType(source, R.id.item_end_date, "field 'itemEndDate'", ComListItemView.class);
    }

    /**
     * Clearing this.target before nulling the fields makes a second call fail fast with
     * IllegalStateException instead of running again. After unbind the activity holds no view
     * references, so any later code that touches these fields sees null.
     */
    @Override
    public void unbind() {
        MessageSendQuanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuan = null;
        target.llChoiceQuan = null;
        target.etNumber = null;
        target.etTitle = null;
        target.etDesc = null;
        target.ivIcon = null;
        target.llIcon = null;
        target.llNormal = null;
        target.etEventName = null;
        target.llEventName = null;
        target.itemEndDate = null;
    }
}
