/*
 * Shows one row per tool bean in a RecyclerView and turns the row's count fields into tappable
 * entries and action buttons. Each bind writes the counts as text; updateButtonState and the click
 * handlers then read that text back through isPositiveNumber. As a result, a zero count both greys
 * out its entry and is ignored on tap. A positive count opens one of three detail screens
 * directly, while the provide, return and share buttons only report the row position to listeners
 * that the host registers. goodsCode and handleType, read once from the event bean, decide which
 * buttons and sections a row shows.
 */
package cn.lanrinix.kx.sale.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.sale.R;
import cn.lanrinix.kx.sale.activity.SaleProvideDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleReceiveDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleTakeDetailActivity;
import cn.lanrinix.kx.sale.bean.SaleEventBean;
import cn.lanrinix.kx.sale.bean.SaleToolHasReceiveBean;

import java.util.List;

/**
 * RecyclerView Adapter 用于显示已领取工具列表
 *
 * <p>本类负责将 {@link SaleToolHasReceiveBean} 数据渲染为列表项，每项包含名称、
 * 编码以及各项数量指标。</p>
 *
 * <h3>关键功能</h3>
 * <ul>
 *   <li>点击领收数量/已退数量：跳转 {@link SaleReceiveDetailActivity}</li>
 *   <li>点击已领数量/已用数量：跳转 {@link SaleTakeDetailActivity}</li>
 *   <li>点击已发放数量：跳转 {@link SaleProvideDetailActivity}</li>
 *   <li>以上点击仅在对应数值>0 时响应</li>
 *   <li>可发放数>0 才显示退货按钮；同时 slbm 为空时才显示发放和分享按钮</li>
 *   <li>状态样式：调用 {@link #updateButtonState} 根据值是否>0 切换颜色和启禁用状态</li>
 * </ul>
 */
public class SaleToolHasReceiveAdapter extends RecyclerView.Adapter<SaleToolHasReceiveAdapter.ViewHolder> {

    /**
     * Inflates the rows, resolves the colors and starts every detail screen, all through this one
     * context.
     */
    private Context context;
    /**
     * setData swaps this reference without copying the list, and getItemCount dereferences it, so
     * it must not be null.
     */
    private List<SaleToolHasReceiveBean> items;
    /** 业务事件上下文，传递给已领/已用详情页 */
    private SaleEventBean eventBean;
    /** 取自 eventBean 的 slbm，为空时显示发放和分享按钮 */
    private String goodsCode;
    /** 取自 eventBean 的活动类型，为 "1" 时隐藏 llApply/llHandle，并传给发放详情页 */
    private String handleType;
    /** 退货按钮点击回调 */
    private BackClickListener backListener;
    /** 发放/分享按钮点击回调 */
    private HandleActionListener handleListener;

    /** 点击某条已领用工具的"退货"按钮时调用 */
    public interface BackClickListener {
        /**
         * index comes from getAdapterPosition at tap time, so it can be RecyclerView.NO_POSITION
         * (-1) while the list is being updated.
         */
        void onBackClick(int index);
    }

    /** 点击"发放"按钮或"分享"按钮时调用 */
    public interface HandleActionListener {
        void onProvideClick(int index);

        void onShareClick(int index);
    }

    /**
     * 构造函数，初始化适配器所需的上下文、数据列表和事件上下文
     *
     * @param context    视图上下文，用于加载布局和 Intent 跳转
     * @param items      已领工具数据列表
     * @param eventBean  业务事件上下文，提供 slbm 和活动类型
     */
    public SaleToolHasReceiveAdapter(Context context, List<SaleToolHasReceiveBean> items, SaleEventBean eventBean) {
        this.context = context;
        this.items = items;
        this.eventBean = eventBean;
        // eventBean must be non-null here. slbm and the activity type are read only once, so later
        // changes to the bean do not change button visibility; startTakeDetail still passes the
        // bean object itself.
        this.goodsCode = eventBean.getOcSlbm();
        this.handleType = eventBean.getOcHdlx();
    }

    /** "领收"数量点击回调——仅在显示数值>0 时响应，传入 type=1 */
    private void onReceiveNumberClick(ViewHolder viewHolder, SaleToolHasReceiveBean toolBean, View v) {
        // Reads the number back from the view text rather than from the bean. A tap is ignored
        // unless that text parses to more than zero, which backs up the disabled state set by
        // updateButtonState.
        if (isPositiveNumber(viewHolder.tvReceiveNumber)) {
            startReceiveDetail(toolBean, 1);
        }
    }

