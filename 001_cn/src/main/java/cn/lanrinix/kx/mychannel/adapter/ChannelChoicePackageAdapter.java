/*
 * Shows packages as checkable rows and keeps one selection by package code. Tapping a row stores
 * its code in selectedCode and re-binds every row, so only rows whose code equals it show a
 * checked box. Each bind also records the adapter position of the matching row in checkedPosition,
 * which callers read through getCheckedPosition after PackageSelectListener fires. When selectable
 * is false, rows are disabled and only the check box of the selected row stays enabled.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.kx.mychannel.bean.ChannelApplyMainPackageBean;

import java.util.List;

/**
 * 渠道系统-引用套餐适配器
 */
public class ChannelChoicePackageAdapter extends RecyclerView.Adapter<ChannelChoicePackageAdapter.ViewHolder> {
    private Context context;
    private List<ChannelApplyMainPackageBean> packages;
    /**
     * Code of the selected package. It may start as a code not in the list, in which case no row
     * is checked.
     */
    private String selectedCode;
    private boolean selectable;
    /**
     * Stays 0 until a row matching selectedCode is bound. When several rows share the code, it
     * holds the last matching row that was bound.
     */
    private int checkedPosition;
    private PackageSelectListener listener;

    public ChannelChoicePackageAdapter(Context context, List<ChannelApplyMainPackageBean> packages, String selectedCode, boolean selectable) {
        this.context = context;
        this.packages = packages;
        this.selectedCode = selectedCode;
        this.selectable = selectable;
    }

    /**********************************************************
     ******************* override method **********************
     **********************************************************/

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_main_package_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelApplyMainPackageBean bean = packages.get(position);
        // Example: nYxq "30" and nZfy "99" give "有效期限:30天<br/>费用:99元" with both numbers in orange,
        // and nZfy "0" shows 免费 instead of an amount. getnZfy() must be non-null, since equals is
        // called on it.
        String content = "";
        if (bean.getnZfy().equals("0")) {
            content = String.format("有效期限:<font color='#fa800a'>%s</font>天<br/>费用:<font color='#fa800a'>%s</font>", bean.getnYxq(), "免费");
        } else {
            content = String.format("有效期限:<font color='#fa800a'>%s</font>天<br/>费用:<font color='#fa800a'>%s</font>元", bean.getnYxq(), bean.getnZfy());
        }
        holder.tvPackageName.setText(bean.getVcTcmc());
        holder.tvPackageContent.setText(Html.fromHtml(content));
        /** 选中套餐 **/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCode = bean.getOcTcbm();
                // Re-binding all rows is what unchecks the previous choice. The re-bind runs on a
                // later layout pass, so checkedPosition changes only then, not before the listener
                // call below.
                notifyDataSetChanged();
                if (listener != null) listener.onPackageSelected();
            }
        });
        /** 选中该项 **/
        if (bean.getOcTcbm().equals(selectedCode)) {
            holder.cbPackage.setChecked(true);
            checkedPosition = holder.getAdapterPosition();
        } else {
            holder.cbPackage.setChecked(false);
        }
        /** 禁用状态 **/
        if (!selectable) {
            holder.itemView.setEnabled(false);
            if (bean.getOcTcbm().equals(selectedCode)) {
                holder.cbPackage.setEnabled(true);
            } else {
                holder.cbPackage.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**********************************************************
     ********************* public method **********************
     **********************************************************/

    public void setOnPackageSelectListener(PackageSelectListener listener) {
        this.listener = listener;
    }

    public void setPackages(List<ChannelApplyMainPackageBean> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**********************************************************
     ***************** inner method and class *****************
     **********************************************************/

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 套餐名称
         **/
        @BindView(R.id.tvPackageName)
        TextView tvPackageName;
        /**
         * 套餐选择
         **/
        @BindView(R.id.cbPackage)
        CheckBox cbPackage;
        /**
         * 套餐内容
         **/
        @BindView(R.id.tvPackageContent)
        TextView tvPackageContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface PackageSelectListener {
        void onPackageSelected();
    }
}
