/*
 * Supplies the three pages of a tabbed selection screen, one each for chapter, knowledge-point and
 * suit-paper selection. The page count and titles come from pageTitles, and getItem creates a new
 * fragment for each position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
 * resumed.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.JyeooChapterSelectFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.JyeooKnowledgeSelectFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.JyeooSuitPaperSelectFragment

class HomeWorkJyeooHomeAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Title order must match the position order in getItem, because getCount uses this array's
     * size.
     */
    val pageTitles = arrayOf("章节选题", "知识点选题", "套卷选题")

    override fun getPageTitle(position: Int): String {
        return pageTitles[position]
    }


    override fun getCount(): Int {
        return pageTitles.size
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                JyeooChapterSelectFragment.newInstance()
            }
            1 -> {
                JyeooKnowledgeSelectFragment.newInstance()
            }
            2 -> {
                JyeooSuitPaperSelectFragment.newInstance()
            }
            else -> {
                // Any position outside 0 to 2 falls back to the chapter page.
                JyeooChapterSelectFragment.newInstance()
            }
        }
    }

}
