/*
 * Lists the teacher's classes in a pull-to-refresh list and opens the evaluation home screen for
 * the class that is tapped. initView sets up the views and listeners, then fetches user info to
 * learn whether the user has a non-empty dyLeaderList. That request's finally step always calls
 * reloadData, which runs one of two class-list requests. Both list requests share requestJob, so
 * only one runs at a time, and both update the refresh spinner and the empty view. A separate
 * RxJava request fills the contact line with a dialable support phone, falling back to the Hotline
 * number.
 */
package com.brasavia.pptAssistant.evaluation.select_class

import session2.UserInfo
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment
import com.brasavia.pptAssistant.evaluation.evaluation_data.EvaluationWebViewFragment
import com.brasavia.pptAssistant.evaluation.select_class.model.SupportPhoneModel
import com.brasavia.pptAssistant.main.user.about.Hotline
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassBean
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PhoneUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.json.JSONObject

class SelectClassFragment : BaseFragment(LayoutIds.fragment_evaluation_select_class), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The flag is stored under "IS_SHOW"; when it is true, initView hides the header view.
         */
        fun newInstance(isShow:Boolean): SelectClassFragment {
            val args = Bundle()
            val fragment = SelectClassFragment()
            args.putBoolean("IS_SHOW",isShow)
            fragment.arguments = args
            return fragment
        }
    }
    private lateinit var selectClassAdapter: SelectClassAdapter

    /**
     * Shared by both class-list requests, so a refresh or reload that arrives while a load is
     * still running is dropped.
     */
    private var requestJob: Job? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var contactView: TextView? = null
    private var headerView: CommonHeaderView? = null

    private var supportPhoneDisposable: Disposable? = null
    /**
     * Only requestUserInfo sets this, and only to true; nothing resets it, so later refreshes keep
     * the DY branch. It picks the request in reloadData and is passed on to
     * EvaluationHomeFragment.
     */
    private var isDyLeader = false

    /**
     * A missing argument or a non-Boolean value gives false, which keeps the header visible.
     */
    private val isShowLazy by lazy {
        arguments?.get("IS_SHOW") as? Boolean ?: false
    }
    private fun isShow() = isShowLazy

    override fun initView() {
        recyclerView = findViewById(ViewIds.rv_select_class)
        swipeRefreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        emptyView = findViewById(ViewIds.cl_empty_tip)
        contactView = findViewById(ViewIds.tv_contact)
        headerView = findViewById(ViewIds.rl_title)
        swipeRefreshLayout?.setOnRefreshListener(this)

        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_right)?.setOnClickListener(this)
        headerView?.visibility = if (isShow()) View.GONE else View.VISIBLE
        // The adapter must exist before the requests below, because their finally steps read
        // selectClassAdapter.data.
        selectClassAdapter = SelectClassAdapter(ArrayList())
        recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectClassAdapter
        }
        selectClassAdapter.setOnItemClickListener(::onItemClick)
        selectClassAdapter.setOnItemChildClickListener(::onItemChildClick)
        // The first list load waits for this call. If it fails, isDyLeader stays false and the
        // plain class list is loaded.
        requestUserInfo()
        requestSupportPhone()
    }

    private fun requestUserInfo(){
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(WebPath.getUserInfo())
                .add("userId", UserInfo.getUserId())
                .toResponse<Any>().await().let { it->
                    JSONObject(it.toJson()).let {jsonObj ->
                        if (jsonObj.has("dyLeaderList") && jsonObj.getJSONArray("dyLeaderList").let{ it.length() > 0 }){
                            // The response is turned into a JSON string and parsed again so the
                            // field can be checked on an untyped result. For example,
                            // "dyLeaderList": [] keeps false, while a list with one entry sets
                            // true.
                            isDyLeader = true
                        }
                    }
                }
        }, { err->
            LogUtils.e("getUserInfo", err.message)
        }, finallyBlock = {
            LogUtils.i("getUserInfo", "onFinally")
            reloadData()
        })
    }

    private fun reloadData() {
        if (!isDyLeader) requestClassList() else requestDYClassList()
    }

    /**
     * Passes the whole adapter list together with the tapped position.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        _mActivity.start(EvaluationHomeFragment.newInstance(selectClassAdapter.data, position, isDyLeader))

    /**
     * Only the tv_stu_evaluation child opens the screen, the same one as an item tap; clicks on
     * other child views are ignored.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == ViewIds.tv_stu_evaluation)
            _mActivity.start(EvaluationHomeFragment.newInstance(selectClassAdapter.data, position, isDyLeader))
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.finish()
            ViewIds.tv_right -> {
                _mActivity.start(EvaluationWebViewFragment.newInstance(true, "统计报告"))
                // Records a point report after starting the report screen.
                PointNormal.save("0251")
            }
        }
    }

    override fun onRefresh() {
        reloadData()
    }

    private fun requestClassList() {
        // The spinner is turned on before the guard. If a request is still active, the spinner is
        // turned off again and the call returns; the running request clears it itself when it
        // finishes.
        swipeRefreshLayout!!.isRefreshing = true
        if (requestJob.isJobActive()) {
            swipeRefreshLayout!!.isRefreshing = false
            return
        }
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(WebPath.getTeacherClassList())
                    .add("userId", UserInfo.getUserId())
                    .toResponse<ClassResponse>().await().let {
                        // Replaces the adapter contents with the xzList of the response.
                        selectClassAdapter.replaceData(it.xzList)
                    }
        }, { err ->
            contactView!!.text = "网络请求失败，请检查网络连接"
            // On failure, the contact line shows a network error and loses its click handler. The
            // adapter keeps whatever data it already had.
            contactView!!.setOnClickListener(null)
            LogUtils.e(err.message)
        }, finallyBlock = {
            emptyView?.visibility = if (selectClassAdapter.data.size > 0) View.GONE else View.VISIBLE
            swipeRefreshLayout?.isRefreshing = false
        })
    }

    /**
     * Uses the same endpoint as requestClassList but adds schoolId and a single page of up to 200
     * rows, then maps each row to a class entity.
     */
    private fun requestDYClassList(){
        swipeRefreshLayout!!.isRefreshing = true
        if (requestJob.isJobActive()) {
            swipeRefreshLayout!!.isRefreshing = false
            return
        }
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(WebPath.getTeacherClassList())
                    .add("schoolId", UserInfo.getSchoolId())//用户学校Id
                    .add("userId", UserInfo.getUserId())//教师用户Id
                    .add("page", 1)//起始页，默认从第一页开始
                    .add("limit", 200)//一页返回的数量，目前按最大200限制
                    .toResponse<PageList<ClassBean>>().await().rows.let { list ->
                        list.map { it.toClassEntity() }.let {
                            // Keeps only entities whose class_type is "1". For example, rows with
                            // types 1, 2 and 1 leave two items. If none match, the finally step
                            // shows the empty view.
                            selectClassAdapter.replaceData(it.filter { bean -> bean.class_type == "1" })
                        }
                    }
        }, { err ->
            contactView!!.text = "网络请求失败，请检查网络连接"
            contactView!!.setOnClickListener(null)
            LogUtils.e("requestDYClassList", err.message)
        }, finallyBlock = {
            emptyView?.visibility = if (selectClassAdapter.data.size > 0) View.GONE else View.VISIBLE
            swipeRefreshLayout?.isRefreshing = false
        })
    }

    private fun requestSupportPhone() {
        // Skips the call while an earlier subscription is still live; .life(this) ties the
        // subscription to this fragment's lifecycle.
        if (supportPhoneDisposable.isNotDisposed()) return
        //查询客服电话号码
        supportPhoneDisposable = MkHttp.get(WebPath.getTechnicalSupport())
                .add("appType", Hotline.getHotlineCode())
                .asList(SupportPhoneModel::class.java)
                .life(this)
                .subscribe({
                    // Uses the first entry's userMobile. An empty list and an error both fall back
                    // to Hotline.getHotline().
                    if (it.isNotEmpty()) showContactSpan(it[0].userMobile)
                    else showContactSpan(Hotline.getHotline())
                }, {
                    showContactSpan(Hotline.getHotline())
                })
    }

    private fun showContactSpan(phone: String) {
        // Builds "请联系客服" + phone + "新增班级"; only the phone part is colored and carries the click
        // span.
        SpanUtils.with(contactView).append("请联系客服").append(phone).setForegroundColor(parseColor("#00CAAF")).setClickSpan(SupportPhoneSpan(phone)).append("新增班级").create()
    }

    /**
     * Clicking the phone part of the text passes the number to PhoneUtils.dial.
     */
    class SupportPhoneSpan(val phone: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            PhoneUtils.dial(phone)
        }
    }

}
