/*
 * Presenter base that reaches its view only through a weak reference, set by attachView and
 * cleared by detachView; getView returns null once the view has been collected.
 */
package cn.lanrinix.kx.ibase.impl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class MvpPresenter<V> {
    private Reference<V> viewRef;

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    protected V getView() {
        return viewRef.get();
    }

    public void onPause() {
    }
}
