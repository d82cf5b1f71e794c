package io.reactivex.internal.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 保证onNext发送顺序的工具类
 */
public final class c {
	/**
	 * Atomically signals the completion (or the collected error) to the subscriber
	 * if the AtomicInteger was zero.
	 *
	 * @param actual     the subscriber
	 * @param wip        the serialization work-in-progress counter
	 * @param errorQueue the error queue representing terminal events of the base
	 */
	public static void onComplete(org.reactivestreams.Subscriber<?> actual, AtomicInteger wip, AtomicThrowable errorQueue) {
		//当都执行完成后，发射结束事件
		if (wip.getAndIncrement() == 0) {
			// Zero means no onNext was running. Otherwise the running onNext() sees a non-zero count on
			// exit and emits the terminal event itself.
			Throwable ex = errorQueue.terminate();
			if (ex != null) {
				actual.onError(ex);
			} else {
				actual.onComplete();
			}
		}
	}

	/**
	 * Atomically signals the error to the subscriber if the AtomicInteger is zero after
	 * adding the throwable to the error or signals to the plugin if redundant.
	 *
	 * @param actual     the subscriber
	 * @param value      the error to signal
	 * @param wip        the serialization work-in-progress counter
	 * @param errorQueue the error queue representing terminal events of the base
	 */
	public static void onError(org.reactivestreams.Subscriber<?> actual, Throwable value, AtomicInteger wip, AtomicThrowable errorQueue) {
		// Once a terminal event is emitted, these methods never bring wip back to zero, so later
		// events are dropped.
		if (errorQueue.addThrowable(value)) {
			if (wip.getAndIncrement() == 0) {
				actual.onError(errorQueue.terminate());
			}
		} else {
			// An error that cannot be added goes to RxJavaPlugins.onError instead of the subscriber.
			io.reactivex.plugins.RxJavaPlugins.onError(value);
		}
	}

	public static <T> void onNext(org.reactivestreams.Subscriber<? super T> actual, T value, AtomicInteger wip, AtomicThrowable error) {
		//保证只有一个在工作
		if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
			// A value that arrives while another onNext or a terminal event holds wip is not
			// emitted.
			actual.onNext(value);
			if (wip.decrementAndGet() != 0) {
				Throwable ex = error.terminate();
				if (ex != null) {
					actual.onError(ex);
				} else {
					actual.onComplete();
				}
			}
		}

	}
}
