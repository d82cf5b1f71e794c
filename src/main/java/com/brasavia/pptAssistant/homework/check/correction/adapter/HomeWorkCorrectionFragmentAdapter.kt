/*
 * Pages one list fragment per entry of typeArray, in the same order. Each tab title is derived
 * from the same type, so titles[i], getTypeAt(i) and getItem(i) refer to one type. Only the
 * current page is resumed.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionListFragment

class HomeWorkCorrectionFragmentAdapter(fm: FragmentManager, typeArray: List<Int>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val types: List<Int>
    val titles: Array<String>

    init {
        types = typeArray
        titles = typeArray.map { getStatusText(it) }.toTypedArray()
    }

    private fun getStatusText(type: Int): String {
        // Any type other than 1, 2 or 3 gets the title "未知".
        return when (type) {
            1 -> "待批改"
            2 -> "已批改"
            3 -> "订正"
            else -> "未知"
        }
    }

    fun getTypeAt(position: Int): Int = types[position]

    override fun getCount(): Int = types.size

    override fun getItem(position: Int): Fragment {
        return HomeWorkCorrectionListFragment.newInstance(types[position])
    }
}
