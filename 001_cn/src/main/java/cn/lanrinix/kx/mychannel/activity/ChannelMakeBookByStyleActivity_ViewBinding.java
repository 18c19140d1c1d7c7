package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;

public class ChannelMakeBookByStyleActivity_ViewBinding implements Unbinder {
    private ChannelMakeBookByStyleActivity target;

    public ChannelMakeBookByStyleActivity_ViewBinding(ChannelMakeBookByStyleActivity target, View source) {
        this.target = target;

        // Required lookups fail right away if a view id is missing or has another type, rather
        // than leaving nulls for later.
        target.itemOrderName = Utils.findRequiredViewAsType(source, 2131297027, "field 'itemOrderName'", ComListItemView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, 2131299208, "field 'tvSub'", TextView.class);
        target.tvAppendNumber = Utils.findRequiredViewAsType(source, 2131298472, "field 'tvAppendNumber'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, 2131298446, "field 'tvAdd'", TextView.class);
        target.itemTemplate = Utils.findRequiredViewAsType(source, 2131297080, "field 'itemTemplate'", ComListItemView.class);
        target.itemMainTitle = Utils.findRequiredViewAsType(source, 2131296996, "field 'itemMainTitle'", ComListItemView.class);
        target.itemSecTitle = Utils.findRequiredViewAsType(source, 2131297057, "field 'itemSecTitle'", ComListItemView.class);
        target.itemCoverImage = Utils.findRequiredViewAsType(source, 2131296943, "field 'itemCoverImage'", ComListItemView.class);
        target.itemSpecialty = Utils.findRequiredViewAsType(source, 2131297068, "field 'itemSpecialty'", ComListItemView.class);
        target.llNumber = Utils.findRequiredViewAsType(source, 2131297604, "field 'llNumber'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChannelMakeBookByStyleActivity target = this.target;
        // Unbinding twice throws; onDestroy is the only caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemOrderName = null;
        target.tvSub = null;
        target.tvAppendNumber = null;
        target.tvAdd = null;
        target.itemTemplate = null;
        target.itemMainTitle = null;
        target.itemSecTitle = null;
        target.itemCoverImage = null;
        target.itemSpecialty = null;
        target.llNumber = null;
    }
}
