/*
 * Binds each PdxxCjdyRes in the list to one item_text_image row. The icon is loaded from its
 * getVcPdtbwjlj path through ImageLoader, and getVcCjmc is written as the title; the two child
 * views are looked up once per inflated row and kept in the row's tag.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.ArrayDataAdapter;
import image.ImageLoader;
import cn.lanrinix.kx.mychannel.bean.PdxxCjdyRes;

import java.util.List;

/**
 * @Description: 图标+名称 列表适配器
 */
public class ImageTextAdapter extends ArrayDataAdapter<PdxxCjdyRes> {

    public ImageTextAdapter(List<PdxxCjdyRes> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageTextViewHolder imageTextViewHolder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder attached; otherwise the holder stored in the tag is read back.
        if (convertView == null) {

            imageTextViewHolder = new ImageTextViewHolder();
            convertView = View.inflate(context, R.layout.item_text_image, null);
            imageTextViewHolder.titleText = convertView.findViewById(R.id.tv_name);
            imageTextViewHolder.image = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(imageTextViewHolder);
        } else {
            imageTextViewHolder = (ImageTextViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(context,items.get(position).getVcPdtbwjlj(),imageTextViewHolder.image);
        imageTextViewHolder.titleText.setText(items.get(position).getVcCjmc());
        return convertView;

    }

    public class ImageTextViewHolder {
        TextView titleText;
        ImageView image;
    }
}
