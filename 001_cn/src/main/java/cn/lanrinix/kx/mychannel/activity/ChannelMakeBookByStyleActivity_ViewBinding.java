package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

/**
 * Binds ten views of ChannelMakeBookByStyleActivity by id into its package-visible fields and
 * nulls them on unbind. Only field assignment happens here; the activity attaches its own
 * listeners, so there is nothing to detach. An instance can be unbound once.
 */
public class ChannelMakeBookByStyleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private ChannelMakeBookByStyleActivity target;

    public ChannelMakeBookByStyleActivity_ViewBinding(ChannelMakeBookByStyleActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view has a
        // different class, so every id must exist in the bound layout.
        target.itemOrderName = Utils.findRequiredViewAsType(source, R.id.item_order_name, "field 'itemOrderName'", ComListItemView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.tvAppendNumber = Utils.findRequiredViewAsType(source, R.id.tv_append_number, "field 'tvAppendNumber'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.itemTemplate = Utils.findRequiredViewAsType(source, R.id.item_template, "field 'itemTemplate'", ComListItemView.class);
        target.itemMainTitle = Utils.findRequiredViewAsType(source, R.id.item_main_title, "field 'itemMainTitle'", ComListItemView.class);
        target.itemSecTitle = Utils.findRequiredViewAsType(source, R.id.item_sec_title, "field 'itemSecTitle'", ComListItemView.class);
        target.itemCoverImage = Utils.findRequiredViewAsType(source, R.id.item_cover_image, "field 'itemCoverImage'", ComListItemView.class);
        target.itemSpecialty = Utils.findRequiredViewAsType(source, R.id.item_specialty, "field 'itemSpecialty'", ComListItemView.class);
        target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChannelMakeBookByStyleActivity target = this.target;
        // A second unbind throws here because the target reference was already nulled.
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
