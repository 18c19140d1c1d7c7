/*
 * Shows a list of KxSettingBean rows, each with a checkbox, and keeps which rows are checked in a
 * map keyed by getOcByjslbm(), so the choice survives view recycling. updateData replaces the list
 * and, when the type is empty, pre-checks the first row. onBindViewHolder reads the map to set
 * each checkbox, and a row click toggles it, writes the map and notifies the optional
 * CheckListener. getSelectedBeans and getCheckedStates hand the result to the caller, while taps
 * on the image, the people text or the right arrow open other activities through the stored
 * context.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.kx.mychannel.activity.ChannelKxSettingPeopleActivity;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.KxSettingBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageLoader;

public class ChannelSettingChoiceAdapter extends RecyclerView.Adapter<ChannelSettingChoiceAdapter.ViewHolder> {

    /**
     * Checked state per getOcByjslbm() value, so rows sharing a key share one state. Entries are
     * never removed, so keys from an earlier list stay in the map after updateData.
     */
    private HashMap<String, Boolean> checkedStates = new HashMap<>();

    private List<KxSettingBean> beans;
    private Context context;

    /**
     * Only rows whose getOcKxytxzfs() is "03" react; others ignore the tap, matching the arrow
     * shown only for those rows in onBindViewHolder.
     */
    private void onPeopleClick(final KxSettingBean bean, View view) {
        if ("03".equals(bean.getOcKxytxzfs())) {
            startPeopleActivity(bean.getOcByjslbm());
        }
    }


    private void onRightClick(final KxSettingBean bean, View view) {
        if ("03".equals(bean.getOcKxytxzfs())) {
            startPeopleActivity(bean.getOcByjslbm());
        }
    }

    /**
     * Walks beans in list order and keeps those whose key maps to true; keys absent from the map
     * count as unchecked. Example: beans A, B, C with map {A: true, B: false} give [A].
     */
    public List<KxSettingBean> getSelectedBeans() {
        List<KxSettingBean> result = new ArrayList<>();
        for (KxSettingBean bean : beans) {
            if (checkedStates.containsKey(bean.getOcByjslbm())
                    && checkedStates.get(bean.getOcByjslbm()))
                result.add(bean);
        }
        return result;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.ll_choice)
        LinearLayout llChoice;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_people)
        TextView tvPeople;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_right)
        ImageView ivRight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params but the view is not attached, since RecyclerView
        // attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_kx_setting_choice, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final KxSettingBean bean = beans.get(position);
        ImageLoader.loadImage(context, bean.getVcYxwjlj(), holder.ivImage);
        holder.tvPeople.setText(bean.getVcKxytxzfsMsxx());
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout is the same
        // whether or not the arrow shows.
        if ("03".equals(bean.getOcKxytxzfs())) {
            holder.ivRight.setVisibility(View.VISIBLE);
        } else {
            holder.ivRight.setVisibility(View.INVISIBLE);
        }
        holder.tvNumber.setText(bean.getnKxytkxzcs());
        holder.tvMoney.setText(NumberUtils.formatMoneyString(bean.getnKxytxzfy()));
        // A key missing from the map gives null, which is read as unchecked instead of being
        // unboxed.
        holder.cbChoice.setChecked(checkedStates.get(bean.getOcByjslbm()) != null && checkedStates.get(bean.getOcByjslbm()));
        // A click on the row toggles the checkbox and records its state
        holder.llChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle first, then read isChecked, so the map stores the new state; the listener
                // gets the adapter position at click time, which can differ from the bound
                // position if the list changed since binding.
                holder.cbChoice.toggle();
                if (holder.cbChoice.isChecked()) {
                    checkedStates.put(bean.getOcByjslbm(), true);
                } else {
                    checkedStates.put(bean.getOcByjslbm(), false);
                }
                if (listener != null)
                    listener.onCheckChanged(holder.cbChoice.isChecked(),holder.getAdapterPosition());
            }
        });
        holder.ivImage.setOnClickListener(view -> openImage(bean,view));
        holder.tvPeople.setOnClickListener(view -> onPeopleClick(bean,view));
        holder.ivRight.setOnClickListener(view -> onRightClick(bean,view));
    }

    public void updateData(List<KxSettingBean> list, String type) {
        beans = list;
        // With an empty type and at least one item, the first row's key is set to true; older
        // entries stay, so more than one row can end up checked.
        if (TextUtils.isEmpty(type)&&list.size()>0){
            checkedStates.put(list.get(0).getOcByjslbm(),true);
        }
        notifyDataSetChanged();

    }

    private void openImage(final KxSettingBean bean, View view) {
        startImageShow(bean.getVcYxwjlj());
    }

    private void startImageShow(String s) {
        context.startActivity(ImageShowActivity.createZeroIntent(context, s));
    }

    private void startPeopleActivity(String type) {
        context.startActivity(ChannelKxSettingPeopleActivity.newIntent(context, type));
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller show up on the next bind and
     * in getSelectedBeans.
     */
    public HashMap<String, Boolean> getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public ChannelSettingChoiceAdapter(Context context, List<KxSettingBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    /**
     * Called after each row-click toggle with the new checked state and the holder's adapter
     * position.
     */
    public interface CheckListener{
        void onCheckChanged(boolean ischeck,int position);
    }

    private CheckListener listener;

    public void setCheckListener(CheckListener listener) {
        this.listener = listener;
    }
}
