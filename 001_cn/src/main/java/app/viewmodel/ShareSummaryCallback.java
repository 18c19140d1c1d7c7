/*
 * Keeps the ShareRepository given at construction. On success it hands it and the ShareBean-cast
 * result to the static onShareSummaryLoaded; onFail defers to the interface default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;
import cn.lanrinix.kx.sale.bean.ShareBean;

/**
 * 将返回的 ShareBean 交给 ShareRepository 处理的回调。
 */
public final class ShareSummaryCallback implements ResultCallback {
    public final ShareRepository target;

    public ShareSummaryCallback(ShareRepository target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        // A value of any other type throws ClassCastException here; null is passed through
        // unchanged.
        ShareRepository.onShareSummaryLoaded(this.target, (ShareBean) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
