package io.reactivex.internal.util;

import io.reactivex.Observer;

/**
 * 只追加的分段数组链表：每段数组的最后一个槽位指向下一段数组
 */
public class a_2<T> {
	// 每段可存放的元素个数
	final int a;
	// 第一段数组
	final Object[] b;
	// 最后一段数组
	Object[] c;
	// 最后一段中已存放的元素个数
	int d;

	/**
	 * Each segment holds capacity items plus one link slot. With capacity 4, five adds fill the
	 * first segment and put the fifth item at slot 0 of a new one.
	 */
	public a_2(int capacity) {
		a = capacity;
		b = new Object[capacity + 1];
		c = b;
	}

	/**
	 * 依次把元素交给observer，遇到终止事件时返回true
	 */
	public <U> boolean a(Observer<? super U> observer) {
		Object[] array = b;
		int capacity = a;
		while (array != null) {
			for (int i = 0; i < capacity; i++) {
				Object o = array[i];
				// Items must be non-null, because a null slot ends this segment's data. Only the
				// last segment is ever partly filled.
				if (o == null) {
					break;
				}
				if (NotificationLite.acceptFull(o, observer)) {
					return true;
				}
			}
			array = (Object[]) array[capacity];
		}
		return false;
	}

	/**
	 * 追加一个元素，当前段已满时新建一段
	 */
	public void b(T value) {
		int idx = d;
		final int capacity = a;
		if (idx == capacity) {
			Object[] next = new Object[capacity + 1];
			//此时c[capacity]保存着下一段数组
			c[capacity] = next;
			c = next;
			//设置数据，同时更新list的size
			c[0] = value;
			d = 1;
		} else {
			c[idx] = value;
			d = idx + 1;
		}
	}

	/**
	 * 覆盖第一个元素
	 */
	public void c(T value) {
		b[0] = value;
	}
}
