package cn.lanrinix.kx.sale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.sale.R;
import cn.lanrinix.kx.sale.bean.SaleToolUnReceiveBean;

import java.util.List;

/**
 * RecyclerView Adapter 用于显示未领取工具列表
 *
 * <p>本类负责将 {@link SaleToolUnReceiveBean} 数据渲染为列表项，每项包含名称、
 * 编码、总数量、单价、单次最大可领数以及已领取/可领取数量信息。</p>
 *
 * <h3>关键功能</h3>
 * <ul>
 *   <li>可领取数量>0 时显示处理按钮（点击回调 {@link UnReceiveHandleListener#onHandleClick}），
 *       可领取数量≤0 隐藏按钮</li>
 *   <li>整个列表项点击回调 {@link ItemClickListener}</li>
 *   <li>所有点击均使用 {@link ActionClickListener} 包装</li>
 * </ul>
 */
public class SaleToolUnReceiveAdapter extends RecyclerView.Adapter<SaleToolUnReceiveAdapter.ViewHolder> {

    private Context context;
    private List<SaleToolUnReceiveBean> items;
    /** 点击某条未领取工具处理按钮时调用 */
    private UnReceiveHandleListener handleListener;
    /** 整个列表项的点击回调 */
    private ItemClickListener itemClickListener;

    /** 处理按钮点击回调 */
    public interface UnReceiveHandleListener {
        void onHandleClick(int index);
    }

    /**
     * 构造函数，初始化适配器所需的上下文和数据列表
     *
     * @param context 视图上下文，用于加载布局
     * @param items   未领取工具数据列表
     */
    public SaleToolUnReceiveAdapter(Context context, List<SaleToolUnReceiveBean> items) {
        this.context = context;
        this.items = items;
    }

    /** 处理按钮点击回调——通过 UnReceiveHandleListener 通知当前位置 */
    private void onHandleClick(ViewHolder viewHolder, View v) {
        if (handleListener != null) {
            // getAdapterPosition can return -1 during layout changes, and the listener receives it
            // unchanged.
            handleListener.onHandleClick(viewHolder.getAdapterPosition());
        }
    }

    /** 整个列表项点击回调——通过 ItemClickListener 通知当前位置 */
    private void onItemClick(ViewHolder viewHolder, View v) {
        if (itemClickListener != null) {
            // The whole row and the handle button each report their own click; because the button
            // has its own listener, a tap on it does not trigger this row callback.
            itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    /**
     * 视图持有者，绑定未领取工具列表项的所有 UI 控件
     *
     * <p>包含：name(名称), countNumber(总数量), unitPrice(单价), hasReceive(已领取),
     * canReceive(可领取), handle(操作按钮), code(编码), maxOnce(单次最大量)。
     * 其中 tvHandle 为 AlphaTextView，可见性由可领取数量控制。</p>
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountNumber)
        TextView tvCountNumber;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.tvHasReceive)
        TextView tvHasReceive;
        @BindView(R.id.tvCanReceive)
        TextView tvCanReceive;
        @BindView(R.id.tvHandle)
        AlphaTextView tvHandle;
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.tvMaxOnce)
        TextView tvMaxOnce;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 创建视图持有者
     *
     * @param parent 父容器
     * @param type   视图类型
     * @return 绑定了 butterknife 注解的 ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_tool, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据到视图持有者
     *
     * <ol>
     *   <li>基础数据：name, countNumber, unitPrice, code, maxOnce, hasReceive, canReceive</li>
     *   <li>按钮可见性：可领取数量(nKlysl)>0 → VISIBLE, 否则 GONE</li>
     *   <li>事件绑定：处理按钮 → onHandleClick；整个 item → onItemClick，
     *       均用 {@link ActionClickListener} 包装</li>
     * </ol>
     *
     * @param viewHolder 视图持有者实例
     * @param position   列表项位置
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SaleToolUnReceiveBean bean = items.get(position);
        viewHolder.tvName.setText(bean.getVcHbmc());
        viewHolder.tvCountNumber.setText(String.valueOf(bean.getnHbzsl()));
        // The unit price is formatted as money, while the other counts are shown as raw integers
        // via String.valueOf.
        viewHolder.tvUnitPrice.setText(NumberUtils.formatMoneyString(bean.getnYsfydj()));
        viewHolder.tvCode.setText(bean.getOcHbffpzbm());
        viewHolder.tvMaxOnce.setText(String.valueOf(bean.getnZdklqDc()));
        viewHolder.tvHasReceive.setText(String.valueOf(bean.getnYlqsl()));
        viewHolder.tvCanReceive.setText(String.valueOf(bean.getnKlysl()));
        // Both branches set visibility so a recycled holder never keeps a button from an earlier
        // item; a count of exactly 0 hides it.
        if (bean.getnKlysl() <= 0) {
            viewHolder.tvHandle.setVisibility(View.GONE);
        } else {
            viewHolder.tvHandle.setVisibility(View.VISIBLE);
        }
        // Rebinding replaces the listener so a recycled holder uses the current holder position.
        viewHolder.tvHandle.setOnClickListener(new ActionClickListener(v -> {
            onHandleClick(viewHolder, v);
        }));
        viewHolder.itemView.setOnClickListener(new ActionClickListener(v -> {
            onItemClick(viewHolder, v);
        }));
    }

    /**
     * 获取列表项总数
     *
     * @return 未领取工具数据列表的长度
     */
    @Override
    public int getItemCount() {
        // Throws if the list was set to null.
        return items.size();
    }

    /**
     * 替换列表数据并刷新 UI
     *
     * @param items 新的未领取工具数据列表
     */
    public void setData(List<SaleToolUnReceiveBean> items) {
        this.items = items;
        // This replaces the list and fully refreshes without any diffing.
        notifyDataSetChanged();
    }

    /**
     * 设置处理按钮回调接口
     *
     * @param listener 实现 onHandleClick(int position) 的回调实例
     */
    public void setOnHandleListener(UnReceiveHandleListener listener) {
        this.handleListener = listener;
    }

    /**
     * 设置列表项点击回调接口
     *
     * @param listener 实现 onItemClick(int position) 的回调实例
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
