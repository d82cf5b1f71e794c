/*
 * Builds the tabs of the homework sync-selection pager. When bySubject is true there is one
 * chapter-choosing page per subject; otherwise there is a chapter page, plus a suit page if
 * showSuitTab is true. The titles array, built once in init, sets both the page count and the tab
 * labels, so getItem must create pages in the same order as the titles.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.adapter

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.quiz.TiKuHelper
import com.brasavia.pptAssistant.homework.create.select.sync.SyncChapterChooseFragment
import com.brasavia.pptAssistant.homework.create.select.sync.SyncSuitChooseFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the other pages
 * stay started.
 */
class SyncHomePagerAdapter(
        fm: FragmentManager,
        showSuitTab: Boolean,
        private val bySubject:Boolean)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * This is a snapshot taken at construction, so later changes to the subject list do not change
     * the page count.
     */
    val titles:Array<String>
    init {
        titles=if (bySubject){
            TiKuHelper.subjects.map { it.subjectName }.toTypedArray()
        }else{
            if (showSuitTab){
                arrayOf("章节选题", "课时套题")
            }else{
                arrayOf("章节选题")
            }
        }
    }

    override fun getCount(): Int = titles.size

    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment {
        return if (bySubject){
            // Each subject page receives the id that TiKuHelper reports for the same position as
            // its title.
            SyncChapterChooseFragment.newInstance(TiKuHelper.getSubjectIdAt(position))
        }else{
            when (position) {
                // The chapter page without a subject gets an empty string; any position past 1
                // falls back to this same page.
                0 -> SyncChapterChooseFragment.newInstance("")
                1 -> SyncSuitChooseFragment.newInstance()
                else -> SyncChapterChooseFragment.newInstance("")
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
