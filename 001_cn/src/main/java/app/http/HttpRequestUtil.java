/*
 * Runs an HttpModel through ResponseFunction on the IO scheduler, lets ErrorResumeFunction replace
 * failures, and delivers the result to the given Observer on the Android main thread. Because the
 * stream starts from Observable.just, each call handles the model exactly once.
 */
package app.http;

import androidx.lifecycle.LifecycleOwner;

import app.function.ErrorResumeFunction;
import app.function.ResponseFunction;

import cn.lanrinix.common.model.HttpModel;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpRequestUtil {

    public static void subscribe(HttpModel httpModel, LifecycleOwner owner, Observer callback) {
        // With no LifecycleOwner the subscription is not tied to any lifecycle. With one,
        // AutoDispose ends it at the owner's matching lifecycle end event, so callbacks stop once
        // that screen is gone.
        if (owner == null) {
            Observable.just(httpModel)
                    .map(new ResponseFunction())
                    .onErrorResumeNext(new ErrorResumeFunction<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } else {
            Observable.just(httpModel)
                    .map(new ResponseFunction())
                    .onErrorResumeNext(new ErrorResumeFunction<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                    .subscribe(callback);
        }

    }


}
