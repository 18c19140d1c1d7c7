/*
 * Activity base that, after the parent's layout setup, gets its presenter from createPresenter,
 * attaches itself as the presenter's view, and detaches it after the parent's onDestroy.
 */
package cn.lanrinix.kx.ibase.impl;

import cn.lanrinix.common.activity.BaseFragmentActivity;

public abstract class BaseMvpActivity<V, P extends MvpPresenter<V>> extends BaseFragmentActivity {
    protected P presenter;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
