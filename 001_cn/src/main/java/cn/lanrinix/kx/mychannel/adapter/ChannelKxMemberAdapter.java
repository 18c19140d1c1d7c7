/*
 * Shows members as rows with an avatar, a formatted name and separator lines, and keeps each
 * member's check state in one map keyed by member code. Row binding, taps and the selection
 * getters all read or write that map. The select mode fixed at construction decides which box, if
 * any, a row shows. setData loads the list and the default choices. Each tap goes through
 * onItemClick, which updates the map, redraws every row and then reports the position.
 * getSelectedMembers and getSelectedCodes read the map back in list order.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

public class ChannelKxMemberAdapter extends RecyclerView.Adapter<ChannelKxMemberAdapter.ViewHolder> {
    private Context context;
    /**
     * 勾选的成员列表
     * key:人员编码
     * value:勾选状态
     */
    private Map<String, Boolean> checkedStates = new ArrayMap<>();
    private List<PdcyxxRes> members;
    
    /**
     * 勾选模式
     * 1：不勾选
     * 2：单选
     * 3：多选
     */
    private int selectMode;
    /**
     * Upper bound on checked members in multi-select; 0 means no limit, because onItemClick only
     * tests the count when this is non-zero.
     */
    private int maxCount;
    /**
     * Code of the single checked member in single-select mode. It is set by taps, and also while
     * binding any row the map marks as checked, so a default choice is picked up once its row is
     * shown.
     */
    private String selectedCode;
    private ItemClickListener itemClickListener;
    private OnLimitListener limitListener;
    
    public ChannelKxMemberAdapter(Context context, List<PdcyxxRes> members, int selectMode, int maxCount) {
        this.context = context;
        this.members = members;
        this.selectMode = selectMode;
        this.maxCount = maxCount;
    }
    
    /**
     * A code that is not in the map counts as unchecked, so members that never passed through
     * setData read as false.
     */
    private boolean isChecked(String ocYhbm) {
        return checkedStates.get(ocYhbm) == null ? false : checkedStates.get(ocYhbm);
    }
    
    /**
     * Applies a tap according to the select mode, then reports the row position to the item
     * listener in every mode, including mode 1 and taps stopped by the limit.
     */
    private void onItemClick(PdcyxxRes pdcyxx, ViewHolder holder, View v) {
        switch (selectMode) {
            case 1:
                break;
            case 2:
                // Tapping the member that is already selected changes nothing, so a tap cannot
                // clear the single selection.
                if (!pdcyxx.getOcYhbm().equals(selectedCode)) {
                    // Clear every entry, including defaults whose rows were never bound, so only
                    // the tapped member stays checked.
                    checkedStates.clear();
                    checkedStates.put(pdcyxx.getOcYhbm(), true);
                    selectedCode = pdcyxx.getOcYhbm();
                    notifyDataSetChanged();
                }
                break;
            case 3:
                // Example with maxCount 3 and three members checked: tapping a checked member
                // unchecks it, while tapping an unchecked one calls onLimitReached and leaves the
                // map as it was.
                if (isChecked(pdcyxx.getOcYhbm())) {
                    checkedStates.put(pdcyxx.getOcYhbm(), false);
                    notifyDataSetChanged();
                } else if (maxCount != 0 && getSelectedMembers().size() >= maxCount) {
                    if (limitListener != null) {
                        limitListener.onLimitReached();
                    }
                } else {
                    checkedStates.put(pdcyxx.getOcYhbm(), true);
                    notifyDataSetChanged();
                }
                break;
        }
        
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }
    
    /**
     * 得到选中的对象
     */
    public List<MemberBean> getSelectedMembers() {
        // Walks the current list rather than the map, so the result follows list order and skips
        // checked codes with no matching member. Each hit becomes a new MemberBean built from the
        // code and vcCync.
        List<MemberBean> selectedMembers = new ArrayList<>();
        for (PdcyxxRes pdcyxx : members) {
            if (checkedStates.get(pdcyxx.getOcYhbm()) != null && checkedStates.get(pdcyxx.getOcYhbm())) {
                selectedMembers.add(new MemberBean(pdcyxx.getOcYhbm(), pdcyxx.getVcCync()));
            }
        }
        return selectedMembers;
    }
    
    /**
     * 得到所有被选对象编码集合
     */
    public ArrayList<String> getSelectedCodes() {
        // Same walk as getSelectedMembers, but it collects only the codes.
        ArrayList<String> list = new ArrayList<>();
        for (PdcyxxRes pdcyxx : members) {
            if (checkedStates.get(pdcyxx.getOcYhbm()) != null && checkedStates.get(pdcyxx.getOcYhbm())) {
                list.add(pdcyxx.getOcYhbm());
            }
        }
        return list;
    }
    
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        PdcyxxRes pdcyxx = members.get(position);
        
        // Without vcCync, the row shows vcXm passed through ellipsizeToWidth with 4. With vcCync
        // but no vcXm, it shows vcCync passed through spaceTwoCharName. With both, it shows the
        // shortened vcXm and vcCync joined by a slash.
        if (TextUtils.isEmpty(pdcyxx.getVcCync())) {
            viewHolder.tvMemberName.setText(TextFormatUtils.ellipsizeToWidth(pdcyxx.getVcXm(), 4));
        } else {
            if (TextUtils.isEmpty(pdcyxx.getVcXm())) {
                viewHolder.tvMemberName.setText(TextFormatUtils.spaceTwoCharName(pdcyxx.getVcCync()));
            } else {
                viewHolder.tvMemberName.setText(String.format("%s/%s", TextFormatUtils.ellipsizeToWidth(pdcyxx.getVcXm(), 4), pdcyxx.getVcCync()));
            }
        }
        
        ImageLoader.loadAvatar(context, pdcyxx.getVcTxwjlj(), viewHolder.ivMemberHead);
        
        // Members whose ocXnyhbz is "1" get title_color_3 and all others get title_color_1. Both
        // branches set a color because holders are reused.
        if ("1".equals(pdcyxx.getOcXnyhbz())) {
            viewHolder.tvMemberName.setTextColor(context.getResources().getColor(R.color.title_color_3));
        } else {
            viewHolder.tvMemberName.setTextColor(context.getResources().getColor(R.color.title_color_1));
        }
        
        // Only the last row shows the long separator; every other row shows the short one.
        if (position == members.size() - 1) {
            viewHolder.vShortLine.setVisibility(View.GONE);
            viewHolder.vLongLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vShortLine.setVisibility(View.VISIBLE);
            viewHolder.vLongLine.setVisibility(View.GONE);
        }
        
        // Each mode sets the visibility of both boxes, so a reused holder never keeps the box
        // state of another row.
        switch (selectMode) {
            case 1:
                viewHolder.cbMultiple.setVisibility(View.GONE);
                viewHolder.cbSingle.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.cbMultiple.setVisibility(View.GONE);
                viewHolder.cbSingle.setVisibility(View.VISIBLE);
                // Recording a checked row here gives the next tap elsewhere a code to compare
                // against.
                if (isChecked(pdcyxx.getOcYhbm())) {
                    selectedCode = pdcyxx.getOcYhbm();
                }
                viewHolder.cbSingle.setChecked(isChecked(pdcyxx.getOcYhbm()));
                break;
            case 3:
                viewHolder.cbMultiple.setVisibility(View.VISIBLE);
                viewHolder.cbSingle.setVisibility(View.GONE);
                viewHolder.cbMultiple.setChecked(isChecked(pdcyxx.getOcYhbm()));
                // Members with isZj true are shown but disabled, so the row and its box take no
                // taps. The else branch re-enables reused holders.
                if (!pdcyxx.isZj()) {
                    viewHolder.itemView.setEnabled(true);
                    viewHolder.cbMultiple.setEnabled(true);
                } else {
                    viewHolder.itemView.setEnabled(false);
                    viewHolder.cbMultiple.setEnabled(false);
                }
                break;
        }
        
        // The lambda captures this bind's member and holder. Each rebind replaces it, so it acts
        // on the row currently shown.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(pdcyxx, viewHolder, v));
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, since RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item_member, viewGroup, false);
        return new ViewHolder(view);
    }
    
    /**
     * Replaces the list, marks each of its codes unchecked, then marks each default code checked,
     * so a default wins even when it is also in the list. Codes from earlier lists stay in the
     * map. The full redraw applies the new states.
     */
    public void setData(List<PdcyxxRes> members, List<MemberBean> defaultData) {
        this.members = members;
        
        for (PdcyxxRes pdcyxx : members) {
            checkedStates.put(pdcyxx.getOcYhbm(), false);
        }
        if (defaultData != null && defaultData.size() > 0) {
            for (MemberBean memberBean : defaultData) {
                checkedStates.put(memberBean.getOcSxryhbm(), true);
            }
        }
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        // The list must stay non-null from construction on, or counting rows throws.
        return members.size();
    }
    
    public void setLimitListener(OnLimitListener limitListener) {
        this.limitListener = limitListener;
    }
    
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Holder whose annotated fields ButterKnife fills through the matching binding class when the
     * constructor calls bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_head)
        XCRoundRectImageView ivMemberHead;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.cb_single)
        CheckBox cbSingle;
        @BindView(R.id.cb_multiple)
        CheckBox cbMultiple;
        @BindView(R.id.v_short_line)
        View vShortLine;
        @BindView(R.id.v_long_line)
        View vLongLine;
        
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    
    /**
     * Called instead of checking a member when multi-select already holds maxCount members.
     */
    public interface OnLimitListener {
        void onLimitReached();
    }
}
