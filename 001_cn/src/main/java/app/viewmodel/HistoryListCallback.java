/*
 * Success results go to ShopClassViewModel's static setShopClassModels, along with the host
 * captured at construction; onFail only defers to the interface default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 ShopClassViewModel 处理
public final class HistoryListCallback implements ResultCallback {
    public final ShopClassViewModel host;

    public HistoryListCallback(ShopClassViewModel host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object value) {
        // The list is passed on as it arrives, so a null or empty result reaches
        // setShopClassModels unchanged.
        ShopClassViewModel.setShopClassModels(this.host, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
