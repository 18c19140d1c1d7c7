/*
 * Connects the row holder of SaleToolUnReceiveAdapter to its eight views. The constructor finds
 * each view by id in the row and assigns it to the holder field of the same name. unbind drops the
 * stored holder and then clears every field. It may run only once; a second call throws.
 */
package cn.lanrinix.kx.sale.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.sale.R;

/**
 * Butterknife 视图绑定类
 *
 * <p>将 {@code SaleToolUnReceiveAdapter.ViewHolder} 中声明的
 * 8 个 @BindView 字段与对应的控件 id 建立关联，unbind 时清空这些字段。</p>
 */
public class SaleToolUnReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SaleToolUnReceiveAdapter.ViewHolder viewHolder;

    public SaleToolUnReceiveAdapter$ViewHolder_ViewBinding(SaleToolUnReceiveAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        // Only tvHandle is looked up as an AlphaTextView and the rest as TextView. A missing id or
        // a wrong type stops construction with an IllegalStateException that names the quoted
        // field.
        viewHolder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        viewHolder.tvCountNumber = Utils.findRequiredViewAsType(source, R.id.tvCountNumber, "field 'tvCountNumber'", TextView.class);
        viewHolder.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        viewHolder.tvHasReceive = Utils.findRequiredViewAsType(source, R.id.tvHasReceive, "field 'tvHasReceive'", TextView.class);
        viewHolder.tvCanReceive = Utils.findRequiredViewAsType(source, R.id.tvCanReceive, "field 'tvCanReceive'", TextView.class);
        viewHolder.tvHandle = Utils.findRequiredViewAsType(source, R.id.tvHandle, "field 'tvHandle'", AlphaTextView.class);
        viewHolder.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        viewHolder.tvMaxOnce = Utils.findRequiredViewAsType(source, R.id.tvMaxOnce, "field 'tvMaxOnce'", TextView.class);
    }

    @Override
    public void unbind() {
        SaleToolUnReceiveAdapter.ViewHolder viewHolder = this.viewHolder;
        // The reference is null only after an earlier unbind, and this check turns a repeated call
        // into an error.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields means the holder's views are released even
        // though this object is then spent.
        this.viewHolder = null;
        viewHolder.tvName = null;
        viewHolder.tvCountNumber = null;
        viewHolder.tvUnitPrice = null;
        viewHolder.tvHasReceive = null;
        viewHolder.tvCanReceive = null;
        viewHolder.tvHandle = null;
        viewHolder.tvCode = null;
        viewHolder.tvMaxOnce = null;
    }
}