    /** "已退"数量点击回调——仅在显示数值>0 时响应，传入 type=2 */
    private void onReceiveBackClick(ViewHolder viewHolder, SaleToolHasReceiveBean toolBean, View v) {
        if (isPositiveNumber(viewHolder.tvReceiveBack)) {
            startReceiveDetail(toolBean, 2);
        }
    }

    /** "已领"数量点击回调——仅在显示数值>0 时响应，固定传入 "2" */
    private void onHasTakeClick(ViewHolder viewHolder, SaleToolHasReceiveBean toolBean, View v) {
        if (isPositiveNumber(viewHolder.tvHasTake)) {
            // The taken entry and the used entry build identical intents from this toolBean,
            // eventBean and "2", so nothing in the intent tells the two apart.
            startTakeDetail(toolBean, "2");
        }
    }

    /** "已用"数量点击回调——仅在显示数值>0 时响应，固定传入 "2" */
    private void onHasUseClick(ViewHolder viewHolder, SaleToolHasReceiveBean toolBean, View v) {
        if (isPositiveNumber(viewHolder.tvHasUse)) {
            startTakeDetail(toolBean, "2");
        }
    }

    /** "已发放"数量点击回调——仅在显示数值>0 时响应，跳转发放详情页 */
    private void onHasProvideClick(ViewHolder viewHolder, SaleToolHasReceiveBean toolBean, View v) {
        if (isPositiveNumber(viewHolder.tvHasProvide)) {
            startProvideDetail(toolBean);
        }
    }

    /** "发放"按钮点击回调——通过 HandleActionListener 通知当前位置 */
    private void onProvideClick(ViewHolder viewHolder, View v) {
        // With no listener set, the tap is dropped. The position is read now rather than captured
        // at bind, so it follows any moves or inserts made since then.
        if (handleListener != null) {
            handleListener.onProvideClick(viewHolder.getAdapterPosition());
        }
    }

    /** "退货"按钮点击回调——通过 BackClickListener 通知当前位置 */
    private void onHandleBackClick(ViewHolder viewHolder, View v) {
        if (backListener != null) {
            backListener.onBackClick(viewHolder.getAdapterPosition());
        }
    }

    /** "分享"按钮点击回调——通过 HandleActionListener 通知当前位置 */
    private void onShareClick(ViewHolder viewHolder, View v) {
        if (handleListener != null) {
            handleListener.onShareClick(viewHolder.getAdapterPosition());
        }
    }

    /**
     * 设置"退货"按钮回调接口
     *
     * @param listener 退货点击回调
     */
    public void setOnBackClickListener(BackClickListener listener) {
        // Can be set before or after rows are bound, because each tap reads the field when it
        // happens; null turns the button into a no-op.
        this.backListener = listener;
    }

    /**
     * 设置"发放"和"分享"按钮回调接口
     *
     * @param listener 发放/分享点击回调
     */
    public void setOnHandleActionListener(HandleActionListener listener) {
        this.handleListener = listener;
    }

