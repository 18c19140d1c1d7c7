/*
 * Binds each KaxinMakeBaitaiInfoBean in the list to a row inflated from list_item_baitai_image.
 * The base adapter supplies the holder and mContext, and this class only picks the layout and
 * passes the bean's getVcYxwjlj path to ImageLoader.loadBaitaiImage for the row's image view.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import image.ImageLoader;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.qmk.model.KaxinMakeBaitaiInfoBean;

import java.util.List;

public class BaitaiImageAdapter extends BaseListAdapter<KaxinMakeBaitaiInfoBean> {
    @Override
    public void bindData(BaseViewHolder baseViewHolder, int i, KaxinMakeBaitaiInfoBean bean) {
        ImageView imgView = baseViewHolder.getImageView(R.id.iv_kaxin_image);
        ImageLoader.loadBaitaiImage(mContext, bean.getVcYxwjlj(), imgView);
    }

    public BaitaiImageAdapter(Context context, List<KaxinMakeBaitaiInfoBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_baitai_image;
    }

}
