/*
 * Binds each ChannelGroupBean to the item_channel_group row. The getVcBjtpwjlj value goes through
 * ImageLoader into iv_image, and getVcPdzmc becomes the tv_title text. Rows get no click handling
 * here, so any tap behaviour must come from the screen that owns the list.
 */
package adapter;

import android.content.Context;

import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.manager.bean.ChannelGroupBean;
import image.ImageLoader;

/**
 * 频道组封面：背景图和组名
 */
public class ChannelCoverAdapter extends BaseListAdapter<ChannelGroupBean> {

    public ChannelCoverAdapter(Context context, List<ChannelGroupBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_channel_group;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, ChannelGroupBean item) {
        ImageLoader.loadImage(mContext, item.getVcBjtpwjlj(), holder.getImageView(R.id.iv_image));
        holder.getTextView(R.id.tv_title).setText(item.getVcPdzmc());
    }
}
