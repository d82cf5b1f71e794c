/*
 * Gives each class its own GroupManagerChildFragment page. Each page is built from classList at
 * the same index, and fullNames gives the matching page titles in the same order.
 */
package com.brasavia.pptAssistant.groupmanager.main.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerChildFragment
import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithGroupEntity

/**
 * With this behaviour, only the page on screen reaches the resumed state.
 */
class GroupManagerPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Outside code can change the list's contents but cannot replace the list itself.
     */
    var classList = ArrayList<ClassWithGroupEntity>()
        private set

    val fullNames
        get() = classList.map { it.getFullName() }.toTypedArray()

    override fun getCount(): Int {
        return classList.size
    }

    /**
     * Copies the class id, full name, scheme id and scheme name into the new fragment's arguments.
     * requireArguments throws if newInstance did not attach a Bundle.
     */
    override fun getItem(i: Int): Fragment {
        val c = classList[i]
        return GroupManagerChildFragment.newInstance().apply {
            requireArguments().putAll(bundleOf("CLASS_ID" to c.id, "CLASS_NAME" to c.getFullName(), "SCHEME_ID" to c.schemeId, "SCHEME_NAME" to c.schemeName))
        }
    }


}
