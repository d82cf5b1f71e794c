package com.drabelia.mkbase.utils;

/**
 * The scheduler transformers of {@link RxSchedulers} under the names some callers use.
 */
public final class RxTransformer {

    private RxTransformer() {
    }

    public static <T> RxSchedulers.Transformer<T> showLoading() { return RxSchedulers.showLoading(); }
    public static <T> RxSchedulers.Transformer<T> showLoading(String text) { return RxSchedulers.showLoading(text); }
    public static <T> RxSchedulers.Transformer<T> switchSchedulers() { return RxSchedulers.ioToMain(); }
    public static <T> RxSchedulers.Transformer<T> ioToMain() { return RxSchedulers.ioToMain(); }
}
