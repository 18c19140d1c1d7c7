/*
 * Binds each pending request to download an original image to a row: the image from vcYxwjlj, the
 * applicant's name and phone, and the request description. No click handlers are attached here, so
 * the rows only display data.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;

import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;
import image.ImageLoader;

/**
 * 待审核的原图下载申请：卡信图片、申请人、手机号和申请说明
 */
public class ChannelAuditApplyAdapter extends BaseListAdapter<ApplyDownloadAuditBean> {

    public ChannelAuditApplyAdapter(Context context, List<ApplyDownloadAuditBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_audit_apply_download;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, ApplyDownloadAuditBean item) {
        ImageLoader.loadImage(mContext, item.getVcYxwjlj(), holder.getImageView(R.id.iv_image));
        holder.getTextView(R.id.tv_title).setText(item.getVcXm());
        holder.getTextView(R.id.tv_phone).setText(item.getVcSjh());
        holder.getTextView(R.id.tv_content).setText(item.getVcRzmsxx());
    }
}
