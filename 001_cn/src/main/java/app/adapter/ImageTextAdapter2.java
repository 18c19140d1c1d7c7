/*
 * Lists ByjSkxxRes records as rows of icon, code and path, and reuses recycled rows through an
 * ImageTextHolder stored as the view tag. Each bind writes getOcByjslbm as the code and loads
 * getVcYxwjlj as the icon.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import base.ArrayDataAdapter;

import java.util.List;

public class ImageTextAdapter2 extends ArrayDataAdapter<ByjSkxxRes> {

	public ImageTextAdapter2(List<ByjSkxxRes> items, Context context) {
		super(items, context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		View rootView = convertView;
		if(rootView == null)
		{
			holder = new ImageTextHolder();
			rootView = View.inflate(context, R.layout.list_item_qmb_book_2, null);
			holder.icon = rootView.findViewById(R.id.iv_icon);
			holder.code = rootView.findViewById(R.id.tv_code);
			holder.path = rootView.findViewById(R.id.tv_path);
			rootView.setTag(holder);
		} else {
			holder = (ImageTextHolder) rootView.getTag();
		}
		
		ByjSkxxRes item = items.get(position);
		holder.code.setText(item.getOcByjslbm());
		
		// An empty or null path shows the null_qmb_path string as the text, but the raw value is
		// still passed to the image loader below.
		if (TextUtils.isEmpty(item.getVcYxwjlj())) {
			holder.path.setText(context.getString(R.string.null_qmb_path));
		}else {
			holder.path.setText(item.getVcYxwjlj());
		}
		
		ImageLoader.loadListImage(context, item.getVcYxwjlj(), holder.icon);
		return rootView;
	}
	
	/**
	 * Keeps the three row views so that findViewById runs only when a row is first inflated.
	 */
	class ImageTextHolder {
		private ImageView icon;
		private TextView code;
		private TextView path;
	}

}
