/*
 * Lists people as plain rows with a head image, a name and a phone number. It keeps no selection
 * and installs no click handling. The caller supplies the list at construction and may swap it
 * through setData, which redraws every row.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.mychannel.bean.DownloadPeopleBean;

import java.util.List;

import image.ImageLoader;

public class ChannelKxSettingPeopleAdapter extends RecyclerView.Adapter<ChannelKxSettingPeopleAdapter.ViewHolder> {
    private Context context;
    private List<DownloadPeopleBean> people;
    
    public ChannelKxSettingPeopleAdapter(Context context, List<DownloadPeopleBean> people) {
        this.context = context;
        this.people = people;
    }
    
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each bind sets every field, so a reused holder shows only the current person.
        DownloadPeopleBean p = people.get(position);
        ImageLoader.loadHeadImage(context, p.getVcTxwjlj(), viewHolder.ivHead);
        
        viewHolder.tvName.setText(p.getVcXm());
        viewHolder.tvPhone.setText(p.getVcSjh());
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item_setting_people, viewGroup, false);
        return new ViewHolder(view);
    }
    
    /**
     * Stores the given list reference, so later edits to that list show only after another notify
     * call.
     */
    public void setData(List<DownloadPeopleBean> people) {
        this.people = people;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        // A null list passed to the constructor or setData makes this throw.
        return people.size();
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
