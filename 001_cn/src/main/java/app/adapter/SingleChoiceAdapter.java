/*
 * Shows items with an image, a title and a check box, with at most one box checked: the row whose
 * getOcTxlzzbm equals selectedCode. A tap stores that row's code, redraws the list, then passes
 * the position to the optional ItemClickListener. Callers can also set or read the code directly.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import image.ImageLoader;
import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.MakeBookHasInfoBean;

import java.util.List;

/**
 * @Description: 单选 适配器
 */
public class SingleChoiceAdapter extends BaseListAdapter<MakeBookHasInfoBean> {

    private String selectedCode;
    private ItemClickListener clickListener;

    public SingleChoiceAdapter(Context context, List<MakeBookHasInfoBean> list) {
        super(context, list);
        // The first item is preselected when the list is non-empty; with a null or empty list,
        // selectedCode stays null and no row is checked.
        if (list != null && list.size() > 0)
            selectedCode = list.get(0).getOcTxlzzbm();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attention_check;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, MakeBookHasInfoBean item) {
        ImageView imageView = holder.getImageView(R.id.image);
        TextView titleText = holder.getTextView(R.id.title);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check);
        ImageLoader.loadImage(mContext, item.getVcZzxgwjlj(), imageView);
        titleText.setText(item.getVcFmbt());
        checkBox.setChecked(item.getOcTxlzzbm().equals(selectedCode));
        holder.itemView.setOnClickListener(v -> {
            onItemClick(holder, v);
        });
    }

    private void onItemClick(BaseViewHolder holder, View view) {

        // Reads the holder's adapter position when the tap happens rather than the position
        // captured at bind, so it still points at the tapped item after the list shifts.
        int position = holder.getAdapterPosition();
        selectedCode = mData.get(position).getOcTxlzzbm();
        notifyDataSetChanged();
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }

    public void setSelectedCode(String code) {
        selectedCode = code;
        notifyDataSetChanged();
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

}
