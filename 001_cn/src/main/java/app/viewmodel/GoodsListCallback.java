/*
 * Success results go to ShopClassViewModel's static setCategoryModels, along with the host
 * captured at construction; onFail only defers to the interface default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 ShopClassViewModel 处理
public final class GoodsListCallback implements ResultCallback {
    public final ShopClassViewModel host;

    public GoodsListCallback(ShopClassViewModel host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object value) {
        // This is an unchecked raw cast, so a non-List value fails here with ClassCastException.
        ShopClassViewModel.setCategoryModels(this.host, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
