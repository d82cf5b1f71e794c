/*
 * Shows a three-column grid of textbooks for the current phase, lets the user narrow it by grade
 * and publisher through two tag popups, and saves the tapped book before handing it back through
 * the activity-scoped WordVM. initView sets the default filter and the phase, then calls
 * loadPublishInfo. That call builds gradeList and pressList and then refreshes the book list
 * through onRefresh and loadBookInfo. Choosing a grade resets the publisher filter and rebuilds
 * pressList; choosing a publisher only changes bookFilter.publisherId. Both popups cancel any
 * running book request before refreshing, because loadBookInfo does nothing while a request is
 * still active.
 */
package com.brasavia.pptAssistant.homework.word

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.pptAssistant.databinding.FragmentWordBookSelectBinding
import com.brasavia.pptAssistant.homework.word.adapter.BookSelectAdapter
import com.brasavia.pptAssistant.homework.word.model.BookFileter
import com.brasavia.pptAssistant.homework.word.model.BookInfoModel
import com.brasavia.pptAssistant.homework.word.model.CommonModel
import com.brasavia.pptAssistant.homework.word.model.PublishModel
import com.brasavia.pptAssistant.homework.word.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import api.ApiUrls
import session2.UserInfo
import app.res3.LayoutIds
import app.res3.ViewIds
import app.popup.model.NestedPopBean
import ui.binding.FragmentViewBinding
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

/**
 *描述: 教材选择
 */
