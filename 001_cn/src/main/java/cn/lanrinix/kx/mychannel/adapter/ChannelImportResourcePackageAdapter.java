/*
 * Shows resource packages as checkable rows with name, creation date and count, and collects the
 * codes of checked packages in selectedCodes. The check box of each bound row is derived from that
 * list. A row tap flips the box, adds or removes the code, then passes the list to
 * ResourceSelectListener.
 */
package cn.lanrinix.kx.mychannel.adapter;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道系统—添加推广资源包: 选择资源包界面适配器
 */
public class ChannelImportResourcePackageAdapter extends RecyclerView.Adapter<ChannelImportResourcePackageAdapter.ViewHolder> {
    /**
     * 获取适配器的填充视图LayoutInflater
     **/
    private LayoutInflater inflater;
    /**
     * 显示的资源包列表
     **/
    private List<ByjDbxxRes> resources;
    /**
     * 选择监听器
     **/
    private ResourceSelectListener listener;
    /**
     * 选择的数据包编码
     **/
    private List<String> selectedCodes = new ArrayList<>();

    public ChannelImportResourcePackageAdapter(Context context, List<ByjDbxxRes> resources) {
        // A null list is allowed: getItemCount then reports 0, so no row is ever bound.
        this.resources = resources;
        inflater = LayoutInflater.from(context);
    }

    /*********************************************************************
     * override methods ==================================================
     **********************************************************************/

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /** 填充布局 **/
        View view = inflater.inflate(R.layout.channel_import_resource_package_item, parent, false);
        /** 创建ViewHolder并返回此项 **/
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        /** 获取数据列表中的一条数据 **/
        final ByjDbxxRes resource = resources.get(position);
        /** 设置资源包基本信息 **/
        if(resource.getVcMc().contains(" ")){
            holder.tvResourcePackageName.setText(String.valueOf(resource.getVcMc().split(" ", -1)[0] + "\n" + resource.getVcMc().split(" ", -1)[1]));
        }else{
            holder.tvResourcePackageName.setText(resource.getVcMc());
        }
        // getDtCjsj() is passed as milliseconds and shown as a two-digit year, month and day.
        holder.tvResourcePackageTime.setText(DateUtils.formatMillis(resource.getDtCjsj(), "yy-MM-dd"));
        holder.tvResourcePackageNum.setText(String.valueOf(resource.getnSl()));
        // The box is set on every bind because holders are reused; the state lives in
        // selectedCodes, not in the view.
        holder.cbResourcePackage.setChecked(selectedCodes.contains(resource.getOcDbxxbm()));
        /** 点击切换选中状态 **/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box state is read at click time, and it matches selectedCodes because bind
                // set it from that list.
                if (holder.cbResourcePackage.isChecked()) {
                    /** 设置为未选中并从 selectedCodes 移除 **/
                    holder.cbResourcePackage.setChecked(false);
                    // remove(Object) drops one occurrence of the code. If two rows carry the same
                    // code, tapping one also changes how the other binds.
                    selectedCodes.remove(resource.getOcDbxxbm());
                } else {
                    /** 设置为选中并加入 selectedCodes **/
                    holder.cbResourcePackage.setChecked(true);
                    selectedCodes.add(resource.getOcDbxxbm());
                }
                /** 为监听器触发选择改变事件 **/
                if (listener != null) listener.onSelectionChanged(selectedCodes);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resources != null ? resources.size() : 0;
    }

    /*********************************************************************
     * public methods ====================================================
     **********************************************************************/

    /**
     * 设置选择监听器
     *
     * @param listener 设置的选择监听器
     */
    public void setOnSelectionListener(ResourceSelectListener listener) {
        this.listener = listener;
    }

    /*********************************************************************
     * public interfaces =================================================
     **********************************************************************/

    /**
     * 资源包选择监听接口
     */
    public interface ResourceSelectListener {
        /**
         * 选择项发生变化
         *
         * @param selectCodes 选择的资源包编码列表
         */
        void onSelectionChanged(List<String> selectCodes);
    }

    /*********************************************************************
     * protected classes =================================================
     **********************************************************************/

    protected class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 控件-资源包选择框
         **/
        @BindView(R.id.cbResourcePackage)
        CheckBox cbResourcePackage;
        /**
         * 控件-显示资源包名称
         **/
        @BindView(R.id.tvResourcePackageName)
        TextView tvResourcePackageName;
        /**
         * 控件-显示资源包数量
         **/
        @BindView(R.id.tvResourcePackageNum)
        TextView tvResourcePackageNum;
        /**
         * 控件-显示资源包时间
         **/
        @BindView(R.id.tvResourcePackageTime)
        TextView tvResourcePackageTime;

        /**
         * ViewHolder构造函数
         *
         * @param itemView 获得的ViewHolder的 view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
