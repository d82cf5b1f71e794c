/*
 * Wraps LiveData so that an observer only hears values set after it subscribed, not the value
 * already held. Each observer is wrapped in a VersionedObserver that records the shared version
 * counter when it subscribes. setValue bumps that counter before LiveData dispatches, and the
 * wrapper forwards a change only when the counter exceeds its snapshot, dropping null unless
 * allowNull is set. Removal and equality go through the wrapped observer, so callers keep passing
 * their own observer objects.
 */
package com.brasavia.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description : @Protected 保护被观察者，私有观察版本控制，只允许自身更改 value
 * 受保护和版本就是为了解决粘性问题
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    /**
     * 是否允许发送null对象
     */
    protected boolean allowNull;

    /**
     * 版本号
     */
    private final AtomicInteger version = new AtomicInteger(-1);


    /**
     * 包装给每个观察者（主要用于保存这个观察者的私有版本号）
     */
    @NonNull
    private VersionedObserver wrapObserver(@NonNull Observer<? super T> observer, int snapshotVersion) {
        return new VersionedObserver(observer, snapshotVersion);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Example: after two setValue calls the version is 1, so a new observer's snapshot is 1.
        // LiveData's replay then fails the 1 > 1 check, while the next setValue makes the version
        // 2, which is delivered.
        super.observe(owner, wrapObserver(observer, version.get()));

    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, version.get()));
    }

    @Override
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        if (observer.getClass().isAssignableFrom(VersionedObserver.class)) {
            super.removeObserver(observer);
        }else {
            // A throwaway wrapper with snapshot -1 works here because equals and hashCode look
            // only at the wrapped observer, so LiveData finds the registered wrapper.
            super.removeObserver(wrapObserver(observer, -1));
        }
    }

    @Override
    protected void setValue(T value) {
        // The counter is bumped before super.setValue so the dispatch that call triggers already
        // sees a version above every existing snapshot.
        version.getAndIncrement();
        super.setValue(value);
    }

    class VersionedObserver implements Observer<T> {
        // 观察者私有的版本号
        private int snapshotVersion;
        private final Observer<? super T> observer;

        public VersionedObserver(@NonNull Observer<? super T> observer, int snapshotVersion) {
            this.observer = observer;
            this.snapshotVersion = snapshotVersion;
        }


        /**
         * 是 onChange() 方法的拦截，保证了在所观察数据的版本号【大于】观察者私有的版本号值的时候，才发送。
         * @param t  被观察数据的新值
         */
        @Override
        public void onChanged(T t) {
            // 只有 通过 setValue() 设置的值才会连续分发通知给观察者
            // SetValue 会去改变版本号，只需要版本号大于自己拥有的版本号，就会去分发数值，保证只有接收到值才会被分发
            if (version.get() > snapshotVersion) {
                // 判断 null 值是否允许 下游
                // 这是 observer 在分发数据
                if (t != null || allowNull) {
                    observer.onChanged(t);
                }
            }
        }

        /**
         * 包装的观察者相同就相等
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VersionedObserver that = (VersionedObserver) o;
            return Objects.equals(observer, that.observer);
        }

        /**
         * 获取观察者的散列码
         */
        @Override
        public int hashCode() {
            return Objects.hash(observer);
        }
    }
}
