/*
 * Registers a ViewPager listener that passes only page selections to a lambda and ignores scroll
 * events.
 */
@file:JvmName("ViewPagerExtKt")

package com.drabelia.mkbase.ext

import androidx.viewpager.widget.ViewPager

/**
 * 设置ViewPager的页面选择事件监听器。
 *
 * @param action 页面选择事件的处理函数，接收一个表示选中页面位置的参数。
 */
fun ViewPager.addPageSelectedListener(action: (position: Int) -> Unit) {
    // Each call adds a new listener, so calling this twice runs action twice per selection.
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // 页面滚动时的回调
        }

        override fun onPageScrollStateChanged(state: Int) {
            // 页面滚动状态改变时的回调
        }

        override fun onPageSelected(position: Int) = action(position)
    })
}

/**
 * Takes a lambda instead of a listener object and handles selections only.
 */
fun ViewPager.addOnPageChangeListener(action: (position: Int) -> Unit) = addPageSelectedListener(action)
