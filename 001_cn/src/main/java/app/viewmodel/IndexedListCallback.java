/*
 * Pairs an index fixed at construction with a BannerRepository. On success it hands the index, the
 * target and the cast list to the static onIndexedListLoaded; failures use the interface default.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

import java.util.List;

// 将返回的列表连同索引交给 BannerRepository 处理
public final class IndexedListCallback implements ResultCallback {
    public final int index;
    public final BannerRepository target;

    public IndexedListCallback(int index, BannerRepository target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        BannerRepository.onIndexedListLoaded(this.index, this.target, (List) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
