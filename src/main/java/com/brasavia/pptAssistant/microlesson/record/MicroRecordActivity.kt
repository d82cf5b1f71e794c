/*
 * Hosts the micro-lesson recording screen and keeps its page setup in companion-object state that
 * lives beyond any Intent. start records questionMode, turns the Bundle into PageModel pages
 * grouped by section, calls RecorderController.stop and launches the activity, while startNewTask
 * relaunches without touching that state. The activity itself loads MicroRecordFragment once and
 * watches the app's foreground status, posting a RecorderEvent through EventBus when the app goes
 * to the background while recording is active.
 */
package com.brasavia.pptAssistant.microlesson.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.record.fragment.MicroRecordFragment
import com.brasavia.screenrecorder.util.RecorderEvent
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import screenrecord.RecorderController

class MicroRecordActivity : BaseActivity(R.layout.activity_micro_record, true) {
    companion object {
        /**
         * Pages are keyed by their group name in a linked map, so groups keep the order in which
         * their first pages were built.
         */
        val pagesByGroup: MutableMap<String, MutableList<PageModel>> = linkedMapOf()

        /**
         * True when any page was built for paper-pen recording; the flags are folded together at
         * the end of loadPagesFromBundle.
         */
        var paperPenRecord: Boolean = false

        /**
         * Group of the first page after loading.
         */
        var group: String = ""

        /**
         * Reset to 0 by every load.
         */
        var pageIndex: Int = 0

        /**
         * Set by start before loading and not cleared by resetState, so the load that follows
         * still sees it.
         */
        var questionMode: Boolean = false

        /**
         * Clears everything except questionMode.
         */
        fun resetState() {
            pagesByGroup.clear()
            paperPenRecord = false
            group = ""
            pageIndex = 0
        }

        /**
         * Page order is: question bank page(s), custom questions, custom answers, student answers,
         * then the paper-pen page. A white page is the fallback when nothing else was added.
         */
        private fun loadPagesFromBundle(argument: Bundle?) {
            // 清空静态字段
            resetState()

            // Pages are built into a local list first and copied into the static fields only at
            // the end.
            val pageModels = mutableListOf<PageModel>()
            argument?.run {
                // In question mode KEY_TIKU_QUESTION is a string list giving one page per entry;
                // otherwise it is a single string giving at most one page. Either way an empty
                // value adds nothing.
                if (questionMode) {
                    getStringArrayList("KEY_TIKU_QUESTION")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { questions ->
                            pageModels.addAll(
                                questions.map { question ->
                                    PageModel().apply {
                                        // questionInfo pairs the homework type code, or an empty
                                        // string when that is absent, with the question.
                                        questionInfo =
                                            (getString("KEY_HWTYPECODE") ?: "") to question
                                        // Inside apply this sets the page's group, not the
                                        // companion's field; paperPenRecord below likewise flags
                                        // the page.
                                        group = "KEY_TIKU_QUESTION"
                                        // With paper-pen question recording the page takes the
                                        // Bundle's width and height (0 when missing) and a pen
                                        // width of 4; unlike the picture pages, question pages
                                        // keep their default pageType.
                                        getBoolean("KEY_PAPERPEN_QUES_RECORD")
                                            .takeIf { it }
                                            ?.let {
                                                paperPenRecord = true
                                                val width = getInt("width", 0)
                                                val height = getInt("height", 0)
                                                pageSize = ScreenConfig.Size2(width, height)
                                                penWidth = 4f
                                            }
                                    }
                                }
                            )
                        }
                } else {
                    getString("KEY_TIKU_QUESTION")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { question ->
                            pageModels.add(
                                PageModel().apply {
                                    questionInfo =
                                        (getString("KEY_HWTYPECODE") ?: "") to question
                                    group = "KEY_TIKU_QUESTION"
                                    getBoolean("KEY_PAPERPEN_QUES_RECORD")
                                        .takeIf { it }
                                        ?.let {
                                            paperPenRecord = true
                                            val width = getInt("width", 0)
                                            val height = getInt("height", 0)
                                            pageSize = ScreenConfig.Size2(width, height)
                                            penWidth = 4f
                                        }
                                }
                            )
                        }
                }

                // Each picture path in these three lists becomes its own page, in list order; with
                // paper-pen question recording these pages also get pageType 3 along with the size
                // and pen width.
                getStringArrayList("KEY_CUSTOM_QUESTION")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { qPaths ->
                        pageModels.addAll(
                            qPaths.map { path ->
                                PageModel().apply {
                                    pagePicPath = path
                                    group = "KEY_CUSTOM_QUESTION"
                                    getBoolean("KEY_PAPERPEN_QUES_RECORD")
                                        .takeIf { it }
                                        ?.let {
                                            paperPenRecord = true
                                            val width = getInt("width", 0)
                                            val height = getInt("height", 0)
                                            pageSize = ScreenConfig.Size2(width, height)
                                            penWidth = 4f
                                            pageType = 3
                                        }
                                }
                            }
                        )
                    }

                getStringArrayList("KEY_CUSTOM_ANSWER")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { qPaths ->
                        pageModels.addAll(
                            qPaths.map { path ->
                                PageModel().apply {
                                    pagePicPath = path
                                    group = "KEY_CUSTOM_ANSWER"
                                    getBoolean("KEY_PAPERPEN_QUES_RECORD")
                                        .takeIf { it }
                                        ?.let {
                                            paperPenRecord = true
                                            val width = getInt("width", 0)
                                            val height = getInt("height", 0)
                                            pageSize = ScreenConfig.Size2(width, height)
                                            penWidth = 4f
                                            pageType = 3
                                        }
                                }
                            }
                        )
                    }

                getStringArrayList("KEY_STUDENT_ANSWER")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { sPaths ->
                        pageModels.addAll(
                            sPaths.map { path ->
                                PageModel().apply {
                                    pagePicPath = path
                                    group = "KEY_STUDENT_ANSWER"
                                    getBoolean("KEY_PAPERPEN_QUES_RECORD")
                                        .takeIf { it }
                                        ?.let {
                                            paperPenRecord = true
                                            val width = getInt("width", 0)
                                            val height = getInt("height", 0)
                                            pageSize = ScreenConfig.Size2(width, height)
                                            penWidth = 4f
                                            pageType = 3
                                        }
                                }
                            }
                        )
                    }

                // Full paper-pen recording appends one page, on the paper's picture (blank without
                // one), after any other pages.
                getBoolean("KEY_PAPERPEN_RECORD")
                    .takeIf { it }
                    ?.let {
                        pageModels.add(
                            PageModel().apply {
                                // A missing image gives an empty picture path.
                                pagePicPath = getString("image") ?: ""
                                pageType = 3
                                val width = getInt("width", 0)
                                val height = getInt("height", 0)
                                pageSize = ScreenConfig.Size2(width, height)
                                penWidth = 4f
                                group = "KEY_PAPERPEN_RECORD"
                                paperPenRecord = true
                            }
                        )
                    }

                // Paper-pen question recording with no other page yields one blank page at the
                // given size, so that mode always has a page to draw on.
                getBoolean("KEY_PAPERPEN_QUES_RECORD")
                    .takeIf { it }
                    ?.let {
                        if (pageModels.isEmpty()) {
                            pageModels.add(
                                PageModel().apply {
                                    pagePicPath = ""
                                    pageType = 3
                                    val width = getInt("width", 0)
                                    val height = getInt("height", 0)
                                    pageSize = ScreenConfig.Size2(width, height)
                                    penWidth = 4f
                                    group = "KEY_PAPERPEN_QUES_RECORD"
                                    paperPenRecord = true
                                }
                            )
                        }
                    }
            }
            // A null Bundle also reaches this fallback.
            if (pageModels.isEmpty()) {
                pageModels.add(PageModel(Color.parseColor("#ffffff")))
            }
            group = pageModels.first().group
            // One flagged page is enough: with pages flagged false, true, false the result is
            // true.
            pageModels.forEach { pageModel ->
                paperPenRecord = paperPenRecord || pageModel.paperPenRecord
            }
            // For example, two custom question pages and one student answer page give
            // {KEY_CUSTOM_QUESTION: [p1, p2], KEY_STUDENT_ANSWER: [p3]}, and each list is a fresh
            // mutable copy.
            pageModels.groupBy { it.group }.forEach { (group, pages) ->
                pagesByGroup[group] = pages.toMutableList()
            }
        }

        /**
         * questionMode must be set before loadPagesFromBundle, which reads it; the recorder is
         * stopped before the screen is launched.
         */
        fun start(context: Context, argument: Bundle?, questionMode: Boolean) {
            this.questionMode = questionMode
            loadPagesFromBundle(argument)
            RecorderController.stop()
            context.startActivity(Intent(context, MicroRecordActivity::class.java))
        }

        /**
         * 以新任务标记打开录屏页面
         */
        fun startNewTask(context: Context) {
            // Starts the screen with whatever pages are already loaded, without reading a Bundle.
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application or
            // service context, start it.
            val intent =
                Intent(context, MicroRecordActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            context.startActivity(intent)
        }
    }

    override fun initView2() {
        // The fragment is loaded only when none exists, so a recreated activity does not stack a
        // second one.
        if (findFragment(MicroRecordFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, MicroRecordFragment())
        }
        // Registered here and removed in onDestroy, so the watcher lives as long as the activity.
        AppContextHolder.registerStatusListener(this, BackgroundWatcher())
    }

    override fun isImmersive(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        AppContextHolder.unregisterStatusListener(this)
    }

    /**
     * Reacts only to the app going to the background; coming back to the foreground does nothing.
     */
    class BackgroundWatcher : AppContextHolder.StatusListener {
        override fun onForeground() {
        }

        override fun onBackground() {
            // The event is posted only while recording is active; otherwise going to the
            // background is ignored.
            if (RecorderController.isActive) {
                LogUtils.debug("MicroRecordActivity", "onBackground")
                EventBus.getDefault().post(RecorderEvent(4, "FLOAT_MODE_WB_SHOW"))
            }
        }
    }
}
