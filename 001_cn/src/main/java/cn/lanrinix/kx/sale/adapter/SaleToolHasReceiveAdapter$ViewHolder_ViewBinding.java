/*
 * Connects the row holder of SaleToolHasReceiveAdapter to its views. The constructor finds
 * thirteen views by id in the row and stores each one in the holder field of the same name. unbind
 * later clears the stored holder and then every one of those fields. The two calls have to pair
 * up, because after the first unbind the holder is gone and a second call throws.
 */
package cn.lanrinix.kx.sale.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.sale.R;

/**
 * Butterknife 视图绑定类
 *
 * <p>将 {@code SaleToolHasReceiveAdapter.ViewHolder} 中声明的
 * 13 个 @BindView 字段与对应的控件 id 建立关联，unbind 时清空这些字段。</p>
 */
public class SaleToolHasReceiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private SaleToolHasReceiveAdapter.ViewHolder viewHolder;

    public SaleToolHasReceiveAdapter$ViewHolder_ViewBinding(SaleToolHasReceiveAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        // A missing id or a view of the wrong type makes each lookup fail with an
        // IllegalStateException that names the quoted field. The Class argument fixes the expected
        // type: seven of these are AlphaTextView, two are LinearLayout and four are TextView, and
        // the layout has to match.
        viewHolder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        viewHolder.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        viewHolder.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tvReceiveNumber, "field 'tvReceiveNumber'", AlphaTextView.class);
        viewHolder.tvReceiveBack = Utils.findRequiredViewAsType(source, R.id.tvReceiveBack, "field 'tvReceiveBack'", AlphaTextView.class);
        viewHolder.tvProvide = Utils.findRequiredViewAsType(source, R.id.tvProvide, "field 'tvProvide'", TextView.class);
        viewHolder.tvHasProvide = Utils.findRequiredViewAsType(source, R.id.tvHasProvide, "field 'tvHasProvide'", AlphaTextView.class);
        viewHolder.tvHasTake = Utils.findRequiredViewAsType(source, R.id.tvHasTake, "field 'tvHasTake'", AlphaTextView.class);
        viewHolder.tvHasUse = Utils.findRequiredViewAsType(source, R.id.tvHasUse, "field 'tvHasUse'", AlphaTextView.class);
        viewHolder.tvHandleProvide = Utils.findRequiredViewAsType(source, R.id.tvHandleProvide, "field 'tvHandleProvide'", AlphaTextView.class);
        viewHolder.tvHandleBack = Utils.findRequiredViewAsType(source, R.id.tvHandleBack, "field 'tvHandleBack'", AlphaTextView.class);
        viewHolder.llApply = Utils.findRequiredViewAsType(source, R.id.llApply, "field 'llApply'", LinearLayout.class);
        viewHolder.llHandle = Utils.findRequiredViewAsType(source, R.id.llHandle, "field 'llHandle'", LinearLayout.class);
        viewHolder.tvHandleShare = Utils.findRequiredViewAsType(source, R.id.tvHandleShare, "field 'tvHandleShare'", TextView.class);
    }

    @Override
    public void unbind() {
        SaleToolHasReceiveAdapter.ViewHolder viewHolder = this.viewHolder;
        // Only a previous unbind leaves this null, so a repeated call ends here instead of
        // clearing already-cleared fields.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the stored reference first is what makes any later unbind fail at the check
        // above.
        this.viewHolder = null;
        // After these assignments the holder's view fields are null, so binding data into this
        // holder would throw until it is bound again.
        viewHolder.tvName = null;
        viewHolder.tvCode = null;
        viewHolder.tvReceiveNumber = null;
        viewHolder.tvReceiveBack = null;
        viewHolder.tvProvide = null;
        viewHolder.tvHasProvide = null;
        viewHolder.tvHasTake = null;
        viewHolder.tvHasUse = null;
        viewHolder.tvHandleProvide = null;
        viewHolder.tvHandleBack = null;
        viewHolder.llApply = null;
        viewHolder.llHandle = null;
        viewHolder.tvHandleShare = null;
    }
}
