/*
 * Lists downloadable users as checkable rows and tracks which are checked in a map keyed by each
 * user's code rather than by position, so the states survive scrolling and list changes. setPeople
 * and addPeople mark every incoming user as checked before the rows are redrawn. A row tap toggles
 * its check box, writes the new state to the map and reports it to PersonCheckListener.
 * getCheckedPeople then filters the current list through the same map.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.mychannel.bean.DownloadPeopleBean;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 渠道系统-推广资源包-下载套餐界面-可下载用户适配器
 */
public class ChannelDownloadPersonAdapter extends RecyclerView.Adapter<ChannelDownloadPersonAdapter.ViewHolder> {
    private Context context;
    private List<DownloadPeopleBean> people;
    /**
     * Keyed by getOcXzyhbm(), so users sharing a code share one state. Entries are never removed,
     * so a code keeps its last value across setPeople calls until markAllChecked overwrites it.
     */
    private ArrayMap<String, Boolean> checkedStates = new ArrayMap<>(16);
    private PersonCheckListener listener;

    public ChannelDownloadPersonAdapter(Context context, List<DownloadPeopleBean> people) {
        this.context = context;
        this.people = people;
    }

    /**********************************************************
     ******************* override method **********************
     **********************************************************/

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadPeopleBean downloadPeopleBean = people.get(position);
        /** 设置头像 **/
        ImageLoader.loadImage(context, downloadPeopleBean.getVcTxwjlj(), holder.ivHead);
        /** 设置名字 **/
        if (!TextUtils.isEmpty(downloadPeopleBean.getVcXm())) {
            holder.tvName.setText(TextFormatUtils.abbreviate(downloadPeopleBean.getVcXm()));
        }
        /** 设置手机号 **/
        if (downloadPeopleBean.getVcSjh() != null) {
            holder.tvPhone.setText(TextFormatUtils.maskMiddle(downloadPeopleBean.getVcSjh()));
        }
        // The NEW mark is shown when getOcKtxzpzbm() is null or empty and hidden otherwise. Both
        // branches set the visibility because holders are reused across rows.
        if (TextUtils.isEmpty(downloadPeopleBean.getOcKtxzpzbm())) {
            /** 显示 NEW 标签 **/
            holder.ivNew.setVisibility(View.VISIBLE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }
        /** 判断这个用户是否已被选中 **/
        holder.cbCheck.setChecked(isChecked(downloadPeopleBean.getOcXzyhbm()));
        /** 点击选择用户 **/
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, downloadPeopleBean, view));
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    /** 点击子项时切换该用户的选中状态 **/
    private void onItemClicked(ViewHolder holder, DownloadPeopleBean downloadPeopleBean, View view) {
        // The box is toggled first and then read, which gives the new state. For example, an
        // unchecked row becomes checked, its code is stored as true, and the listener gets true.
        holder.cbCheck.toggle();
        if (holder.cbCheck.isChecked()) {
            setChecked(downloadPeopleBean.getOcXzyhbm(), true);
        } else {
            setChecked(downloadPeopleBean.getOcXzyhbm(), false);
        }
        /** 回调选择回调接口 **/
        if (listener != null) listener.onChecked(holder.cbCheck.isChecked());
    }

    /**********************************************************
     ********************* public method **********************
     **********************************************************/

    public void setOnCheckedListener(PersonCheckListener listener) {
        this.listener = listener;
    }

    public void setPeople(List<DownloadPeopleBean> people) {
        this.people = people;
        // Marking before notifyDataSetChanged means the first bind of each row already shows it as
        // checked.
        markAllChecked(people);
        notifyDataSetChanged();
    }

    public void addPeople(List<DownloadPeopleBean> people) {
        // Only the added users are marked, and existing users keep their states. this.people must
        // be a list that supports addAll, since the new users are appended to it in place.
        markAllChecked(people);
        this.people.addAll(people);
        notifyDataSetChanged();
    }

    /**
     * 获取被选中的用户
     **/
    public ArrayList<DownloadPeopleBean> getCheckedPeople() {
        // The result follows the order of the current list and is a new list, so callers can
        // change it without affecting the adapter.
        ArrayList<DownloadPeopleBean> downloadPeopleBeanList = new ArrayList<>();
        for (DownloadPeopleBean downloadPeopleBean : people) {
            if (isChecked(downloadPeopleBean.getOcXzyhbm())) {
                downloadPeopleBeanList.add(downloadPeopleBean);
            }
        }
        return downloadPeopleBeanList;
    }

    /**********************************************************
     ***************** inner method and class *****************
     **********************************************************/

    /**
     * 将所有的下载用户设置为选中状态
     **/
    private void markAllChecked(List<DownloadPeopleBean> people) {
        for (DownloadPeopleBean downloadPeopleBean : people) {
            // Sets true even for codes that were unchecked earlier, so loading a user again
            // re-selects them.
            setChecked(downloadPeopleBean.getOcXzyhbm(), true);
        }
    }

    /**
     * 判断该用户是否已被选中
     **/
    private boolean isChecked(String code) {
        // markAllChecked and clicks are what put a code in the map. A code not in the map is
        // treated as unchecked.
        return Boolean.TRUE.equals(checkedStates.get(code));
    }

    /**
     * 记录用户的选中状态
     **/
    private void setChecked(String code, boolean checked) {
        checkedStates.put(code, checked);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 头像
         **/
        @BindView(R.id.ivHead)
        XCRoundRectImageView ivHead;
        /**
         * 名称
         **/
        @BindView(R.id.tvName)
        TextView tvName;
        /**
         * 电话
         **/
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        /**
         * 选择框
         **/
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        /**
         * NEW标识
         **/
        @BindView(R.id.ivNew)
        ImageView ivNew;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface PersonCheckListener {
        void onChecked(boolean checked);
    }
}
