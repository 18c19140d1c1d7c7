/*
 * Feeds a RecyclerView with ZnxRes notices, showing the title, user and send time, plus a marker
 * view whose visibility follows getOcYdbz. Taps on the delete button and on the row are passed as
 * adapter positions to optional listeners set by the caller. The caller owns the list: it removes
 * an entry itself, then calls remove so the RecyclerView animates and rebinds the rows after it.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.zlty.model.ZnxRes;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

    private LayoutInflater inflater;
    private List<ZnxRes> notices;
    private OnDeleteListener deleteListener;
    private OnItemClickListener itemClickListener;


    public NoticeAdapter(List<ZnxRes> notices, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.notices = notices;
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeHolder(inflater.inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return notices != null ? notices.size() : 0;
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        ZnxRes item = notices.get(position);
        holder.textTitle.setText(item.getVcXjbt());
        holder.textUser.setText(item.getVcYhmc());
        holder.textTime.setText(DateUtils.formatDate(item.getDtFsrq(), "yyyy-MM-dd HH:mm:ss"));
        // Only "0" and "1" change the marker; any other value leaves whatever visibility the
        // recycled holder already had.
        if ("0".equals(item.getOcYdbz())) {
            holder.imageAvatar.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getOcYdbz())) {
            holder.imageAvatar.setVisibility(View.GONE);
        }
        // The lambdas capture the position at bind time, so rows after a removal report stale
        // positions until they are rebound.
        holder.buttonDelete.setOnClickListener(view -> dispatchDelete(position, view));

        holder.layoutItem.setOnClickListener(view -> dispatchItemClick(position, view));

    }

    public void updateNotices(List<ZnxRes> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    /**
     * Expects the item to be gone from notices already, so size is the new count. With 5 notices
     * and index 2 removed, size is 4 and rows 2 and 3 are rebound. Removing the last item, where
     * position equals size, needs no range update.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
        if (position != notices.size()) {
            notifyItemRangeChanged(position, notices.size() - position);
        }
    }

    /**
     * Does nothing when no delete listener is set.
     */
    private void dispatchDelete(int position, View view) {
        if (deleteListener != null) {
            deleteListener.onDelete(position);
        }
    }

    /**
     * Does nothing when no item-click listener is set.
     */
    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        TextView textUser;
        TextView textTime;
        CircleImageView imageAvatar;
        Button buttonDelete;
        private RelativeLayout layoutItem;


        public NoticeHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_notice_title);
            textUser = itemView.findViewById(R.id.user_name);
            textTime = itemView.findViewById(R.id.text_date);
            imageAvatar = itemView.findViewById(R.id.image_avatar);
            buttonDelete = itemView.findViewById(R.id.button_delete);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }


    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