    /**
     * 视图持有者，绑定已领用工具列表项的所有 UI 控件
     *
     * <p>llApply 和 llHandle 根据活动类型控制可见性，发放/退货/分享按钮根据可发放数量控制可见性。</p>
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.tvReceiveNumber)
        AlphaTextView tvReceiveNumber;
        @BindView(R.id.tvReceiveBack)
        AlphaTextView tvReceiveBack;
        @BindView(R.id.tvProvide)
        TextView tvProvide;
        @BindView(R.id.tvHasProvide)
        AlphaTextView tvHasProvide;
        @BindView(R.id.tvHasTake)
        AlphaTextView tvHasTake;
        @BindView(R.id.tvHasUse)
        AlphaTextView tvHasUse;
        @BindView(R.id.tvHandleProvide)
        AlphaTextView tvHandleProvide;
        @BindView(R.id.tvHandleBack)
        AlphaTextView tvHandleBack;
        @BindView(R.id.llApply)
        LinearLayout llApply;
        @BindView(R.id.llHandle)
        LinearLayout llHandle;
        @BindView(R.id.tvHandleShare)
        TextView tvHandleShare;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching _ViewBinding class; each view field
            // stays null until this call returns.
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
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so that the row's layout params come from it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_tool_normal_has_take, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据到视图持有者
     *
     * <ol>
     *   <li>活动类型为 "1" 时隐藏 llApply 和 llHandle，否则显示</li>
     *   <li>填充名称、编码和各项数量文本，并更新数量按钮状态</li>
     *   <li>可发放数量>0 时显示退货按钮；slbm 为空时另外显示发放和分享按钮</li>
     *   <li>点击事件全部使用 {@link ActionClickListener} 包装</li>
     * </ol>
     *
     * @param viewHolder 视图持有者实例
     * @param position   列表项位置
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SaleToolHasReceiveBean toolBean = items.get(position);
        // Every branch in this method sets visibility in both directions, since a recycled holder
        // keeps whatever the previous row set.
        if ("1".equals(handleType)) {
            viewHolder.llApply.setVisibility(View.GONE);
            viewHolder.llHandle.setVisibility(View.GONE);
        } else {
            viewHolder.llApply.setVisibility(View.VISIBLE);
            viewHolder.llHandle.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(toolBean.getVcHbmc());
        viewHolder.tvCode.setText(toolBean.getOcHbffpzbm());
        // Counts are written as decimal text. The button-state and click checks parse this text
        // again, so any change of format here must still parse as an integer in isPositiveNumber.
        viewHolder.tvReceiveNumber.setText(String.valueOf(toolBean.getnHbsl()));
        viewHolder.tvReceiveBack.setText(String.valueOf(toolBean.getnYthsl()));
        // tvProvide is displayed but is neither styled nor clickable; its count, taken from the
        // bean, drives the three buttons further down.
        viewHolder.tvProvide.setText(String.valueOf(toolBean.getnKffsl()));
        viewHolder.tvHasProvide.setText(String.valueOf(toolBean.getnYffsl()));
        viewHolder.tvHasTake.setText(String.valueOf(toolBean.getnYlqsl()));
        viewHolder.tvHasUse.setText(String.valueOf(toolBean.getnYsysl()));
        // Must run after the texts are set, because it reads them. tvProvide is left out because
        // it is a plain TextView.
        updateButtonState(viewHolder.tvReceiveNumber);
        updateButtonState(viewHolder.tvReceiveBack);
        updateButtonState(viewHolder.tvHasTake);
        updateButtonState(viewHolder.tvHasUse);
        updateButtonState(viewHolder.tvHasProvide);

        // With nKffsl 3 and an empty slbm, return, provide and share are all shown. With nKffsl 3
        // and slbm set, only return is shown. With nKffsl 0, all three are hidden whatever slbm
        // holds.
        if (toolBean.getnKffsl() > 0) {
            viewHolder.tvHandleBack.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(goodsCode)) {
                viewHolder.tvHandleProvide.setVisibility(View.VISIBLE);
                viewHolder.tvHandleShare.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvHandleProvide.setVisibility(View.GONE);
                viewHolder.tvHandleShare.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvHandleBack.setVisibility(View.GONE);
            viewHolder.tvHandleProvide.setVisibility(View.GONE);
            viewHolder.tvHandleShare.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that their lambdas capture this row's toolBean;
        // an older listener left on a recycled holder would open details for the previous bean.
        viewHolder.tvReceiveNumber.setOnClickListener(new ActionClickListener(v -> {
            onReceiveNumberClick(viewHolder, toolBean, v);
        }));
        viewHolder.tvReceiveBack.setOnClickListener(new ActionClickListener(v -> {
            onReceiveBackClick(viewHolder, toolBean, v);
        }));
        viewHolder.tvHasTake.setOnClickListener(new ActionClickListener(v -> {
            onHasTakeClick(viewHolder, toolBean, v);
        }));
        viewHolder.tvHasUse.setOnClickListener(new ActionClickListener(v -> {
            onHasUseClick(viewHolder, toolBean, v);
        }));
        viewHolder.tvHasProvide.setOnClickListener(new ActionClickListener(v -> {
            onHasProvideClick(viewHolder, toolBean, v);
        }));
        // These three pass only the holder, so the index they report is resolved at tap time
        // rather than fixed to the position of this bind.
        viewHolder.tvHandleProvide.setOnClickListener(new ActionClickListener(v -> {
            onProvideClick(viewHolder, v);
        }));
        viewHolder.tvHandleBack.setOnClickListener(new ActionClickListener(v -> {
            onHandleBackClick(viewHolder, v);
        }));
        viewHolder.tvHandleShare.setOnClickListener(new ActionClickListener(v -> {
            onShareClick(viewHolder, v);
        }));
    }

    /**
     * 获取列表项总数
     *
     * @return 已领用工具数据列表的长度
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 替换列表数据并刷新 UI
     *
     * @param items 新的已领用工具数据列表
     */
    public void setData(List<SaleToolHasReceiveBean> items) {
        this.items = items;
        // Rebinds every visible row, so the lambdas capture beans from the new list and reported
        // positions index into it.
        notifyDataSetChanged();
    }

