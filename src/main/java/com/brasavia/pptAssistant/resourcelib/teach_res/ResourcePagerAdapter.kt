/*
 * Supplies two tabs for a FragmentManager-backed pager: the user's own resources first and shares
 * second. isTeachingMode picks the titles and the "FROM_TEACH" or "FROM_MICRO" source passed to
 * both fragments; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.share_record.ShareRecordFragment

class ResourcePagerAdapter(
    fm: FragmentManager,
    private val isTeachingMode: Boolean,
    private var show: Boolean?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles1 = arrayOf("我的课件", "我的分享")
    private val titles2 = arrayOf("我的微课", "我的分享")

    fun getTitles(): Array<String> {
        return if (isTeachingMode) titles1 else titles2
    }

    override fun getCount(): Int {
        return if (isTeachingMode) titles1.size else titles2.size
    }

    /**
     * Every position other than 0 gets the share list, which always receives false in place of
     * show.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TeachResourceFragment.newInstance(if (isTeachingMode) "FROM_TEACH" else "FROM_MICRO", show)
            else -> ShareRecordFragment.newInstance(if (isTeachingMode) "FROM_TEACH" else "FROM_MICRO", false)
        }
    }

}
