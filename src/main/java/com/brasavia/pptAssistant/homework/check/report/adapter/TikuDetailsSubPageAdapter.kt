/*
 * Pages through the sub-questions of one big question in a ViewPager, one page per entry of
 * smallSubQuesList. instantiateItem builds each page once: it inflates the layout, takes a
 * TiKuWebView from WebViewPool, fills the sub-question bean from the section wrapper, adds a
 * HomeWorkAnswerView, and caches the page softly by position. loadPage then gives the web view the
 * question html, tag ids and the student's answer. refreshPages repeats that for every cached
 * position.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import app.homework.answer.HomeWorkQuesWrapper
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

import com.brasavia.pptAssistant.homework.check.report.view.HomeWorkAnswerView
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.drabelia.mkbase.ext.dimenPx

import java.lang.ref.SoftReference
import java.util.ArrayList

/**
 * 详情（大题）-小题
 * 题库版
 */
class TikuDetailsSubPageAdapter(private val mContext: Context, private val tiKuSection: HomeWorkQuesWrapper, private val tag: String, private var inReview: Boolean) : PagerAdapter() {

    /**
     * Page views keyed by position and held through soft references, so the system may reclaim
     * them under memory pressure. A cleared entry makes instantiateItem rebuild the page.
     */
    private val viewCache = SparseArray<SoftReference<View>>()


    /**
     * Only detaches the view. Its cache entry stays, so returning to the position reuses the same
     * view without reloading it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return tiKuSection.smallSubQuesList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached live view skips all of the setup and loading below and is simply attached
        // again.
        var view: View? = viewCache.get(position)?.get()
        if (view == null) {
            val holder = ViewHolder()
            view = LayoutInflater.from(mContext).inflate(LayoutIds.item_home_work_tiku_sub, container, false)
            // The web view comes from WebViewPool, which is given the fl_webview container and
            // this adapter's tag.
            holder.subQuesWebView = WebViewPool.obtain(view.findViewById<ViewGroup?>(ViewIds.fl_webview) as ViewGroup, tag)

            holder.mTvAnswer = view.findViewById(ViewIds.tv_answer)
            holder.mFlContainer = view.findViewById<FrameLayout?>(ViewIds.fl_container) as FrameLayout


            // The cast assumes every entry of smallSubQuesList is a HomeWorkSubQuesBean. The bean
            // is changed in place, so these field values outlive this page.
            val subQues = tiKuSection.smallSubQuesList[position] as HomeWorkSubQuesBean
            // When correctMethod is 3 and the type is not a rich type, the answer resources,
            // correction list, student answer, comment and micro course are taken from the
            // section. The lists fall back to empty when smallQues is null.
            if (tiKuSection.bigQues.correctMethod == 3 && !TikuQuesHelper.isRichTypeId(subQues.typeId)) {
                subQues.answerResList = tiKuSection.smallQues?.answerResList ?: ArrayList()
                subQues.stuAnswer = tiKuSection.stuAnswer
                subQues.comment = tiKuSection.comment
                subQues.commonMicroCourse = tiKuSection.commonMicroCourse
                subQues.correctList = tiKuSection.smallQues?.correctList ?: ArrayList()
            }
            subQues.showTitle = subQues.title
            // For example, big title "1", small title "2" and sub title "a" give "1-2(a)". Without
            // a small question, the sub title is shown alone.
            val s = tiKuSection.smallQues?.title
            if (s != null) {
                subQues.showTitle = tiKuSection.bigQues.title + "-" + s + "(${subQues.title})"
            }

            holder.mTvAnswer.visibility = View.GONE
            //初始化作答
            subQues.correctState = tiKuSection.bigQues.correctState
            val qAnswer = HomeWorkAnswerView(mContext, subQues = subQues, showCommentArea = true)
            qAnswer.setLineGone()
            qAnswer.setSortInvisible()
            qAnswer.setRecycleViewMarginStart(dimenPx(DimenRes2.dp_14))
            holder.mFlContainer.addView(qAnswer)

            view.tag = holder
            // Cached before loadPage runs, because loadPage reads the view and its ViewHolder tag
            // back from this cache.
            viewCache.put(position, SoftReference(view))

            loadPage(position)

        }
        // The same view object is returned as the page key, and isViewFromObject matches it by
        // identity.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Reloads every position held in the cache. loadPage skips any position with no live
     * view.
     */
    fun refreshPages() {
        val size = viewCache.size()
        // keyAt walks the cache entries in key order. Positions whose soft reference was cleared
        // remain as keys.
        for (i in 0 until size) {
            loadPage(viewCache.keyAt(i))
        }

    }

    private fun loadPage(position: Int) {

        // Nothing happens when the view was reclaimed or when the section has no tiKuQuesModel.
        val view: View? = viewCache.get(position)?.get()
        if (view != null) {
            val holder = view.tag as ViewHolder
            val question = tiKuSection.tiKuQuesModel
            if (question != null) {
                // The per-position html and tag ids fall back to the whole question's values when
                // qs has no entry at this position or that entry's value is null.
                var html = question.qs.getOrNull(position)?.q_html ?: question.html
                var ids = question.qs.getOrNull(position)?.tikuQuesTagIds ?: question.tikuQuesTagIds
                // 校本题用小题数据重新生成题干html
                if (question.isSchool() && question.qs.size > position) {
                    html = TikuQuesHelper.buildSmallQuesHtml(question.qs[position], tiKuSection.typeId, tiKuSection.tiKuQuesModel!!)
                }
                // The html is escaped for script use before loading. The student answer comes from
                // the sub-question bean filled in instantiateItem.
                holder.subQuesWebView.loadQuesWithStuAnswer(
                        TikuQuesHelper.escapeForScript(html),
                        ids,
                        (tiKuSection.smallSubQuesList[position] as HomeWorkSubQuesBean).stuAnswer,
                        question.isSchool()
                )
            }
        }
    }

    /**
     * Stored as the page view's tag so loadPage can reach the web view. All fields are set in
     * instantiateItem before the view is cached.
     */
    private class ViewHolder {
        lateinit var subQuesWebView: TiKuWebView
        lateinit var mTvAnswer: TextView
        lateinit var mFlContainer: FrameLayout
    }

}
