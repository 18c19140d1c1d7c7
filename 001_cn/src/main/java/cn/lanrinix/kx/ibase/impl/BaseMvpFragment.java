/*
 * Fragment base that creates its presenter in onCreate, attaches itself as the view, forwards
 * onPause and detaches on destroy. The cast to V is unchecked, so a subclass must implement V
 * itself.
 */
package cn.lanrinix.kx.ibase.impl;

import android.os.Bundle;

import app.titlehead.BaseTitleFragment;

public abstract class BaseMvpFragment<V, P extends MvpPresenter<V>> extends BaseTitleFragment {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }
}
