/*
 * Dialog listener that, on confirm, hands the group code read from its bean to the owner's
 * onGroupCode callback; a cancel goes to DialogHelper.onCancel.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean;

public final class KxlistConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final ChannelKxlistActivity.GroupCodeCallback owner;
    public final ChannelKaXinGroupBean bean;

    public KxlistConfirmListener(ChannelKxlistActivity.GroupCodeCallback owner, ChannelKaXinGroupBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {
        // The code is read when confirm fires, not at construction, so later changes to the bean
        // are seen.
        owner.onGroupCode(bean.getOcFzbm());
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }
}
