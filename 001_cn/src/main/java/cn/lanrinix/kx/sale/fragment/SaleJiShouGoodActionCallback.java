/*
 * Links a confirm dialog to a SaleGoodShelveFragment. The fragment and the good are fixed when the
 * callback is built. Confirming passes the good's getOcSjbm() value to host.shelveGood, and
 * cancelling is handled by DialogHelper.defaultCancel.
 */
package cn.lanrinix.kx.sale.fragment;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean;

/*
* 确认对话框回调，把确认的商品交给所属界面处理
*/
public final class SaleJiShouGoodActionCallback implements ConfirmDialog.ConfirmDialogListener {
    public final SaleGoodShelveFragment host;
    public final SaleJiShouGoodInSalesBean bean;

    public SaleJiShouGoodActionCallback(SaleGoodShelveFragment host, SaleJiShouGoodInSalesBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {
        host.shelveGood(bean.getOcSjbm());
    }

    @Override
    public void cancel() {
        DialogHelper.defaultCancel(this);
    }
}
