/*
 * Counts down once a second from totalSeconds to 0 on an IO thread and delivers each number as a
 * string to the listener on the Android main thread, calling onComplete when 0 arrives. Call
 * setTotalSeconds before start, since the value is read when the subscription runs. stop cancels
 * the latest countdown. After release the composite is disposed, and RxJava disposes anything
 * added to it at once, so a later start delivers no ticks.
 */
package cn.lanrinix.common.utils;

import cn.lanrinix.common.listener.CountDownListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * 倒计时工具
 */
public class CountDownHelper{

    private CountDownListener callback;
    private final int intervalMillis = 1000;
    private Disposable disposable;
    private int totalSeconds = 60;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public CountDownHelper(CountDownListener callback) {
        this.callback = callback;
    }

    /**
     * Emits totalSeconds + 1 values, so 60 emits "60" down to "0", sleeping intervalMillis after
     * each one. An interrupted sleep is ignored and the loop carries on.
     */
    private void countDown(ObservableEmitter<String> emitter) {
        int i = totalSeconds;
        for(; i >= 0; i--){
            emitter.onNext(String.valueOf(i));
            //使用sleep，不让其跑的太快
            try {
                Thread.sleep(intervalMillis);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Runs on the main thread. onTick fires for every value, and 0 is followed by onComplete.
     */
    private void onTick(String s) {
        callback.onTick(s);
        int value = Integer.parseInt(s);
        if(value <= 0){
            callback.onComplete();
        }
    }

    public void start(){
        disposable = Observable.<String>create(emitter -> countDown(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> onTick(s));

        compositeDisposable.add(disposable);
    }

    public void stop() {
        // If start ran twice, the field holds only the newest subscription, so stop cancels only
        // that one; release disposes them all.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void release() { compositeDisposable.dispose(); }

    public CountDownHelper setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
        return this;
    }
}
