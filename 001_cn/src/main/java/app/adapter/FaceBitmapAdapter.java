/*
 * Shows face bitmaps in a list with one row marked selected; the selected index starts from the
 * constructor argument and moves to whichever row is clicked. A click reports the item's own pos
 * value to the optional ItemClickListener and the adapter position to the inherited listener, then
 * rebinds every row so only the new choice shows as selected.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import image.ImageLoader;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.KaxinFaceBitmapBean;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class FaceBitmapAdapter extends BaseListAdapter<KaxinFaceBitmapBean> {

    private ItemClickListener itemClickListener;
    private int selectedPosition;

    public FaceBitmapAdapter(Context context, List<KaxinFaceBitmapBean> items, int selectedPosition) {
        super(context, items);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_face_bitmap;
    }

    @Override
    public void bindData(BaseViewHolder holder, final int position, final KaxinFaceBitmapBean item) {
        QMUIRadiusImageView faceView = (QMUIRadiusImageView) holder.getImageView(R.id.img_face);
        ImageLoader.loadBitmap(mContext, item.getBitmap(), faceView);
        // Selection is recomputed from the stored index on every bind, so a recycled view never
        // keeps the old selected state.
        faceView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, item, v));

    }

    private void onItemClicked(BaseViewHolder holder, KaxinFaceBitmapBean item, View v) {
        // Reads the holder's live adapter position rather than the position captured at bind time,
        // which can be out of date after list changes.
        selectedPosition = holder.getAdapterPosition(); // 获取当前位置
        if (itemClickListener != null) {
            // Passes item.getPos(), not the row index, so the receiver gets the bean's own
            // position value.
            itemClickListener.onItemClick(item.getPos());
        }
        if (mClickListener != null) {
            mClickListener.onItemClick(v, holder.getAdapterPosition()); // 保持父类原有回调
        }
        // A full refresh is needed so the previously selected row is rebound as unselected too.
        notifyDataSetChanged(); // 刷新选中状态
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
