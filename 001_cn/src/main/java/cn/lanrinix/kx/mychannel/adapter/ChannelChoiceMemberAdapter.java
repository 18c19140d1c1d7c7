/*
 * Lists channel members as rows with an avatar, a name and a checkbox. Each member's checked state
 * lives in a map keyed by getOcYhbm instead of in the views, so reused rows show the right state.
 * setMembers replaces the list and marks every new member unchecked. A row click flips the state
 * and reports it to CheckedChangeListener. getSelectedMembers walks the current list and returns
 * the checked members in list order.
 */
package cn.lanrinix.kx.mychannel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class ChannelChoiceMemberAdapter extends RecyclerView.Adapter<ChannelChoiceMemberAdapter.ViewHolder> {

    private List<PdcyxxRes> members;
    private Context context;
    /**
     * Holds one entry per user code, so members sharing a code share a state. Keys from earlier
     * lists are never removed, but only codes in the current list are read.
     */
    private ArrayMap<String, Boolean> selectionMap = new ArrayMap<>(16);

    public ChannelChoiceMemberAdapter(Context context, List<PdcyxxRes> members) {
        this.context = context;
        this.members = members;
    }

    /**
     * Writes false for each member, so a code carried over from an earlier list starts unchecked
     * again.
     */
    private void initSelection(List<PdcyxxRes> data) {
        for (PdcyxxRes user : data) {
            setSelected(user.getOcYhbm(), false);
        }
    }

    public ArrayList<PdcyxxRes> getSelectedMembers() {
        ArrayList<PdcyxxRes> selected = new ArrayList<>();
        for (PdcyxxRes member : members) {
            if (isSelected(member.getOcYhbm())) {
                selected.add(member);
            }
        }
        return selected;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PdcyxxRes member = members.get(position);
        ImageLoader.loadAvatar(context, member.getVcTxwjlj(), holder.ivHead);
        // With an empty name the row shows getVcCync alone; otherwise it shows "name/getVcCync".
        if (TextUtils.isEmpty(member.getVcXm())) {
            holder.tvName.setText(member.getVcCync());
        } else {
            holder.tvName.setText(String.format("%s/%s", member.getVcXm(), member.getVcCync()));
        }
        // The state comes from the map, not the view, because holders are reused.
        holder.cbCheck.setChecked(isSelected(member.getOcYhbm()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the view first, then stores its new state, so the map and the checkbox
                // match; the listener receives that new state.
                holder.cbCheck.toggle();
                if (holder.cbCheck.isChecked()) {
                    setSelected(member.getOcYhbm(), true);
                } else {
                    setSelected(member.getOcYhbm(), false);
                }
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(holder.cbCheck.isChecked());
                }
            }
        });
    }

    @Override
    public ChannelChoiceMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice_member, parent, false);
        return new ChannelChoiceMemberAdapter.ViewHolder(view);
    }

    public void setMembers(List<PdcyxxRes> members) {
        this.members = members;
        initSelection(members);
        notifyDataSetChanged();
    }

    private boolean isSelected(String ocYhbm) {
        // 未记录的成员按未选中处理
        Boolean checked = selectionMap.get(ocYhbm);
        return checked != null && checked;
    }

    private void setSelected(String ocYhbm, boolean isChecked) {
        selectionMap.put(ocYhbm, isChecked);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        XCRoundRectImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 成员勾选状态变化监听
    public interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private CheckedChangeListener checkedListener;

    public void setCheckedListener(CheckedChangeListener listener) {
        this.checkedListener = listener;
    }

}
