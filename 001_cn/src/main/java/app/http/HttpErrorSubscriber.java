/*
 * Adapts an RxJava Observer into two callbacks, onSuccess and a two-argument onError, for a
 * subclass to implement. Each emitted item is cast to String and passed to onSuccess. An AppError
 * with code TY000000 posts a "to_login" event on the default EventBus instead of calling back.
 * Other AppErrors pass their code and message on, a PageClosedException is only logged, and any
 * other throwable becomes code "1000".
 */
package app.http;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.kx.R;

import app.error.AppError;
import app.error.PageClosedException;
import app.event.KeyValuePair;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class HttpErrorSubscriber<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess((String) t);
    }


    @Override
    public void onError(Throwable e) {
        if (e instanceof AppError) {
            AppError apiException = (AppError) e;
            String code = apiException.getC();//错误码
            String msg = apiException.getM();//错误信息
            if ("TY000000".equals(code)) {
                EventBus.getDefault().post(new KeyValuePair("to_login", CustomApplication.getInstance().getString(R.string.check_to_other_login)));
            } else {
                onError(code, msg);
            }
        } else if (e instanceof PageClosedException) {
            Logger.logDebug("页面已关闭");

        } else {
            onError("1000", "未知错误");
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(String code, String message);

    public abstract void onSuccess(String result);


}
