/*
 * Shows a searchable topic list filtered by grade and subject, and swaps it for a resource view
 * when a topic is picked. bindViewModel observes the grade and subject lists from CourseWareVM,
 * fills the name lists, reveals the filter buttons and builds each popup without showing it. Every
 * refresh of the recycler view reaches queryThematic, but only once both popups exist. The query
 * sends the keyword, the selected ids and the page and limit, and its result is loaded back into
 * the list. Tapping a topic hands its id and title to topicResourceView, whose back callback
 * restores the list.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.model.TopicModel
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.databinding.ViewTopicBinding
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.ext.dimensionPixelSize
import com.drabelia.mkbase.ext.dpToPx
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.loadDrawable
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import kotlinx.coroutines.Job

class TopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var mineVM: MineVM? = null
    private var courseWareVM: CourseWareVM? = null
    /**
     * Assigned in initData, which the init block runs, so it is set before any click or refresh
     * can reach it.
     */
    private lateinit var mAdapter: TopicAdapter

    /**
     * Stays null until the user picks a grade from the popup, so queries before that send an empty
     * grade id.
     */
    private var selectedGrade: ShareSchoolTextbookBean? = null
    private var selectedSubject: TopicBean.Subject? = null

    /**
     * Built only after names first arrive; their existence also gates the refresh callback in
     * initData.
     */
    private var gradePopup: SimplePopupMenu<String>? = null
    private var subjectPopup: SimplePopupMenu<String>? = null

    private var queryJob: Job? = null
    /**
     * Changed only through setKeyword, which refreshes the list only when the text really differs.
     */
    private var keyword = ""

    /**
     * Kept in the same order as gradeNames, so a popup position indexes this list directly; row 2
     * in the menu maps to gradeList[2].
     */
    private var gradeList: List<ShareSchoolTextbookBean> = mutableListOf()
    private var subjectList: List<TopicBean.Subject> = mutableListOf()

    private var gradeNames = mutableListOf<String>()

    private var subjectNames = mutableListOf<String>()

    /**
     * True while the topic list is shown and false while the resource view is shown; setTopicView
     * keeps it in step with visibility.
     */
    var mShowTopic: Boolean = true

    /**
     * Property initializers and init blocks run in textual order, so binding is inflated and
     * attached to this layout before init uses it.
     */
    private val binding = ViewTopicBinding.inflate(LayoutInflater.from(context), this)

    // Unwraps context wrappers until the hosting lifecycle owner is reached.
    private fun getLifecycleOwner(): LifecycleOwner {
        var mContext = context
        while (mContext !is LifecycleOwner) {
            // If the chain reaches a context that is neither a LifecycleOwner nor a
            // ContextWrapper, this cast throws ClassCastException.
            mContext = (mContext as ContextWrapper).baseContext
        }
        return mContext
    }

    init {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        // Starts in list mode before initData wires the list, so the resource view is hidden from
        // the first frame.
        setTopicView(true)
        applyStyle()
        initData()
    }

    private fun onAdapterItemClick(
        listAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // getItem yields null for an out-of-range position, and the click is then ignored.
        mAdapter.getItem(position)?.let { topic ->
            setTopicView(false)
            // The callback lets the resource view's back action switch this view back to the list.
            binding.topicResourceView.initTopic(topic.id, topic.title, topicResourceCallback)
        }
    }

    private fun showGradeMenu(show: Boolean) {
        // Shows a waiting toast and returns, so no popup is built while names are missing.
        if (gradeNames.isEmpty()) {
            ToastUtils.showToast("还未获取到年级信息,请稍等...")
            return
        }
        // The popup is created once; later calls only replace its rows.
        if (gradePopup == null) {
            gradePopup = SimplePopupMenu.create(context, false, dimensionPixelSize(DimenRes2.dp_75)) { position, _ ->
                gradePopup?.run {
                    this.selectPosition(position)
                    // Relies on gradeNames having been built from gradeList in the same order.
                    selectedGrade = gradeList[position]
                    binding.stvGrade.text = selectedGrade?.name
                    // Refreshing fires the recycler view's refresh callback, which reruns
                    // queryThematic with the new grade.
                    binding.mTopicRecyclerView.refresh()
                    setData(gradeNames, this.getSelectedPosition())
                    setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    if (show) {
                        showPopupWindow(binding.stvGrade)
                    }
                }
            }
            // Only highlights the first row; selectedGrade stays null until an actual pick.
            gradePopup?.selectPosition(0)
        }
        gradePopup?.run {
            // Each call reloads the rows but keeps the current highlighted index, so a new grade
            // list from the observer keeps the selection position.
            setData(gradeNames, this.getSelectedPosition())
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (show) {
                showPopupWindow(binding.stvGrade)
            }
        }
    }

    private fun showSubjectMenu(show: Boolean) {
        if (subjectNames.isEmpty()) {
            ToastUtils.showToast("还未获取到学科信息,请稍等...")
            return
        }
        // Mirrors the grade popup, indexing subjectList by the picked position.
        if (subjectPopup == null) {
            subjectPopup =
                SimplePopupMenu.create(context, false, dimensionPixelSize(DimenRes2.dp_100)) { position, _ ->
                    subjectPopup?.run {
                        this.selectPosition(position)
                        selectedSubject = subjectList[position]
                        binding.stvSubject.text = selectedSubject?.name
                        binding.mTopicRecyclerView.refresh()
                    }
                }
            subjectPopup?.selectPosition(0)
        }
        subjectPopup?.run {
            setData(subjectNames, this.getSelectedPosition())
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (show) {
                showPopupWindow(binding.stvSubject)
            }
        }
    }

    // A query still running is cancelled and replaced by the new one.
    private fun queryThematic(grade: ShareSchoolTextbookBean?, subject: TopicBean.Subject?) {
        queryJob?.cancel()
        // A refresh that arrives while the job is active cancels it, so only the latest page and
        // keyword are fetched.
        queryJob = lifecycleScopeOf(context).launchWithCatch({
            // A null grade or subject falls back to an empty id; page and limit come from the
            // recycler view's own paging state.
            val result = HttpProxy.screenQueryThematicManagement(
                keyword,
                grade?.id ?: "",
                subject?.id ?: "",
                binding.mTopicRecyclerView.page,
                binding.mTopicRecyclerView.limit
            )
            // Any thrown error skips this load and goes to the error toast instead.
            binding.mTopicRecyclerView.loadData(result)
        }, {
            ToastUtils.showError(it)
        })

    }

    private fun setKeyword(value: String) {
        // Submitting the same text twice does not trigger a second fetch.
        if (keyword != value) {
            keyword = value
            binding.mTopicRecyclerView.refresh()
        }
    }

    private val topicResourceCallback = object :
        TopicResourceView.OnBackListener {
        override fun onBack() {
            setTopicView(true)
        }
    }

    fun refreshTopics() {
        binding.mTopicRecyclerView.refresh()
    }

    fun applyStyle() {
        binding.topicSearchView.run {
            background = loadDrawable(DrawableRes2.bg_edt_resource)
        }
        binding.stvSubject.run {
            // The 1dp border is converted to pixels so both filter buttons draw the same stroke on
            // any density.
            setStrokeWidth(dpToPx(1f))
            setStrokeColor(parseColor("#E8EAEC"))
        }
        binding.stvGrade.run {
            setStrokeWidth(dpToPx(1f))
            setStrokeColor(parseColor("#E8EAEC"))
        }
    }

    fun setResourceData(data: Map<String, DownloadResource>) {
        // Forwards download state to the resource view, which uses it whether or not it is
        // visible.
        binding.topicResourceView.updateDownloadRes(data)
    }

    override fun onClick(v: View) {
        // Only the grade and subject buttons register this listener, in initData.
        when (v.id) {
            ViewIds.stv_grade -> {
                showGradeMenu(true)
            }
            ViewIds.stv_subject -> {
                showSubjectMenu(true)
            }
        }
    }

    private fun setTopicView(show: Boolean) {
        mShowTopic = show
        // The list header and list share one visibility and the resource view takes the opposite
        // one, so exactly one mode is shown.
        binding.clTopic.visibility = if (show) View.VISIBLE else View.GONE
        binding.mTopicRecyclerView.visibility = if (mShowTopic) View.VISIBLE else View.GONE
        binding.topicResourceView.visibility = if (mShowTopic) View.GONE else View.VISIBLE
    }

    private fun initData() {
        // Filter buttons stay hidden until their lists arrive in bindViewModel.
        binding.stvGrade.setGone()
        binding.stvSubject.setGone()
        mAdapter = TopicAdapter()
        mAdapter.setOnItemClickListener(this::onAdapterItemClick)
        binding.stvGrade.setOnClickListener(this)
        binding.stvSubject.setOnClickListener(this)
        // The first lambda receives entered text; the second resets the keyword to empty, which
        // refreshes if it was set.
        binding.topicSearchView.setCallBack({ setKeyword(it) }, {
            setKeyword("")
        })
        binding.mTopicRecyclerView
            .setAdapter(mAdapter)
            .setEmptyTip("暂无专题")
            .setOnRefreshCallback {
                // Queries start only after both popups exist, which needs non-empty grade and
                // subject names to have arrived.
                if (subjectPopup != null && gradePopup != null) {
                    queryThematic(selectedGrade, selectedSubject)
                }
            }
    }

    fun bindViewModel(mimeVM: MineVM, courseWareVM: CourseWareVM) {
        this.mineVM = mimeVM
        this.courseWareVM = courseWareVM
        // Observing with the host's lifecycle owner ties the observer's life to that host.
        courseWareVM.gradeList.observe(getLifecycleOwner(), { grades ->
            gradeList = grades.orEmpty().toMutableList()
            gradeNames.clear()
            gradeList.forEach {
                gradeNames.add(it.name)
            }
            binding.stvGrade.setVisible()
            // Passing false builds or updates the popup without opening it.
            showGradeMenu(false)
        })
        courseWareVM.subjectList.observe(getLifecycleOwner(), { subjectList ->
            this.subjectList = subjectList.orEmpty().toMutableList()
            subjectNames.clear()
            this.subjectList.forEach {
                subjectNames.add(it.name)
            }
            binding.stvSubject.setVisible()
            showSubjectMenu(false)
        })
    }

    class TopicAdapter :
        BaseQuickAdapter<TopicModel, BaseViewHolder>(LayoutIds.item_topic) {
        override fun convert(helper: BaseViewHolder, item: TopicModel) {
            // Each empty grade or subject name is replaced by a fixed label, and the count and
            // view number are embedded in fixed text.
            helper.setText(ViewIds.tv_title, item.title)
                .setText(
                    ViewIds.tv_grade_name,
                    if (item.gradeName.isEmpty()) "全部年级" else item.gradeName
                )
                .setText(
                    ViewIds.tv_subject_name,
                    if (item.subjectName.isEmpty()) "全部学科" else item.subjectName
                )
                .setText(ViewIds.tv_resource_count, "共${item.resourceCount}个资源")
                .setText(ViewIds.tv_previews, "浏览量： ${item.previews}")
            val iv: ImageView = helper.getView(ViewIds.iv_topic)
            // The thumbnail path is resolved to a full URL and centre-cropped, with bg_default
            // shown if loading fails.
            Glide.with(iv).load(ApiUrls.resolveApiUrl(item.thumbnail)).centerCrop()
                .error(DrawableIds.bg_default).into(iv)
        }

    }

}
