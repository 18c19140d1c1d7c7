/*
 * Shows a list of image paths or URLs, one per item_string_single_image row, each loaded into
 * iv_picture through ImageLoader.loadImage, with inflation and holder reuse coming from
 * BaseListAdapter.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import image.ImageLoader;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;

import java.util.List;

public class StringImageAdapter extends BaseListAdapter<String> {

    public StringImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_string_single_image;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, String item) {
        ImageView imageView  = (ImageView) holder.getView(R.id.iv_picture);
        ImageLoader.loadImage(mContext,item,imageView);
    }
}
