/*
 * Lists style templates as an icon and the getVcMbmc title in the item_style layout, relying on
 * BaseListAdapter for inflation and holder reuse.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.KaxinElectronicStyleBean;

import java.util.List;

public class StyleAdapter extends BaseListAdapter<KaxinElectronicStyleBean> {
    public StyleAdapter(Context context, List<KaxinElectronicStyleBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_style;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, KaxinElectronicStyleBean item) {
        ImageView imageView = holder.getImageView(R.id.image);
        TextView titleText = holder.getTextView(R.id.title);
        // An empty or null icon path clears the image, so a recycled row does not keep the icon of
        // the item it showed before.
        if (!TextUtils.isEmpty(item.getVcTbwjlj())) {
            ImageLoader.loadImage(mContext, item.getVcTbwjlj(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        titleText.setText(item.getVcMbmc());
    }
}
