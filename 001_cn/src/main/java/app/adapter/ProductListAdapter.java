/*
 * Shows YhpdxxRes products in reverse list order, so row 0 shows the last item. Each row's action
 * label is picked from mode and item.isNewDy. A tap on the label sends the handler a message whose
 * arg1 is the index in items, not the row position: 101 for the 收纳 label, 102 for other labels in
 * mode 0, and 105 otherwise. setItems replaces the list and the mode together.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.helper.UiUtils;
import image.ImageLoader;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import base.ArrayDataAdapter;

import java.util.List;

public class ProductListAdapter extends ArrayDataAdapter<YhpdxxRes> {
	private int mode = 0;
	private Handler handler;
	
	public ProductListAdapter(List<YhpdxxRes> items, Context context, Handler handler) {
		super(items, context);
		this.handler = handler;
	}

	public void setItems(List<YhpdxxRes> items, int mode) {
		this.items = items;
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		View rootView = convertView;
		if(rootView == null)
		{
			rootView = View.inflate(context, R.layout.list_item_product, null);
			holder = new ProductViewHolder();
			holder.title = rootView.findViewById(R.id.tv_title);
			holder.subtitle = rootView.findViewById(R.id.tv_subtitle);
			holder.actionView = rootView.findViewById(R.id.tv_btn);
			holder.image = rootView.findViewById(R.id.iv_image);
			rootView.setTag(holder);
		}
		else {
			holder = (ProductViewHolder) rootView.getTag();
		}
		
		// items are shown in reverse order
		final YhpdxxRes item = items.get(items.size() - position - 1);
		holder.subtitle.setText(item.getVcPdmsxx());
		holder.title.setText(item.getVcPdmc());
		ImageLoader.loadIcon(context, item.getVcPdtbwjlj(), holder.image);
		// Mode 1 always shows 还原; in other modes isNewDy picks 删除 over 收纳.
		if (mode == 1) {
			holder.actionView.setText("还原");
			UiUtils.setLeftDrawable(context, R.drawable.tv_copy, holder.actionView);
		} else if (item.isNewDy()) {
			holder.actionView.setText("删除");
			UiUtils.setLeftDrawable(context, R.drawable.tv_trash, holder.actionView);
		} else {
			holder.actionView.setText("收纳");
			UiUtils.setLeftDrawable(context, R.drawable.tv_basket, holder.actionView);
		}
		
		final ProductViewHolder finalHolder = holder;
		holder.actionView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				
				// The branch is chosen from the label text on screen, so it depends on the strings
				// set above; for example, 还原 in mode 1 leads to 105.
				if ("收纳".equals(finalHolder.actionView.getText().toString())) {
					msg.what = 101;
					// Turns the row back into the list index, so with 5 items row 0 gives 4 and
					// row 4 gives 0.
					msg.arg1 = items.size() - position - 1;
					handler.sendMessage(msg);
				} else if (mode == 0){
						msg.what = 102;
						msg.arg1 = items.size() - position - 1;
						handler.sendMessage(msg);
				}else {
					msg.what = 105;
					msg.arg1 = items.size() - position - 1;
					handler.sendMessage(msg);
				}
			}
		});
		return rootView;
	}
	
	class ProductViewHolder {
		XCRoundRectImageView image;
		TextView title;
		TextView subtitle;
		TextView actionView;
		
	}

}
