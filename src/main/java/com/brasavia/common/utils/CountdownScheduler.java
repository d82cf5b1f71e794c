/*
 * Counts upward on the main thread at a fixed period through an RxJava interval, starting from a
 * base value. Each tick adds one to lastCount and reports it. cancelAndGetCount stops the timer
 * and returns the count reached, so a caller can resume later by passing that value back into
 * schedule as the base.
 */
package com.brasavia.common.utils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Utils — 通用工具类。
 */
public class CountdownScheduler {
    public interface TickListener {
        void onCount(int lastCount);
    }

    private Disposable disposable;
    private int lastCount = 0;

    private void notifyTick(TickListener listener, Long t) {
        // The emitted index t is ignored; only lastCount moves. With baseCount 5, the first tick
        // reports 6 and the second reports 7.
        lastCount++;
        listener.onCount(lastCount);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void schedule(int delayMill, TickListener listener, int baseCount) {
        // Stops any earlier subscription first, so only one interval ever drives lastCount.
        cancelAndGetCount();
        lastCount = baseCount;
        // interval waits delayMill before its first emission, so the first onCount arrives one
        // period after scheduling, not at once.
        disposable = io.reactivex.Observable.interval(delayMill, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(t -> notifyTick(listener, t));
    }

    public int cancelAndGetCount() {
        cancel();
        return lastCount;
    }
}
