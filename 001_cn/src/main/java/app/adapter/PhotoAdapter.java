/*
 * Binds each ByjSkxxRes to an item_select_album_list row and loads the image at its getVcYxwjlj
 * path into iv_photo through ImageLoader.loadPhoto, leaving inflation and holder reuse to
 * BaseListAdapter.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import image.ImageLoader;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.List;

public class PhotoAdapter extends BaseListAdapter<ByjSkxxRes> {

    public PhotoAdapter(Context context,List<ByjSkxxRes> list) {
        super(context,list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_album_list;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, ByjSkxxRes item) {
        ImageView imageView = holder.getImageView(R.id.iv_photo);
        ImageLoader.loadPhoto( mContext,item.getVcYxwjlj(),imageView);
    }
}
