/*
 * Success results go to ShopClassViewModel's static setSubjectModels, along with the host captured
 * at construction; failures fall back to the ResultCallback default onFail.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表交给 ShopClassViewModel 处理
public final class CategoryListCallback implements ResultCallback {
    public final ShopClassViewModel host;

    public CategoryListCallback(ShopClassViewModel host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object value) {
        // Routes to setSubjectModels despite the class name.
        ShopClassViewModel.setSubjectModels(this.host, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
