/*
 * Feeds a two-page view pager. Position 0 builds a StudentSingleFragment and position 1 builds a
 * StudentGroupFragment. Both get the same selection listener, class id and class name, and the
 * group page also gets the leader flag and the class list. The page count and tab titles come from
 * the titles array, so its order must match the positions that getItem handles.
 */
package com.brasavia.pptAssistant.evaluation.child.adapter

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.evaluation.child.SelectionListener
import com.brasavia.pptAssistant.evaluation.child.StudentGroupFragment
import com.brasavia.pptAssistant.evaluation.child.StudentSingleFragment
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

/**
 * 首页适配器
 */
class EvaluationHomeAdapter(fm: FragmentManager,
                            private val onItemSelectListener: SelectionListener,
                            private val classId: String,
                            private val className: String,
                            private val isLeader: Boolean,
                            private val classBeans: MutableList<ClassEntity>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles = arrayOf("学生", "小组")

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment {
        return when (position) {
            0 -> StudentSingleFragment.newInstance(onItemSelectListener, classId, className)
            1 -> StudentGroupFragment.newInstance(onItemSelectListener, classId, className, isLeader, classBeans)
            else -> StudentSingleFragment.newInstance(onItemSelectListener, classId, className)
        }
    }
}
