package io.reactivex.internal.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 一个背压请求的帮助类，主要用到CAS
 */
public final class b_2 {
	/**
	 * Atomically adds the positive value n to the requested value in the AtomicLong and
	 * caps the result at Long.MAX_VALUE and returns the previous value.
	 *
	 * @param requested the atomic long holding the request value
	 * @param n         the value to add, must be positive (not verified)
	 * @return the original value before the add
	 */
	public static long add(AtomicLong requested, long n) {
		for (; ; ) {
			long r = requested.get();
			//如果是最大值，说明订阅方需要一直接收.
			if (r == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			//累加，溢出时封顶为Long.MAX_VALUE
			long u = addCap(r, n);
			//防止并发
			if (requested.compareAndSet(r, u)) {
				return r;
			}
		}
	}

	/**
	 * Adds two long values and caps the sum at Long.MAX_VALUE.
	 *
	 * @param a the first value
	 * @param b the second value
	 * @return the sum capped at Long.MAX_VALUE
	 */
	public static long addCap(long a, long b) {
		long u = a + b;
		// Both inputs are expected to be non-negative, so a negative sum means overflow.
		// MAX_VALUE-1 plus 2 wraps around and is capped.
		if (u < 0) {
			return Long.MAX_VALUE;
		}
		return u;
	}

	/**
	 * Concurrent subtraction bound to 0, mostly used to decrement a request
	 * tracker by the amount produced by the operator.
	 *
	 * @param requested the atomic long keeping track of requests
	 * @param n         delta to subtract
	 * @return value after subtraction or zero
	 */
	public static long produced(AtomicLong requested, long n) {
		for (; ; ) {
			//获取到最新值
			long current = requested.get();
			if (current == Long.MAX_VALUE) {
				return Long.MAX_VALUE;
			}
			//在设置前检查是否小于0
			long update = current - n;
			// The shortfall is passed to RxJavaPlugins.onError and the counter is clamped to 0. A failed CAS
			// reruns the loop with the fresh value.
			if (update < 0) {
				io.reactivex.plugins.RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
				update = 0L;
			}
			if (requested.compareAndSet(current, update)) {
				return update;
			}
		}
	}
}
