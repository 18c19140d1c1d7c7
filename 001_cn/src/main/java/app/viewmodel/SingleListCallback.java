/*
 * Success results go to the static onListLoaded, along with the BannerRepository captured at
 * construction; onFail only defers to the ResultCallback default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 BannerRepository 处理
public final class SingleListCallback implements ResultCallback {
    public final BannerRepository target;

    public SingleListCallback(BannerRepository target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        // This is an unchecked raw cast, so a non-List value throws ClassCastException here.
        BannerRepository.onListLoaded(this.target, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
