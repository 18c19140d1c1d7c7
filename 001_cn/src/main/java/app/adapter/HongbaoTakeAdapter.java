/*
 * Binds each red-packet pickup record into an item_hongbao_red_take row through the
 * BaseListAdapter template: getItemLayoutId supplies the layout, and bindData fills the avatar,
 * nickname, pickup time, amount and a marker view.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.ChannelHongbaoTakeBean;
import image.ImageLoader;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class HongbaoTakeAdapter extends BaseListAdapter<ChannelHongbaoTakeBean> {

    public HongbaoTakeAdapter(Context context, List<ChannelHongbaoTakeBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hongbao_red_take;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, ChannelHongbaoTakeBean itemData) {
        QMUIRadiusImageView header = (QMUIRadiusImageView) holder.getView(R.id.hongbao_red_head);
        TextView nickName = holder.getTextView(R.id.name);
        TextView time = holder.getTextView(R.id.time);
        TextView money = holder.getTextView(R.id.money);
        TextView zjbs = holder.getTextView(R.id.zjbs);
        ImageLoader.loadRadiusImage(header, itemData.getVcTxwjlj(), mContext);
        nickName.setText(itemData.getVcNc());
        time.setText(itemData.getDtLqsj());
        // When vcJe is null or empty, the amount field shows vcLqly instead. Otherwise vcJe is
        // inserted into the get_hongbao_money format string.
        if(TextUtils.isEmpty(itemData.getVcJe())) {
            money.setText(itemData.getVcLqly());
        } else {
            money.setText(mContext.getString(R.string.get_hongbao_money, itemData.getVcJe()));
        }
        // The zjbs view shows only when ocZjbz is exactly "1". Null or any other value hides it,
        // which also resets recycled rows.
        if("1".equals(itemData.getOcZjbz())){
            zjbs.setVisibility(View.VISIBLE);
        }else {
            zjbs.setVisibility(View.GONE);
        }

    }
}
