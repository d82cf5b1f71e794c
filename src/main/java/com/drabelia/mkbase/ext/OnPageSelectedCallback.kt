/*
 * Forwards ViewPager2 page selections to action, which must be assigned before registering.
 */
package com.drabelia.mkbase.ext

import androidx.viewpager2.widget.ViewPager2

class OnPageSelectedCallback : ViewPager2.OnPageChangeCallback() {
    lateinit var action: (position: Int) -> Unit

    override fun onPageSelected(position: Int) = action(position)
}
