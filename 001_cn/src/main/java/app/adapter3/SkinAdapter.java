/*
 * Binds skin entries to an item layout, showing each entry's title and handing its image location
 * to the image loader for the image view.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.zlty.model.SkinBean;
import image.ImageLoader;

import java.util.List;

public class SkinAdapter extends BaseListAdapter<SkinBean> {
    public SkinAdapter(Context context, List<SkinBean> models) {
        super(context, models);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_skin_style;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, SkinBean item) {
        ImageView mIvImg = holder.getImageView(R.id.iv_img);
        holder.getTextView(R.id.tv_title).setText(item.getVcPfpzmc());
        // Image loading is delegated with the adapter's context, so this row's image is set by the
        // loader, not here.
        ImageLoader.loadImage(mContext, item.getVcXgwjlj(), mIvImg);
    }
}
