/*
 * A RecyclerView that ignores all touch input and, once started, scrolls itself by a fixed step on
 * a timer until stopped. One RxJava interval subscription held in disposable drives the scrolling,
 * and each startAutoScroll must be paired with stopAutoScroll to end it.
 */
package com.brasavia.launcher.theinteraction.random.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    private var disposable: Disposable? = null

    // Consume all touches so the list only scrolls by itself
    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    fun startAutoScroll() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        // The first tick comes after 100 ms and then every 100 ms, each scrolling 200 px
        // vertically on the main thread, which is about 2000 px per second.
        disposable = Observable.interval(100, 100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { smoothScrollBy(0, 200) }
    }

    fun stopAutoScroll() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
            disposable = null
        }
    }
}
