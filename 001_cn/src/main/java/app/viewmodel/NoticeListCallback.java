/*
 * This callback holds no state, with no fields or constructor. A successful list goes straight to
 * the static ShopClassViewModel.handleEmptyList without any view model instance.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 ShopClassViewModel 的静态方法处理
public final class NoticeListCallback implements ResultCallback {
    @Override
    public final void onSuccess(Object value) {
        ShopClassViewModel.handleEmptyList((List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
