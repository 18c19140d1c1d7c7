/*
 * Casts a successful result to String and passes it to the static handleDeleteResult, along with
 * the SchoolClassViewModel host; failures defer to the ResultCallback default onFail.
 */
package app.viewmodel;

import cn.lanrinix.common.listener.ResultCallback;

public final class StringCallback implements ResultCallback {
    public final SchoolClassViewModel host;

    public StringCallback(SchoolClassViewModel host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object value) {
        // A non-String result throws ClassCastException; null is passed on as is.
        SchoolClassViewModel.handleDeleteResult(this.host, (String) value);
    }

    @Override
    public void onFail(String errorMsg) {
        ResultCallback.super.onFail(errorMsg);
    }
}