    /**
     * 判断视图中的数值文本是否大于 0
     *
     * <p>被各数量按钮的点击判断和状态更新逻辑复用。</p>
     *
     * @param textView 要判断的文本控件
     * @return true 表示文本经 {@link NumberUtils#parseInt(String)} 解析后大于 0
     */
    private boolean isPositiveNumber(TextView textView) {
        // Because it reads the displayed text, this check reflects the count written at the last
        // bind, not later changes to the bean.
        return NumberUtils.parseInt(textView.getText().toString()) > 0;
    }

    /**
     * 根据文本数值更新按钮的视觉状态（颜色+禁用态）
     *
     * <ul>
     *   <li>数值 >0：设置可点击颜色并启用</li>
     *   <li>数值 ≤0：设置不可点击颜色，关闭 changeAlphaWhenDisable 后禁用</li>
     * </ul>
     *
     * @param textView 要更新状态的 AlphaTextView 按钮
     */
    private void updateButtonState(AlphaTextView textView) {
        if (isPositiveNumber(textView)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_dynamic_tertiary0));
            textView.setEnabled(true);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.m3_ref_palette_dynamic_neutral_variant99));
            // The disable-alpha option is turned off before disabling and never turned back on in
            // the branch above. A recycled holder therefore keeps it off once any of its rows had
            // a zero count.
            textView.setChangeAlphaWhenDisable(false);
            // Disabled views do not deliver clicks, so taps on zero-valued entries normally never
            // reach the handlers.
            textView.setEnabled(false);
        }
    }

    /**
     * 跳转发放详情页
     *
     * <p>通过 {@link SaleProvideDetailActivity#newIntent} 创建 Intent，
     * 传入 slbm、名称和活动类型。</p>
     *
     * @param toolBean 点击的已领用工具数据
     */
    private void startProvideDetail(SaleToolHasReceiveBean toolBean) {
        // Unlike the other two detail screens, this one receives the adapter's handleType taken
        // from the event bean.
        Intent intent = SaleProvideDetailActivity.newIntent(context, toolBean.getOcSlbm(), toolBean.getVcHbmc(), handleType);
        context.startActivity(intent);
    }

    /**
     * 跳转领收/退货详情页
     *
     * <p>通过 {@link SaleReceiveDetailActivity#createIntent} 创建 Intent。
     * 该方法被"领收"和"已退"数量的点击回调共同复用。</p>
     *
     * @param toolBean  点击的已领用工具数据
     * @param typeIndex 页面类型：1=领收，2=已退
     */
    private void startReceiveDetail(SaleToolHasReceiveBean toolBean, int typeIndex) {
        // Callers pass 1 for the received count and 2 for the returned count; both use the bean's
        // slbm and name.
        Intent intent = SaleReceiveDetailActivity.createIntent(context, toolBean.getOcSlbm(), toolBean.getVcHbmc(), typeIndex);
        context.startActivity(intent);
    }

    /**
     * 跳转已领/已用详情页
     *
     * <p>通过 {@link SaleTakeDetailActivity#createIntent} 创建 Intent，
     * 传入工具数据 bean、业务事件 bean 和类型。该方法被"已领"和"已用"
     * 两个数量的点击回调共同复用。</p>
     *
     * @param toolBean   点击的已领用工具数据
     * @param handleType 传递给 SaleTakeDetailActivity 的类型
     */
    private void startTakeDetail(SaleToolHasReceiveBean toolBean, String handleType) {
        // handleType here is the parameter, which hides the field of the same name, so the
        // callers' "2" is sent and not the event bean's type.
        Intent intent = SaleTakeDetailActivity.createIntent(context, toolBean, eventBean, handleType);
        context.startActivity(intent);
    }
}
