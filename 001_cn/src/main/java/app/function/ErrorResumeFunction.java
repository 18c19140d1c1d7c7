/*
 * Passes any Throwable to ErrorMapper.toError and emits the result as the only error of a new
 * Observable.
 */
package app.function;

import app.error.ErrorMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 把错误映射为 AppError（ErrorMapper）后交给订阅者
 */
public class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends T>> {

    @Override
    public ObservableSource<? extends T> apply(Throwable throwable) {
        return Observable.error(ErrorMapper.toError(throwable));
    }
}
