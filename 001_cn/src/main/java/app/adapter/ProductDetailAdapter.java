/*
 * Lists YhpdxxRes products with a title, a description and an icon. A tap on a row's action view
 * reaches the handler given at construction as message 106 with the row position in arg1. The
 * handler's owner maps that position back to an item, so it must index the same list that was
 * passed to setData.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

import base.ArrayDataAdapter;

import java.util.List;

public class ProductDetailAdapter extends ArrayDataAdapter<YhpdxxRes> {
	private Handler handler;

	public ProductDetailAdapter(List<YhpdxxRes> items, Context context, Handler handler) {
		super(items, context);
		this.handler = handler;
	}
	
	@Override
	public void setData(List<YhpdxxRes> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductDetailHolder holder;
		View rootView = convertView;
		if(rootView == null)
		{
			rootView = View.inflate(context, R.layout.list_item_product_detail, null);
			holder = new ProductDetailHolder();
			holder.title = rootView.findViewById(R.id.tv_title);
			holder.subtitle = rootView.findViewById(R.id.tv_subtitle);
			holder.actionView = rootView.findViewById(R.id.action_view);
			holder.image = rootView.findViewById(R.id.iv_image);
			rootView.setTag(holder);
		}
		else {
			holder = (ProductDetailHolder) rootView.getTag();
		}
		
		final YhpdxxRes item = items.get(position);
		holder.subtitle.setText(item.getVcPdmsxx());
		holder.title.setText(item.getVcPdmc());
		ImageLoader.loadIcon(context, item.getVcPdtbwjlj(), holder.image);
		
		// The listener is set again on every bind so that a recycled row reports its current
		// position and not the one it was first built for.
		holder.actionView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 106;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
		return rootView;
	}
	
	class ProductDetailHolder {
		ImageView image;
		TextView title;
		TextView subtitle;
		TextView actionView;
		
	}

}
