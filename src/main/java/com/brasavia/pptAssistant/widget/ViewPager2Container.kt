/*
 * A RelativeLayout that wraps a ViewPager2 and decides, during each touch gesture, whether
 * ancestor views may take it over. On a down event it records the start point. On a move it
 * compares the distance along the pager's axis with the distance across it, then calls
 * requestDisallowInterceptTouchEvent on the parent. A swipe past the first or last page is
 * released to the parent, while a swipe between pages is kept. The container never intercepts the
 * gesture itself, because it always returns the base result.
 */
package com.brasavia.pptAssistant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var lastDownX = 0
    private var lastDownY = 0
    private var pager: ViewPager2? = null
    private var interceptEnabled = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The first direct child that is a ViewPager2 is used. Throwing when there is none lets
        // later code dereference pager with !!.
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                pager = child
                break
            }
        }
        if (null == pager) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Pagers with user input disabled, or with at most one item, are left to the parent. A
        // pager without an adapter still passes through, but the move helpers then do nothing.
        if (!pager!!.isUserInputEnabled || pager?.adapter != null && pager!!.adapter!!.itemCount <= 1) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = ev.x.toInt()
                lastDownY = ev.y.toInt()
                // interceptEnabled is never changed, so a down event lets the parent intercept
                // again.
                parent.requestDisallowInterceptTouchEvent(!interceptEnabled)
            }
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                // Distances are measured from the down point, not from the previous move event.
                val deltaX = abs(moveX - lastDownX)
                val deltaY = abs(moveY - lastDownY)
                if (pager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    verticalMoveIntercept(moveY, deltaX, deltaY)
                } else if (pager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    horizontalMoveIntercept(moveX, deltaX, deltaY)
                }
            }
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun horizontalMoveIntercept(moveX: Int, deltaX: Int, deltaY: Int) {
        pager?.adapter?.apply {
            val currentItem = pager?.currentItem
            val itemCount = this.itemCount


            // Horizontal movement dominates. On page 0, a rightward drag cannot page back, so the
            // parent may take it; for example, down x=100 and move x=160 gives +60.
            if (deltaX > deltaY) {
                when (currentItem) {
                    0 -> {
                        if (moveX - lastDownX > 0) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }

                    }

                    // On the last page, a leftward drag is released to the parent.
                    itemCount - 1 -> {
                        if (moveX - lastDownX < 0) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }

                    else -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            } else if (deltaY > deltaX) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    /**
     * Mirrors horizontalMoveIntercept for a vertical pager. A downward drag on page 0, or an
     * upward drag on the last page, is released to the parent.
     */
    private fun verticalMoveIntercept(moveY: Int, deltaX: Int, deltaY: Int) {
        pager?.adapter?.apply {
            val currentItem = pager?.currentItem
            val itemCount = this.itemCount

            if (deltaY > deltaX) {
                when (currentItem) {
                    0 -> {
                        if (moveY - lastDownY > 0) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }

                    }

                    itemCount - 1 -> {
                        if (moveY - lastDownY < 0) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }

                    else -> {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            } else if (deltaX > deltaY) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
