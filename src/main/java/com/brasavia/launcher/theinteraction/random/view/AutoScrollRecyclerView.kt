package com.brasavia.launcher.theinteraction.random.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import t9.l_2
import v9.a_2

class AutoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    private var disposable: Disposable? = null

    // Consume all touches so the list only scrolls by itself
    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

    fun startAutoScroll() {
        // Disposes a still-running subscription first so repeated starts never stack two scroll
        // loops.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        // Each emission smooth-scrolls 200 px down; the handle is kept so stop can end the loop.
        disposable = l_2.z(100, 100, TimeUnit.MILLISECONDS).F(a_2.a())
            .N { smoothScrollBy(0, 200) }
    }

    fun stopAutoScroll() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
            disposable = null
        }
    }
}
