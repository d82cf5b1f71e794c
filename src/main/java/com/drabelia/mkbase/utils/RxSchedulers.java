/*
 * Provides one Transformer that can be composed into an Observable, Flowable, Single, Maybe or
 * Completable. It subscribes on one scheduler and observes on another. When it has loading text,
 * it also shows a ProgressDialog on the top activity from subscribe until the stream ends or is
 * disposed. A null scheduler or null text skips that step. Each static factory returns a new
 * Transformer, and the many alias names all lead to ioToMain, io, main or showLoading.
 */
package com.drabelia.mkbase.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Transformers for any Rx stream type: where it subscribes, where it is observed, and an optional
 * loading dialog shown on the top activity while the stream runs.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Each instance holds its own dialog, and streams composed with the same instance share it.
     * While one dialog is showing, a second subscribe adds none, and whichever stream ends first
     * closes it.
     */
    public static final class Transformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
        private final Scheduler subscribeOn;
        private final Scheduler observeOn;
        private final String loadingText;
        /**
         * dialog and owner are set together by show and cleared together by dismiss, so owner is
         * non-null whenever dialog is.
         */
        private ProgressDialog dialog;
        private Activity owner;

        Transformer(Scheduler subscribeOn, Scheduler observeOn, String loadingText) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
            this.loadingText = loadingText;
        }

        private void show() {
            if (loadingText == null) return;
            AppContextHolder.runOnUiThread(() -> {
                Activity top = ActivityHolder.getTopActivity();
                // The top activity is looked up when the dialog is about to show. If there is
                // none, or a dialog is already open, nothing is shown.
                if (top == null || dialog != null) return;
                owner = top;
                dialog = new ProgressDialog(top);
                dialog.setMessage(loadingText.isEmpty() ? "加载中..." : loadingText);
                // The dialog is not cancelable, so Back cannot hide it while the stream runs; only
                // dismiss closes it.
                dialog.setCancelable(false);
                dialog.show();
            });
        }

        private void dismiss() {
            if (loadingText == null) return;
            AppContextHolder.runOnUiThread(() -> {
                // Dismissing a dialog whose activity has been destroyed can throw, so that case is
                // skipped. The fields are cleared either way, so a later subscribe can show a new
                // dialog.
                if (dialog != null && dialog.isShowing() && !owner.isDestroyed()) {
                    dialog.dismiss();
                }
                dialog = null;
                owner = null;
            });
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn moves the upstream work, and observeOn then moves the events downstream.
            // For ioToMain, the work runs on io and results arrive on the main thread.
            Observable<T> s = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            if (observeOn != null) s = s.observeOn(observeOn);
            // doFinally runs on completion, error and dispose alike, so every ending closes the
            // dialog. show and dismiss hand their UI work to AppContextHolder.runOnUiThread rather
            // than touching the dialog on the calling thread.
            return loadingText == null ? s : s.doOnSubscribe(d -> show()).doFinally(this::dismiss);
        }

        /**
         * Flowable, Single, Maybe and Completable get the same three steps as the Observable
         * version above.
         */
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            Flowable<T> s = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            if (observeOn != null) s = s.observeOn(observeOn);
            return loadingText == null ? s : s.doOnSubscribe(d -> show()).doFinally(this::dismiss);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            Single<T> s = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            if (observeOn != null) s = s.observeOn(observeOn);
            return loadingText == null ? s : s.doOnSubscribe(d -> show()).doFinally(this::dismiss);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            Maybe<T> s = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            if (observeOn != null) s = s.observeOn(observeOn);
            return loadingText == null ? s : s.doOnSubscribe(d -> show()).doFinally(this::dismiss);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            Completable s = subscribeOn == null ? upstream : upstream.subscribeOn(subscribeOn);
            if (observeOn != null) s = s.observeOn(observeOn);
            return loadingText == null ? s : s.doOnSubscribe(d -> show()).doFinally(this::dismiss);
        }
    }

    /** Subscribes on io, observes on the main thread. */
    public static <T> Transformer<T> ioToMain() {
        // Passes null text, so this transformer never shows a dialog.
        return new Transformer<>(Schedulers.io(), AndroidSchedulers.mainThread(), null);
    }

    public static <T> Transformer<T> switchSchedulers() { return ioToMain(); }
    public static <T> Transformer<T> applySchedulers() { return ioToMain(); }
    public static <T> Transformer<T> ioToMainTransformer() { return ioToMain(); }
    public static <T> Transformer<T> ioMain() { return ioToMain(); }
    public static <T> Transformer<T> io_main() { return ioToMain(); }
    public static <T> Transformer<T> uiTransformer() { return ioToMain(); }
    /**
     * These names switch threads exactly as ioToMain does; they add no result check and no error
     * handling.
     */
    public static <T> Transformer<T> handleResult() { return ioToMain(); }
    public static <T> Transformer<T> applyResultCheck() { return ioToMain(); }
    public static <T> Transformer<T> handleError() { return ioToMain(); }

    /** Subscribes on io only. */
    public static <T> Transformer<T> io() {
        // There is no observeOn, so events stay on the thread that emits them, which is an io
        // thread unless the source switches.
        return new Transformer<>(Schedulers.io(), null, null);
    }

    public static <T> Transformer<T> ioTransformer() { return io(); }
    public static <T> Transformer<T> subscribeOnIo() { return io(); }
    public static <T> Transformer<T> requestTransformer() { return io(); }

    /** Observes on the main thread only. */
    public static <T> Transformer<T> main() {
        // There is no subscribeOn, so the work runs on the subscribing thread unless the source
        // has its own scheduler.
        return new Transformer<>(null, AndroidSchedulers.mainThread(), null);
    }

    public static <T> Transformer<T> mainThread() { return main(); }
    public static <T> Transformer<T> mainTransformer() { return main(); }
    public static <T> Transformer<T> responseTransformer() { return main(); }

    /** io to main with a loading dialog while the stream runs; "" shows the default text. */
    public static <T> Transformer<T> showLoading(String text) {
        // Null text becomes "", because only null text turns the dialog off; "" then shows the
        // default message.
        return new Transformer<>(Schedulers.io(), AndroidSchedulers.mainThread(), text == null ? "" : text);
    }

    /**
     * Each call builds a new Transformer, so streams given separate calls get separate dialog
     * state.
     */
    public static <T> Transformer<T> showLoading() { return showLoading(""); }
    public static <T> Transformer<T> applySchedulers(String loadingText) { return showLoading(loadingText); }
    public static <T> Transformer<T> ioToMainLoading(String loadingText) { return showLoading(loadingText); }
    public static <T> Transformer<T> applyTransformer(String loadingText) { return showLoading(loadingText); }
    public static <T> Transformer<T> applyLoading(String loadingText) { return showLoading(loadingText); }
    public static <T> Transformer<T> loadingTransformer() { return showLoading(); }
}
