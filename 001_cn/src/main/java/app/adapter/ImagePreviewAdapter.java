/*
 * Shows a list of image path strings, binding each one into the iv_kaxin view of a
 * list_item_image_preview row through ImageLoader.loadPreview. The base adapter handles holders
 * and mContext, and each path is passed on as given with no empty or null check here.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import image.ImageLoader;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;

import java.util.List;

public class ImagePreviewAdapter extends BaseListAdapter<String> {
    @Override
    public void bindData(BaseViewHolder baseViewHolder, int i, String path) {
        ImageView imgView = baseViewHolder.getImageView(R.id.iv_kaxin);
        ImageLoader.loadPreview(mContext, path, imgView);
    }

    public ImagePreviewAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_image_preview;
    }

}
