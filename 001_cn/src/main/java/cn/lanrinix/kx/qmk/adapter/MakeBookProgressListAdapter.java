/*
 * RecyclerView adapter for MakeBookProgressBean rows. Each row shows a date, a name, a number, and
 * either a second number or a status text, chosen by the mode given at construction. A row tap
 * passes the row's current adapter position to the listener, if one has been set.
 */
package cn.lanrinix.kx.qmk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.qmk.R;
import cn.lanrinix.kx.qmk.model.MakeBookProgressBean;

import java.util.List;

public class MakeBookProgressListAdapter extends RecyclerView.Adapter<MakeBookProgressListAdapter.ViewHolder> {

    private Context context;
    private List<MakeBookProgressBean> items;
    /**
     * 1 shows the status text and hides the second number; any other value does the reverse.
     */
    private int viewMode;

    public MakeBookProgressListAdapter(Context context, List<MakeBookProgressBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.viewMode = mode;
    }

    @Override
    public MakeBookProgressListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_make_book_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MakeBookProgressListAdapter.ViewHolder holder, int position) {
        MakeBookProgressBean item = items.get(position);
        if (viewMode == 1){
            holder.tvNumber.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvState.setVisibility(View.GONE);
        }
        // The getter's value is formatted as yy-MM-dd, for example 24-03-05.
        holder.tvDate.setText(DateUtils.formatMillis(item.getDtSqzzsj(), "yy-MM-dd"));
        holder.tvName.setText(item.getVcMc());
        // String.valueOf makes sure setText receives text whatever type the getter returns.
        holder.tvPager.setText(String.valueOf(item.getnSl()));
        holder.tvNumber.setText(String.valueOf(item.getnZzfs()));
        holder.tvState.setText(item.getVcZtmsxx());
        // The listener is read at click time, so setting it after binding still works;
        // getAdapterPosition gives the row's current index, not the index at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPager)
        TextView tvPager;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvState)
        TextView tvState;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setItems(List<MakeBookProgressBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so callers must pass a list, even an empty one.
        return items.size();
    }

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
