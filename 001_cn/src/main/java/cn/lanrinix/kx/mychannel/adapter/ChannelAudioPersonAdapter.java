/*
 * Lists the recording people for an audio book: avatar, name and phone. Each row's delete button
 * removes that person from mData directly. getData returns that same list, so callers see
 * deletions and additions made here.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;

import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.mychannel.bean.MakeBookAudioPersonalBean;
import image.ImageLoader;

/**
 * 有声书的录音人员：头像、姓名、手机号，点删除从名单里去掉
 */
public class ChannelAudioPersonAdapter extends BaseListAdapter<MakeBookAudioPersonalBean> {

    public ChannelAudioPersonAdapter(Context context, List<MakeBookAudioPersonalBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_audio_person;
    }

    @Override
    public void bindData(BaseViewHolder holder, int position, MakeBookAudioPersonalBean item) {
        ImageLoader.loadAvatar(mContext, item.getVcTxwjlj(), holder.getImageView(R.id.iv_icon));
        holder.getTextView(R.id.tv_title).setText(item.getVcXm());
        holder.getTextView(R.id.tv_phone).setText(item.getVcSjh());
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            // The index is taken at tap time and checked, because a row being removed or rebound
            // can report -1 or a stale index.
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < mData.size()) {
                // The list is changed first and the view is notified second, so the adapter never
                // shows an index the list no longer has.
                mData.remove(index);
                notifyItemRemoved(index);
            }
        });
    }

    public List<MakeBookAudioPersonalBean> getData() {
        return mData;
    }

    /**
     * Appends without checking for duplicates, so the same person can appear twice.
     */
    public void addData(List<MakeBookAudioPersonalBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
