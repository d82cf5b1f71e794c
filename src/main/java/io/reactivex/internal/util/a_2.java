/*
 * Appends values into linked fixed-size segments, and accept replays them in insertion order from
 * head until one is a terminal event.
 */
package io.reactivex.internal.util;

import io.reactivex.Observer;

/**
 * 只追加的分段数组链表：每段数组的最后一个槽位指向下一段数组
 */
public class a_2<T> {
	// 每段可存放的元素个数
	final int capacity;
	// 第一段数组
	final Object[] head;
	// 最后一段数组
	Object[] tail;
	// 最后一段中已存放的元素个数
	int offset;

	public a_2(int capacity) {
		this.capacity = capacity;
		head = new Object[capacity + 1];
		tail = head;
	}

	/**
	 * 依次把元素交给observer，遇到终止事件时返回true
	 */
	public <U> boolean accept(Observer<? super U> observer) {
		Object[] array = head;
		int capacity = this.capacity;
		while (array != null) {
			for (int i = 0; i < capacity; i++) {
				Object o = array[i];
				// An empty slot marks where writing stopped in the last segment.
				if (o == null) {
					break;
				}
				if (NotificationLite.acceptFull(o, observer)) {
					return true;
				}
			}
			// Slot capacity holds the next segment, and it is null in the last segment, which ends
			// the loop.
			array = (Object[]) array[capacity];
		}
		return false;
	}

	/**
	 * 追加一个元素，当前段已满时新建一段
	 */
	public void add(T value) {
		int idx = offset;
		final int capacity = this.capacity;
		// With capacity 2, adding three values gives head [v1, v2, link] and tail [v3, null, null]
		// with offset 1.
		if (idx == capacity) {
			Object[] next = new Object[capacity + 1];
			//此时tail[capacity]保存着下一段数组
			tail[capacity] = next;
			tail = next;
			//设置数据，同时更新list的size
			tail[0] = value;
			offset = 1;
		} else {
			tail[idx] = value;
			offset = idx + 1;
		}
	}

	/**
	 * 覆盖第一个元素
	 */
	public void setFirst(T value) {
		head[0] = value;
	}
}
