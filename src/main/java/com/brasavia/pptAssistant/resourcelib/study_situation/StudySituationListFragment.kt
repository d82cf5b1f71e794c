/*
 * Shows a paged, refreshable list of study-situation records for one study item, each record
 * carrying its students as expandable child rows. initView reads the type, id, share id and batch
 * id from the arguments and creates the adapter. lazyInit then wires the refresh view, whose
 * refresh callback and page state drive requestList. A non-empty batch id marks the unified case:
 * it changes the adapter setup, sends lessonLeaderShare as "1" instead of "-1", and turns off the
 * automatic expansion of the first group after loading.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentStudySituationBinding
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.bean.StudySituationBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import rxhttp.toAwait
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class StudySituationListFragment : BaseFragment(R.layout.fragment_study_situation) {
    private val binding: FragmentStudySituationBinding by FragmentViewBinding(FragmentStudySituationBinding::class.java, this)

    private var studyType: String? = null
    private var studyId:String?=null
    private var shareId:String?=null
    private var batchId:String?=null

    private lateinit var mAdapter: StudySituationAdapter

    private fun initRefreshView() {
        // Needs mAdapter from initView to be set first, otherwise the lateinit access throws.
        // refresh() is chained last, after onRefresh already has its listener.
        val isUnified = !TextUtils.isEmpty(batchId)
        binding.mRefreshView.setLayoutManager(LinearLayoutManager(requireContext()))
            .setAdapter(mAdapter, isUnified)
            .setEmptyTip("没有学情信息")
            .onRefresh { requestList() }
            .refresh()
    }

    /**
     * Holds the running load so that requestList can skip starting another one while it is active.
     */
    private var requestJob: Job? = null

    /**
     * 刷新列表数据
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun requestList() {
        // Returns without a new request when isJobActive reports the stored job as active, so
        // loads do not overlap.
        if (requestJob.isJobActive()) return
        val isUnified = !TextUtils.isEmpty(batchId)
        // Launched in the view's lifecycle scope, so the load is cancelled with the fragment's
        // view rather than outliving it.
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                // Page and limit are read from the refresh view on each call, so the paging state
                // lives there and not in this fragment.
                val http = MkHttp
                    .get(ApiUrls.getStuSituation())
                    .checkParam("type", studyType)
                    .checkParam("id", studyId)
                    .checkParam("page", binding.mRefreshView.page)
                    .checkParam("limit", binding.mRefreshView.limit)
                    .checkParam("shareId", shareId)
                    .checkParam("shareBatchId", batchId)
                    .checkParam("joinStuDomain", "-1")
                    .checkParam("lessonLeaderShare", if (isUnified) "1" else "-1")
                // Use whichever request parameter type has been set on the request
                val response = http.noBodyParam()
                    ?.toAwait(ResponseParserFactory.wrapResponseParser<List<StudySituationBean>>(typeOf<List<StudySituationBean>>().javaType))
                    ?.toMAwait()
                    ?: http.formParam()
                        ?.toAwait(ResponseParserFactory.wrapResponseParser<List<StudySituationBean>>(typeOf<List<StudySituationBean>>().javaType))
                        ?.toMAwait()
                    ?: http.jsonParam()
                        ?.toAwait(ResponseParserFactory.wrapResponseParser<List<StudySituationBean>>(typeOf<List<StudySituationBean>>().javaType))
                        ?.toMAwait()
                    ?: throw IllegalStateException("请先使用get或postForm")
                // Each branch parses into List<StudySituationBean>, so inside run "this" is that
                // list. await() is called on whichever branch produced a non-null result.
                response.await().run {
                    forEach {
                        // A null students list becomes an empty one, so every bean gets a non-null
                        // child list.
                        it.setSubItems(it.students ?: ArrayList())
                    }
                    binding.mRefreshView.loadData(this)
                    if (!isUnified) {
                        //没有备课共享数据需要展开
                        for (i in 0 until mAdapter.data.size) {
                            val item = mAdapter.getItem(i)
                            // Rows that are not StudySituationBean, or that have no sub-items, are
                            // passed over.
                            if ((item as? StudySituationBean)?.hasSubItem() == true) {
                                mAdapter.expand(i)
                                break
                            }
                        }
                    }
                }
            }, {
                // Failures are handed to the refresh view's error display.
                binding.mRefreshView.showError(it)
            }, finallyBlock = {
            }
        )
    }

    override fun initView() {
        arguments?.let {
            // When arguments exist but lack the type key, studyType becomes defaultType, "0".
            studyType = it.getString("KEY_STUDY_SITUATION_TYPE", defaultType)
            studyId = it.getString("KEY_STUDY_SITUATION_ID")
            shareId = it.getString("KEY_STUDY_SITUATION_SHARE_ID")
            batchId = it.getString("KEY_STUDY_SITUATION_BATCH_ID")
        }
        // studyType!! throws when the fragment has no arguments, since the let block is then
        // skipped and studyType stays null. newInstance is how arguments get attached.
        mAdapter = StudySituationAdapter(ArrayList(), studyType!!)
    }

    override fun lazyInit() {
        super.lazyInit()
        // The first load starts here rather than in initView, and it relies on initView having
        // already built mAdapter.
        initRefreshView()
    }

    companion object {
        var defaultType = "0"

        var typeOne = "1"

        var typeTwo = "2"

        var typeThree = "3"

        /**
         * The bundle should hold the KEY_STUDY_SITUATION_* entries read in initView; only the type
         * key may be left out.
         */
        fun newInstance(bundle: Bundle): StudySituationListFragment {
            val fragment = StudySituationListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
