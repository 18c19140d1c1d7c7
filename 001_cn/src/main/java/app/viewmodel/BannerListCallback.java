/*
 * Success results go to the view model's static setGradeModels, along with the host captured at
 * construction.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 ShopClassViewModel 处理
public final class BannerListCallback implements ResultCallback {
    public final ShopClassViewModel host;

    public BannerListCallback(ShopClassViewModel host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object value) {
        // A result that is not a List throws ClassCastException here; null passes through the
        // cast.
        ShopClassViewModel.setGradeModels(this.host, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
