/*
 * Keeps the ShareRepository given at construction. On success it casts the result to ShareBean and
 * hands both to the static onShareDetailLoaded; onFail defers to the interface default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;
import cn.lanrinix.kx.sale.bean.ShareBean;

/**
 * 将返回的 ShareBean 交给 ShareRepository 处理的回调。
 */
public final class ShareDetailCallback implements ResultCallback {
    public final ShareRepository target;

    public ShareDetailCallback(ShareRepository target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        ShareRepository.onShareDetailLoaded(this.target, (ShareBean) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
