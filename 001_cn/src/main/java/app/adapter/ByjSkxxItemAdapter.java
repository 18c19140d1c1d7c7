/*
 * Shows a list of ByjSkxxRes items: each row is inflated from layout_skxx_item, and its one image
 * view is filled by loading the item's vcYxwjlj path through ImageLoader.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import image.ImageLoader;

import java.util.List;

public class ByjSkxxItemAdapter extends BaseListAdapter <ByjSkxxRes> {

    @Override
    public void bindData (BaseViewHolder holder, int position, ByjSkxxRes what) {
        ImageView ivTxwjlj = holder.getImageView(R.id.ivTxwjlj);
        // mContext is inherited from BaseListAdapter and is used here as the context for the image
        // load.
        ImageLoader.loadImage(mContext, what.getVcYxwjlj(), ivTxwjlj);
    }

    public ByjSkxxItemAdapter(Context context, List<ByjSkxxRes> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId (int position) {
        return R.layout.layout_skxx_item;
    }
}
