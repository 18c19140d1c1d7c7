/*
 * Success results go to the static updateDmItems, along with the SchoolClassViewModel host
 * captured at construction; onFail only defers to the interface default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 SchoolClassViewModel 处理
public final class ChildListCallback implements ResultCallback {
    public final SchoolClassViewModel host;

    public ChildListCallback(SchoolClassViewModel host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object value) {
        // This is an unchecked raw cast, so a non-List result throws ClassCastException here.
        SchoolClassViewModel.updateDmItems(this.host, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
