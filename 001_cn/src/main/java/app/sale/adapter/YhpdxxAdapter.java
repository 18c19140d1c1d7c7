/*
 * Binds YhpdxxRes items into item_yhpdxx rows. Each row loads the image from getVcPdtbwjlj, fills
 * name, description and time, and toggles badges from flag fields compared with "1". Tapping the
 * row root reports the view and adapter position to the listener set through
 * setOnItemClickListener, which this class overrides to keep its own reference.
 */
package app.sale.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

import java.util.List;

import image.ImageLoader;

public class YhpdxxAdapter extends BaseListAdapter<YhpdxxRes> {

    public YhpdxxAdapter(Context context, List<YhpdxxRes> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_yhpdxx;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, YhpdxxRes item) {
        ImageView thingImageView = holder.getImageView(R.id.thingImageView);
        ImageView manufactureStatusImageView = holder.getImageView(R.id.manufactureStatusImageView);
        ImageView manufactureStatusImageView1 = holder.getImageView(R.id.manufactureStatusImageView1);
        TextView thingnameTV = holder.getTextView(R.id.thingnameTV);
        TextView thingTime = holder.getTextView(R.id.dateTextView);
        TextView tuijian = holder.getTextView(R.id.thingIsTuijian);
        TextView zhiding = holder.getTextView(R.id.thingIsZhidge);
        TextView descTextView = holder.getTextView(R.id.descTextView);
        Button exchangeBtn = holder.getButton(R.id.exchangeBtn);
        LinearLayout root = (LinearLayout) holder.getView(R.id.ll_root);

        ImageLoader.loadImage(mContext, item.getVcPdtbwjlj(), thingImageView);
        // The exchange button is hidden for every row in this list.
        exchangeBtn.setVisibility(View.GONE);
        thingnameTV.setText(item.getVcPdmc());
        descTextView.setText(item.getVcPdmsxx());
        thingTime.setText(item.getVcZhxxsj());
        // getOcYdbz equal to "1" hides the second status image, and any other value, null
        // included, shows it. The recommend and pin flags work the other way round: "1" shows
        // their labels.
        if ("1".equals(item.getOcYdbz())) {
            manufactureStatusImageView1.setVisibility(View.GONE);
        } else {
            manufactureStatusImageView1.setVisibility(View.VISIBLE);
        }

        if ("1".equals(item.getOcTgbz())) {
            tuijian.setVisibility(View.VISIBLE);
        } else {
            tuijian.setVisibility(View.GONE);
        }

        if ("1".equals(item.getOcZdbz())) {
            zhiding.setVisibility(View.VISIBLE);
            // The pin label text is set here in code, with two spaces between its characters.
            zhiding.setText("置  顶");
        } else {
            zhiding.setVisibility(View.GONE);
        }

        // Any value other than "1" makes this status image INVISIBLE, so it keeps its space,
        // unlike the labels above, which use GONE.
        if (item.getOcCjrbz() != null && "1".equals(item.getOcCjrbz())) {
            manufactureStatusImageView.setVisibility(View.VISIBLE);
        } else {
            manufactureStatusImageView.setVisibility(View.INVISIBLE);
        }
        root.setOnClickListener(new ActionClickListener(v -> {
            dispatchItemClick(holder, v);
        }));
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, holder.getAdapterPosition());
        }
    }

    /**
     * setOnItemClickListener below stores the listener here without calling super. Null means row
     * taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
