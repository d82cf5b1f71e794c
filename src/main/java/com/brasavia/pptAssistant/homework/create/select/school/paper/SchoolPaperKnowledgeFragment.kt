/*
 * Shows a tree of knowledge-point catalogues for the current subject and opens the question
 * chooser for a tapped node. The catalogue list is fetched in a coroutine. The nested children of
 * each fetched node are linked into expandable sub-items, and only top-level nodes with state 1
 * are kept. After loading, the list either shows a one-time guide on its first row or expands the
 * first expandable row. A separate Rx request then stores the user's group list as JSON in
 * groupIds, which item clicks pass on. Until that request succeeds, clicks pass an empty string.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper

import session.UserUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolKnowledgeBinding
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.bean.UserGradeSubjectBean
import com.brasavia.pptAssistant.homework.create.select.school.question.SchoolQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.question.SchoolQuestionGuideView
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.school.question.bean.SchoolQuestionCatalogueBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParsers
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import rxhttp.toAwait
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SchoolPaperKnowledgeFragment :
    BaseFragment(LayoutIds.fragment_home_work_school_knowledge) {
    private val binding by FragmentViewBinding(FragmentHomeWorkSchoolKnowledgeBinding::class.java, this)
    private val isMine by lazy {
        arguments?.get("HOME_WORK_SCHOOL_PAPER_IS_MINE") as? Boolean ?: false
    }
    private val title by lazy {
        // Read on first access; throws IllegalArgumentException with the key as message when the
        // argument is missing or not a String.
        requireNotNull(arguments?.get("HOMEWORK_SCHOOL_TITLE") as? String) { "HOMEWORK_SCHOOL_TITLE" }
    }
    private val homeWorkVM: HomeWorkVM by activityViewModels()
    private lateinit var mKnowledgeAdapter: SchoolPaperKnowledgeAdapter
    /**
     * Holds the group list serialized to JSON; stays empty until getUserGradeSubjectList receives
     * a non-empty list.
     */
    private var groupIds = ""

    companion object {
        /**
         * Stores both values under the same keys that isMine and title read back.
         */
        fun newInstance(isMine: Boolean, title: String) =
            SchoolPaperKnowledgeFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_SCHOOL_PAPER_IS_MINE" to isMine,
                    "HOMEWORK_SCHOOL_TITLE" to title
                )
            }
    }

    override fun initView() {
        mKnowledgeAdapter = SchoolPaperKnowledgeAdapter().apply {
            // The cast to SchoolQuestionCatalogueBean requires every clickable row to be that
            // type; any other row type throws ClassCastException.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) as ISelectableCatalogueBean<*>? ?: return@setOnItemClickListener
                // True only when title equals the fixed string literal exactly.
                val delete = title == "我的卷库"
                _mActivity.start(
                    ChooseQuestionFragment.newInstance(
                        8,
                        item.showName,
                        (item as SchoolQuestionCatalogueBean).code,
                        isMyVolume = delete,
                        groupList = groupIds.takeIf { it.isNotEmpty() }.orEmpty(),
                        subjectId = homeWorkVM.currentSubjectId
                    )
                )
            }
            // A child-view click toggles the row: an expanded row collapses and a collapsed row
            // expands.
            setOnItemChildClickListener { _, _, position ->
                val item = getItem(position) as ISelectableCatalogueBean<*>?
                    ?: return@setOnItemChildClickListener
                if (item.isExpanded) {
                    this@SchoolPaperKnowledgeFragment.mKnowledgeAdapter.collapse(position)
                } else {
                    this@SchoolPaperKnowledgeFragment.mKnowledgeAdapter.expand(position)
                }
            }
        }
    }

    /**
     * Building the list here triggers the first catalogue load through refresh().
     */
    override fun lazyInit() {
        super.lazyInit()
        initRecyclerView()
    }

    private var disposable: Disposable? = null

    private fun getUserGradeSubjectList() {
        // Skips a new request while the earlier subscription is still live, so repeated loads do
        // not stack requests.
        if (disposable.isNotDisposed()) {
            return
        }
        disposable = MkHttp.factory.get(ApiUrls.getUserGradeSubjectList())
            .checkParam("userId", UserInfo.getUserId())
            .asResponse2(UserGradeSubjectBean::class.java)
            .compose(RxSchedulers.main())
            .subscribe({ dto ->
                if (dto.groupList.isNotEmpty()) {
                    // An empty response leaves any earlier groupIds value in place.
                    groupIds = dto.groupList.toJson()
                }
            }, {
                it.logError()
            })
    }

    /**
     * Links depth-first. For root A with child B, which has child C, B.parentEntity becomes A and
     * B is added under A; then C.parentEntity becomes B and C is added under B.
     */
    private fun linkChildren(catalogueBean: SchoolQuestionCatalogueBean) {
        if (catalogueBean.children.isEmpty()) {
            return
        }
        catalogueBean.children.forEach {
            it.parentEntity = catalogueBean
            catalogueBean.addSubItem(it)
            linkChildren(it)
        }
    }

    private fun initRecyclerView() {
        // onRefresh registers the loader, and the trailing refresh() runs it once immediately.
        binding.mKnowledgeRefreshView
            .setAdapter(mKnowledgeAdapter, false)
            .setEmptyTip("没有获取到知识点目录")
            .onRefresh { requestBookListByKnowledge() }.refresh()
    }

    private var bookListJob: Job? = null

    /**
     * 加载知识点目录列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun requestBookListByKnowledge() {
        // A refresh that arrives during a load is ignored rather than queued.
        if (bookListJob.isJobActive()) return
        // Runs on the view lifecycle scope, so the load is cancelled with the view. The request
        // tries the no-body, form and JSON parameter forms in that order and throws if none exist.
        // Only after a successful load does it call getUserGradeSubjectList, so a failed load
        // never fetches groups.
        bookListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            val http = MkHttp.factory.get(ApiUrls.getSubPointTree())
                .checkParam("subId", homeWorkVM.currentSubjectId)
                .checkParam("schId", UserUtils.userSchoolId)
                .checkParam("isShow", 0)
                .checkParam("all", 1)
            // 依次尝试各类请求参数，都没有时报错
            val beans = (http.noBodyParam()
                ?.toAwait(
                    ResponseParsers.wrapResponseParser<List<SchoolQuestionCatalogueBean>>(
                        typeOf<List<SchoolQuestionCatalogueBean>>().javaType
                    )
                )
                ?.toMAwait()
                ?: http.formParam()
                    ?.toAwait(
                        ResponseParsers.wrapResponseParser<List<SchoolQuestionCatalogueBean>>(
                            typeOf<List<SchoolQuestionCatalogueBean>>().javaType
                        )
                    )
                    ?.toMAwait()
                ?: http.jsonParam()
                    ?.toAwait(
                        ResponseParsers.wrapResponseParser<List<SchoolQuestionCatalogueBean>>(
                            typeOf<List<SchoolQuestionCatalogueBean>>().javaType
                        )
                    )
                    ?.toMAwait()
                ?: throw IllegalStateException("请先使用get或postForm"))
                .await()

            // 构建树结构
            beans.forEach { bean ->
                linkChildren(bean)
            }
            val filterBeans = beans.filter {
                // Only top-level beans are filtered. With states [1, 0, 1], two roots are shown,
                // and each keeps all of its linked children.
                it.state == 1
            }

            binding.mKnowledgeRefreshView.loadData(filterBeans)

            // 收起已展开的目录
            for (index in 0 until mKnowledgeAdapter.data.size) {
                // Resets expansion left over from a previous load. The cast requires every row to
                // implement ISelectableCatalogueBean.
                val entity = mKnowledgeAdapter.getItem(index) as ISelectableCatalogueBean<*>
                if (entity.isExpanded) {
                    mKnowledgeAdapter.collapse(index)
                }
            }

            // 对第一级目录做判断
            if (!SchoolQuestionGuideView.isGuideShown()) {
                // Deferring with post lets the list lay out first, so the first row's view exists
                // when the guide looks it up.
                post {
                    showGuideOnFirstItem()
                }
            } else {
                // The labelled run lets return@breaking leave forEachIndexed after one expansion.
                // For rows [A with no children, B with two], only B at index 1 expands.
                run breaking@{
                    mKnowledgeAdapter.data.forEachIndexed { index, entity ->
                        entity as ISelectableCatalogueBean<*>
                        if (!entity.isExpanded) {
                            if (!entity.subItems.isNullOrEmpty()) {
                                mKnowledgeAdapter.expand(index)
                                return@breaking
                            }
                        }
                    }
                }
            }
            // 获取用户班级/学科
            getUserGradeSubjectList()
        }, catchBlock = {
            binding.mKnowledgeRefreshView.showError(it)
            LogUtils.eTag("SchoolPagerFragement", it)
        }, finallyBlock = {
        })
    }

    /**
     * The guide attaches only when the parent is a SchoolQuestionFragment. If row 0's view cannot
     * be found, the method returns before marking the guide shown, so the next load tries again.
     */
    private fun showGuideOnFirstItem() {
        // 对第一级目录做判断
        if (parentFragment is SchoolQuestionFragment) {
            // 找对当前第一级目录
            val recyclerView =
                binding.mKnowledgeRefreshView.findViewById<RecyclerView>(ViewIds.mRecyclerView)
            val clItem =
                mKnowledgeAdapter.getViewByPosition(recyclerView, 0, ViewIds.cl_item) ?: return
            (parentFragment as SchoolQuestionFragment).showGuideView(clItem)
        }
        // Also reached when the parent is another fragment type, so the guide is marked shown
        // without ever being displayed.
        SchoolQuestionGuideView.setGuideShown(true)
    }
}
