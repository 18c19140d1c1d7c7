package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.ImageView;

import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;

import java.util.List;

/**
 * Rows with a text and an icon; var 1 selects the icon_yhkzmx icon and any other value selects
 * icon_ljk.
 */
public class StringImageAdapter extends BaseListAdapter<String> {

    private int var;

    public StringImageAdapter(Context context, List<String> models, int var) {
        super(context, models);
        this.var = var;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, String item) {
        // The image view is found by a raw resource id and not an R constant, so it is tied to
        // this build's resource table.
        ImageView imageView = holder.getImageView(R.id.iv_icon);
        holder.getTextView(R.id.tv_content).setText(item);
        if (var == 1) {
            imageView.setImageResource(R.drawable.icon_yhkzmx);
        } else {
            imageView.setImageResource(R.drawable.icon_ljk);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_string_img;
    }

    /**
     * The row at position has already been taken out of the shared list by the caller; this only
     * tells the list view, so the rows after it move up.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }
}
