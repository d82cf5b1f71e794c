/*
 * Supplies a fixed two-page FragmentPagerAdapter whose titles and BaseResourceFragment pages
 * depend on whether activityType equals "FROM_TEACH". With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page is resumed.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment

class TeachResourceAdapter(fm: FragmentManager, private val activityType: String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  private val microTitles = arrayOf("网盘微课", "本地微课")
  private val coursewareTitles = arrayOf("网盘课件","本地课件")


  /**
   * Any activityType other than "FROM_TEACH" gets the micro titles.
   */
  fun getTitles() = if(activityType == "FROM_TEACH") coursewareTitles else microTitles

  /**
   * @param position tab 下标
   * @return FragmentPagerAdapter 的标题
   */
  override fun getPageTitle(position: Int): CharSequence =
          if(activityType == "FROM_TEACH") coursewareTitles[position] else microTitles[position]

  override fun getCount(): Int = 2

  override fun getItem(@IntRange(from = 0, to = 2) position: Int): Fragment {
    return when (position) {
      1 -> BaseResourceFragment.createFragment(1, activityType)
      // Position 0 creates type 2 and position 1 creates type 1, so the type numbers are the
      // reverse of the positions; any other position falls back to type 2.
      0 -> BaseResourceFragment.createFragment(2, activityType)
      else -> BaseResourceFragment.createFragment(2, activityType)
    }
  }
}
