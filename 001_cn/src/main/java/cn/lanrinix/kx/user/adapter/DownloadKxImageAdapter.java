/*
 * RecyclerView adapter that shows one row per DownloadBatchBean, with the getVcFxrxm text and a
 * progress text. It keeps its own copy of the items: the constructor and updateData copy the given
 * list into a private one. Later changes to the caller's list therefore show only after
 * updateData, which redraws every row.
 */
package cn.lanrinix.kx.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;

/**
 * 待下载卡信的列表：分享人、已下载/总大小
 */
public class DownloadKxImageAdapter extends RecyclerView.Adapter<DownloadKxImageAdapter.ViewHolder> {

    private final Context context;
    private final List<DownloadBatchBean> items = new ArrayList<>();

    public DownloadKxImageAdapter(Context context, List<DownloadBatchBean> items) {
        this.context = context;
        // Copies the caller's list instead of keeping it. A null list throws here.
        this.items.addAll(items);
    }

    public void updateData(List<DownloadBatchBean> list) {
        items.clear();
        items.addAll(list);
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching it, so the row gets the RecyclerView's layout
        // params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kx_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadBatchBean item = items.get(position);
        holder.tvName.setText(item.getVcFxrxm());
        // Shown as current/total, for example 1024 and 4096 give "1024/4096", with no unit
        // conversion.
        holder.tvProgress.setText(item.getCurrentLength() + "/" + item.getVcKtwjLen());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvProgress;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on each bind.
            tvName = itemView.findViewById(R.id.tv_download_name);
            tvProgress = itemView.findViewById(R.id.tv_download_progress);
        }
    }
}