class WordBookSelectFragment : BaseFragment(LayoutIds.fragment_word_book_select),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private val binding: FragmentWordBookSelectBinding by FragmentViewBinding(FragmentWordBookSelectBinding::class.java, this)
    /**
     * 年级列表
     */
    private val gradeList: MutableList<CommonModel> = ArrayList()

    /**
     * 出版社列表
     */
    private val pressList: MutableList<CommonModel> = ArrayList()
    /**
     * gradePopup is built once and reused on later grade taps, while pressPopup is rebuilt on
     * every publisher tap and seeded from the previous instance's selection.
     */
    private var gradePopup: TagSelectPopupView? = null
    private var pressPopup: TagSelectPopupView? = null

    /**
     * 获取出版课程动态信息
     */
    private var publishInfoJob: Job? = null

    /**
     * 课文信息
     */
    private var bookInfoJob: Job? = null
    /**
     * Assigned in initView before any load starts; loadBookInfo writes into it, so it must not run
     * earlier.
     */
    private lateinit var bookAdapter: BookSelectAdapter

    /**
     * 教材选择保存缓存
     */
    private var saveDisposable: Disposable? = null

    /**
     * 出版社信息，切换选择年级需要动态改变出版社列表，需要先清空，再重新添加
     */
    private var publishModel: PublishModel = PublishModel()

    /**
     * 当前筛选的条件
     */
    private val bookFilter = BookFileter()

    /**
     * 出版社列表
     */
    private var publisherList: MutableList<PublishModel.AllPublishListBean> = ArrayList()

    /**
     * 学段
     */
    private var phase = ""
    private var selectedPublisherIndex = 0
    private val wordVM: WordVM by activityViewModels()

    /**
     * Returns early while a previous request is active, so repeated refreshes do not stack;
     * callers that need fresh results cancel bookInfoJob first. The grouped book_list is flattened
     * into one list for the grid; on error the grid keeps its old data.
     */
    private fun loadBookInfo() {
        if (bookInfoJob.isJobActive()) {
            return
        }
        bookInfoJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val bookModel =
                WordAPI.getBookInfo(phase, bookFilter.clazzLevel, "03", bookFilter.publisherId)
            val bookList = ArrayList<BookInfoModel.BookBean>()
            bookModel.book_list.forEach {
                bookList.addAll(it.books)
            }
            bookAdapter.replaceData(bookList)
            // For example, a response with zero books clears the grid and shows the empty layout.
            if (bookList.isNotEmpty()) binding.emptyLayout.visibility = View.GONE else binding.emptyLayout.visibility = View.VISIBLE
        }, { it.handleError() }) {}
    }

    /**
     * 去重出版社列表
     */
    private fun dedupePublisherList() {
        // mutableMapOf keeps insertion order, so order follows the first occurrence of each
        // publisher_id while the value is the last one: [A1, B, A2] becomes [A2, B].
        val dedupePublisherMap: MutableMap<String, PublishModel.AllPublishListBean> = mutableMapOf()
        for (bean in publisherList) {
            dedupePublisherMap[bean.publisher_id] = bean
        }
        publisherList.clear()
        for (pr in dedupePublisherMap) {
            publisherList.add(pr.value)
        }
    }

    /**
     * 获取动态出版课程
     */
    private fun loadPublishInfo() {
        // Skips when a publish request is still running, so grade and press lists are not filled
        // twice.
        if (publishInfoJob.isJobActive()) {
            return
        }
        publishInfoJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val model = WordAPI.getPublishModel(phase)
            gradeList.clear()
            // Index 0 of gradeList is this "all grades" entry with an empty code, which
            // filterPublisherList treats as no grade filter.
            val allBean = PublishModel.ClazzLevelListBean()
            allBean.name = "全部年级"
            allBean.clazz_level = ""
            model.clazz_level_list.add(0, allBean)
            model.clazz_level_list.forEach {
                val bean = CommonModel()
                bean.name = it.name
                bean.code = it.clazz_level
                gradeList.add(bean)
            }
            // Must be assigned before filterPublisherList, which reads all_publisher_list from
            // publishModel.
            publishModel = model
            //默认选中全部
            //默认不选中年级
            filterPublisherList("")
            // If this request fails, the error is reported and gradeList and pressList stay
            // empty, so taps on the grade and press tags return early.
            onRefresh()
        }, { it.handleError() }) {}
    }

    /**
     * 筛选出版社
     * 根据选中的年级与课程筛选
     */
    private fun filterPublisherList(mGrade: String?) {
        // pressList and publisherList are rebuilt from scratch on each call, so stale publishers
        // from the previous grade never remain.
        pressList.clear()
        val mPublisherList = publishModel.all_publisher_list
        val filterList = mPublisherList.filter {
            // With no grade chosen, publishers of subject "03" from every grade match, which is
            // why the same publisher can appear several times before deduplication.
            if (bookFilter.clazzLevel.isEmpty()) {
                //默认不选中年级
                it.subject == bookFilter.subjectId
            } else {
                it.clazzType == bookFilter.clazzLevel && it.subject == bookFilter.subjectId
            }
        }

        publisherList = filterList.toMutableList()
        // 去掉重复项
        dedupePublisherList()
        // The "all publishers" entry goes to index 0 with an empty id, so choosing it clears the
        // publisher filter, and position 0 always means "all".
        val allBean = PublishModel.AllPublishListBean()
        allBean.publisher_id = ""
        allBean.clazzType = bookFilter.clazzLevel
        allBean.publisher_name = "全部出版社"
        allBean.subject = bookFilter.subjectId
        // mGrade is the grade's display name from the popup, or "" on the first load.
        allBean.grade = mGrade ?: ""
        publisherList.add(0, allBean)
        publisherList.forEach {
            val bean = CommonModel()
            bean.name = it.publisher_name
            bean.code = it.publisher_id
            pressList.add(bean)
        }
    }

    /**
     * 显示年级弹框
     */
    private fun showGradePopup(isShowPopup: Boolean) {
        val items = ArrayList<NestedPopBean>()
        gradeList.forEach {
            items.add(NestedPopBean(it.name, it.code))
        }
        // On the first build no popup exists yet, so "all grades" at index 0 is preselected.
        val selectIndex = gradePopup?.findSelectedIndex(items) ?: 0
        val popupView = TagSelectPopupView(this, items, selectIndex, false).apply {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                binding.gradeTag.setTagText(items[position].itemName)
                // The filter is updated before filterPublisherList, which reads clazzLevel.
                // publisherId is reset because the old publisher may not exist for the new grade.
                bookFilter.clazzLevel = items[position].itemValue as String
                bookFilter.publisherId = ""
                bookFilter.subjectId = "03"
                binding.pressTag.setTagText("全部出版社")
                filterPublisherList(items[position].itemName)
                // Points the old press popup at "all publishers", since the next showPressPopup
                // takes its starting selection from it.
                pressPopup?.selectedPosition = 0
                dismiss()
                // Without this cancel, loadBookInfo's active-job guard would drop the refresh and
                // show books for the old grade.
                bookInfoJob?.cancel()
                selectedPublisherIndex = -1
                onRefresh()
            }

            onDismissListener = object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.gradeTag.setTagImgRotation(0f)
                }
            }
        }
        gradePopup = popupView
        binding.gradeTag.setTagText(items[selectIndex].itemName)
        if (isShowPopup) {
            binding.gradeTag.performClick()
        }
    }

    /**
     * 显示出版社弹框
     */
    private fun showPressPopup(isShowPopup: Boolean) {
        val items = ArrayList<NestedPopBean>()
        pressList.forEach {
            items.add(NestedPopBean(it.name, it.code))
        }
        // pressList can change with each grade choice, so the popup is rebuilt each time rather
        // than reused like the grade popup.
        var selectIndex = pressPopup?.findSelectedIndex(items) ?: 0

        // 出版社缺省时
        if (selectIndex < 0) {
            pressPopup?.selectedPosition = 0
            selectIndex = 0
        }
        val popupView = TagSelectPopupView(this, items, selectIndex, false).apply {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                selectedPublisherIndex = position
                binding.pressTag.setTagText(items[position].itemName)
                bookFilter.publisherId = items[position].itemValue as String
                dismiss()
                // Cancelled for the same reason as in the grade popup: otherwise a running request
                // would make onRefresh a no-op.
                bookInfoJob?.cancel()
                onRefresh()
            }
            onDismissListener = object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.pressTag.setTagImgRotation(0f)
                }
            }
        }
        pressPopup = popupView
        binding.pressTag.setTagText(items[selectIndex].itemName)
        if (isShowPopup) {
            pressPopup?.showPopupWindow(binding.pressTag)
        }
    }

    /**
     * 缓存教材选择
     */
    private fun saveBook(bean: BookInfoModel.BookBean) {
        // Taps are ignored while an earlier save is still pending, so a double tap sends one
        // request.
        if (saveDisposable.isNotDisposed()) {
            return
        }
        // The book goes to the server as JSON for this user. On success it is posted to WordVM and
        // the screen closes; on error the screen stays open.
        saveDisposable = MkHttp.get(ApiUrls.insertCommonCatch())
            .checkParam("uId", UserInfo.getUserId())
            .checkParam("appType", WordAPI.getAppType())
            .checkParam("catchList", bean.toJson())
            .asResponse2(Any::class.java)
            .subscribe({
                wordVM.getBookLiveData().value = bean
                _mActivity.onBackPressedSupport()
            }, { it.handleError() })
    }

    override fun initView() {
        binding.headerView.setListener(this)
        binding.gradeTag.setOnClickListener(this)
        binding.pressTag.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Default filter is all grades, all publishers, subject "03".
        bookFilter.publisherId = ""
        bookFilter.clazzLevel = ""
        bookFilter.subjectId = "03"

        // The user's phase is used unless a subject is already selected in FenleLioManger, whose
        // phase then wins.
        phase = UserInfoHelper.getPhase2()
        val model = FenleLioManger.subjectListLiveData.value
        if (model?.selectedSubject != null) {
            phase = model.selectedSubject?.phase.toString()
        }
        bookAdapter = BookSelectAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                saveBook(item)
            }
        }
        binding.refreshView.apply {
            adapter = bookAdapter
            layoutManager = GridLayoutManager(this@WordBookSelectFragment.context, 3)
        }
        // loadPublishInfo ends with onRefresh; lazyInit also calls loadBookInfo, and whichever
        // call comes second is skipped while the first request is active.
        loadPublishInfo()
    }

    override fun lazyInit() {
        super.lazyInit()
        loadBookInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
            ViewIds.ll_grade -> {
                // Taps do nothing until loadPublishInfo has filled the lists, including when it
                // failed.
                if (gradeList.isEmpty()) {
                    return
                }
                if (gradePopup != null) {
                    gradePopup?.showPopupWindow(binding.gradeTag)
                    binding.gradeTag.setTagImgRotation(180f)
                } else {
                    showGradePopup(true)
                }
            }
            ViewIds.ll_press -> {
                if (pressList.isEmpty()) {
                    return
                }
                showPressPopup(true)
            }
        }
    }

    override fun onDestroy() {
        // Disposing here stops a late save callback from touching WordVM or the activity after
        // destroy.
        saveDisposable?.dispose()
        super.onDestroy()
    }

    override fun onRefresh() {
        loadBookInfo()
        // The spinner is cleared at once rather than when the request finishes.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        /**
         * Arguments are empty; all state is derived in initView.
         */
        fun newInstance(): WordBookSelectFragment {
            val args = Bundle()
            val fragment = WordBookSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
