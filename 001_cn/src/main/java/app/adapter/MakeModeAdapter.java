/*
 * Lists selectable make modes with a checkbox marking one selected row, whose index lives in
 * selectedPosition and starts at 0. A row tap updates that index, redraws all rows and reports the
 * new index to the position listener. The detail link shows only for items with no available count
 * and a non-empty ocSjcpxbm, and it reports the item to the button listener. setData resets the
 * selection to the first row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import image.ImageLoader;

import java.util.List;

public class MakeModeAdapter extends BaseListAdapter<KaxinMakeModeBean> {
    /**
     * Index of the checked row; 0 means the first item is preselected whenever data is loaded.
     */
    private int selectedPosition = 0;
    private OnButtonClickListener nameListener;
    private ItemClickListener   positionListener;

    public MakeModeAdapter(Context context, List<KaxinMakeModeBean> data) {
        super(context, data);
    }

    public interface OnButtonClickListener {
        void onClick(KaxinMakeModeBean makeModeBean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_make_mode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(BaseViewHolder holder, int position, final KaxinMakeModeBean itemData) {
        final CheckBox  cbChecked = (CheckBox) holder.getView(R.id.cbChecked);
        ImageView ivImage = holder.getImageView(R.id.ivImage);
        TextView  name    = holder.getTextView(R.id.name);
        TextView  number = holder.getTextView(R.id.number);
        TextView detail = holder.getTextView(R.id.detail);
        ImageLoader.loadImage(mContext, itemData.getVcTbwjlj(), ivImage);
        name.setText(itemData.getVcCpmc());
        int kcl = itemData.getnKdksl();
        // With an nKdksl of 3 the row shows "可用数量：3" and hides the detail link. With 0 or less the
        // count is hidden, and ocSjcpxbm decides the link.
        if (kcl > 0) {
            number.setVisibility(View.VISIBLE);
            detail.setVisibility(View.GONE);
            number.setText("可用数量：" + itemData.getnKdksl());
        } else {
            number.setVisibility(View.GONE);
            if (TextUtils.isEmpty(itemData.getOcSjcpxbm())) {
                detail.setVisibility(View.GONE);
            } else {
                detail.setVisibility(View.VISIBLE);
                detail.setOnClickListener(new ActionClickListener(v -> {
                    onButtonClicked(itemData, v);
                }));
            }
        }
        // Every row is redrawn after a selection, so only the row at selectedPosition stays
        // checked.
        cbChecked.setChecked(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> {
            onItemClicked(holder, v);
        });
    }

    private void onItemClicked(BaseViewHolder holder, View v) {
        // getAdapterPosition can return -1 for a row that is being removed. In that case no
        // checkbox matches and the listener receives -1.
        selectedPosition = holder.getAdapterPosition();
        notifyDataSetChanged();
        if (positionListener != null) {
            positionListener.onItemClick(selectedPosition);
        }
    }

    private void onButtonClicked(KaxinMakeModeBean itemData, View v) {
        if (nameListener != null) {
            nameListener.onClick(itemData);
        }
    }

    @Override
    public void setData(List<KaxinMakeModeBean> data) {
        // Reset before the parent receives the list, so the new list starts with its first row
        // checked.
        selectedPosition = 0;
        super.setData(data);
    }

    public void setOnButtonClickListener(OnButtonClickListener nameListener) {
        this.nameListener = nameListener;
    }

    public void setOnPositionChangeListener(ItemClickListener positionListener) {
        this.positionListener = positionListener;
    }
}
