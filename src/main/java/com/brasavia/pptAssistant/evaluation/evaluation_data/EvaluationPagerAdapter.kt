/*
 * Feeds a pager that cycles through pages of evaluation rows. Each page is handed to a new
 * EvaluationInfoFragment as JSON.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.evaluation.evaluation_data.model.EvaluationDataClassModel
import com.drabelia.mkbase.ext.toJson

class EvaluationPagerAdapter(fm: FragmentManager, private val repeatCount: Int, private val pages: ArrayList<List<EvaluationDataClassModel>>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        //实现无限滚动的重点,就是在repeatCount = 1的时候，count返回1,也就是真正的count, 在repeatCount > 1的时候，返回int的最大值，也就可以无限滚动
        return if (repeatCount == 1) 1 else Integer.MAX_VALUE
    }

    override fun getItem(i: Int): Fragment {
        //求余，如果是无限滚动的呢，因为repeat足够大，count就当成是int的最大数，(realPos = i % repeatCount)可以将pos于实际count联系在一起，集中于[0, repeatCount -1]
        val pos = if (repeatCount == 1) 0 else i % repeatCount
        // The page's rows are serialized, so each fragment gets its own copy rather than a shared
        // list.
        return EvaluationInfoFragment.newInstance(pages[pos].toJson())
    }
}
