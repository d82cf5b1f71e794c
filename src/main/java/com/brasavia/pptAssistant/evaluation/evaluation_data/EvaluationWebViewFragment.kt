/*
 * Hosts an evaluation web page in a bridge-enabled browser fragment and answers the page's
 * JavaScript calls with native screens. The factory stores a web config as JSON in the arguments.
 * initView registers handlers that close the activity, open a load-more page, report the device
 * MAC and IP, or route to class selection or group management. For class selection, a user-info
 * request decides dyLeader, and its finally block then picks one of two class-list requests, which
 * mark the matching class in the shared activity view model before opening the class list.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerChildFragment
import com.brasavia.pptAssistant.main.user.myclass.SpecificClassListFragment
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassBean
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NetworkUtils
import com.drabelia.mkwebview.model.MKWebConfig
import api.ApiUrls as WebPath
import session2.UserInfo
import org.json.JSONObject

class EvaluationWebViewFragment : MKBrowserFragment() {

    companion object {
        fun newInstance(
            showTitle: Boolean = false,
            title: String = "",
            url: String = String.format(
                "%s?userType=%s&token=%s&userId=%s&schoolId=%s",
                WebPath.getEvaluateHomeUrl(),
                UserInfo.getUserType(),
                UserInfo.getToken(),
                UserInfo.getUserId(),
                UserInfo.getSchoolId()
            )
        ): EvaluationWebViewFragment {
            val config = MKWebConfig()
            config.url = url
            config.showNav = showTitle
            config.showWebTitle = false
            config.title = title
            config.openTencentX5 = false
            val fragment = EvaluationWebViewFragment()
            val params = Bundle()
            // Kept as JSON under the "config" key, so the config travels with the arguments bundle
            // and survives fragment recreation.
            params.putString("config", config.toJson())
            fragment.arguments = params
            return fragment
        }
    }

    /**
     * Scoped to the activity, so the class and scheme chosen here are seen by the fragments
     * started next in the same activity.
     */
    private val classViewModel: MyClassVM by activityViewModels()
    /**
     * Set by a type 1 gotoGroup call before getUserInfo runs, then compared with class ids in
     * whichever list comes back.
     */
    private var selectedClassId: String = ""
    /**
     * Set to true only when user info holds a non-empty dyLeaderList, and nothing in this class
     * sets it back to false.
     */
    private var dyLeader = false

    override fun initView() {
        super.initView()
        bridgeWebView.run {
            registerHandler("back") { data, function -> _mActivity.finish() }

            registerHandler("pushFrom") { data, function ->
                val map = GsonUtil.jsonToMap(data)
                _mActivity.start(EvaluationLoadMoreFragment.newInstance(map["url"] as String))
            }

            registerHandler("getNetData") { data, function ->
                val info: MutableMap<String, String> = HashMap()
                val mac = DeviceUtils.getMacAddress()
                info["mac"] = mac
                val ip = NetworkUtils.getHostIP()
                info["ip"] = ip
                function?.onCallBack(GsonUtil.toJson(info))
            }

            registerHandler("gotoGroup") { data, function ->
                val map = GsonUtil.jsonToMap(data)
                LogUtils.i("gotoGroup", map.toJson())
                // The numeric type is read as a Double, so a page value of 1 is compared as 1.0;
                // any other value does nothing.
                val type = map["type"] as Double
                if (type == 1.toDouble()) {
                    selectedClassId = map["classId"] as String
                    getUserInfo()
                } else if (type == 2.toDouble()) { //编组
                    openGroupManager(map)
                }
            }
        }

        // After handling, an empty message is posted so the LiveData no longer holds the refresh
        // value, and an observer that attaches later does not refresh again.
        EvaluationEventBus.messageLiveData.observe(viewLifecycleOwner, Observer {
            if ("refreshEvaluation" == it || "refreshGroup" == it) {
                // Asks the page to reload itself through its viewWillAppear handler, with no reply
                // expected.
                bridgeWebView.callHandler("viewWillAppear", "", null)
                EvaluationEventBus.postMessage("")
            }
        })
    }

    private fun loadClassList() {
        if (dyLeader) {
            requestDYClassList()
        } else
            requestClassList()
    }

    private fun openGroupManager(map: Map<String, Any>) {
        // Scheme and class go into the shared view model before the group manager starts, so that
        // screen can read them.
        classViewModel.setGroupScheme(GroupListModel().apply {
            id = map["schemeId"] as String
            schemeName = map["schemeName"] as String
        })
        val classBean = ClassEntity(
            class_name = map["className"] as String,
            id = map["classId"] as String
        )
        // A schemeType of 2 selects the common-group mode of the group manager.
        val commonGroup = (map["schemeType"] as Double) == 2.toDouble()
        classViewModel.chooseClass(classBean)
        _mActivity.start(GroupManagerChildFragment.newInstance(commonGroup))
    }

    private fun getUserInfo() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val data = MkHttp.get(WebPath.getUserInfo())
                .checkParam("userId", UserInfo.getUserId())
                .toResponse<Any>()
                .await()
            // The response is turned back into JSON and read with org.json, so dyLeaderList is
            // checked without a typed model; a missing key or an empty array leaves dyLeader
            // unchanged.
            val res = JSONObject(data.toJson())
            if (res.has("dyLeaderList")) {
                val leaderList = res.getJSONArray("dyLeaderList")
                if (leaderList.length() > 0) dyLeader = true
            }
        }, catchBlock = {
            LogUtils.e("getUserInfo", it.message)
        }, finallyBlock = {
            LogUtils.d("getUserInfo", "onFinally")
            loadClassList()
        })
    }

    private fun requestClassList() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val data = MkHttp.get(WebPath.getTeacherClassList())
                .checkParam("userId", UserInfo.getUserId())
                .toResponse<ClassResponse>()
                .await()
            // Only xzList is used: the class whose id equals selectedClassId is chosen and flagged
            // for evaluation, and the list opens even if no id matches.
            data.xzList.forEach {
                if (selectedClassId == it.id) {
                    // ViewModelProvider on the activity returns the same activity-scoped MyClassVM
                    // as classViewModel.
                    ViewModelProvider(requireActivity()).get(MyClassVM::class.java).run {
                        chooseClass(it)
                        setIsEvaluation(true)
                    }
                }
            }
            _mActivity.start(SpecificClassListFragment.newInstance(data.xzList))
        }, catchBlock = {
            LogUtils.e(it.message)
        }, finallyBlock = {
        })
    }

    private fun requestDYClassList() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // Requests the first page of at most 200 classes for the school and user, and maps the
            // rows to ClassEntity.
            val data = MkHttp.get(WebPath.getTeacherClassList())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("page", 1)
                .checkParam("limit", 200)
                .toResponse<PageList<ClassBean>>()
                .await()

            val classList = data.rows.map {
                it.toClassEntity()
            }
            // Keeps only classes of type "1", which stand in for xzList in this path.
            val xzList = classList.filter {
                it.class_type == "1"
            }

            xzList.forEach {
                if (selectedClassId == it.id) {
                    classViewModel.run {
                        chooseClass(it)
                        setIsEvaluation(true)
                    }
                }
            }
            _mActivity.start(SpecificClassListFragment.newInstance(xzList))
        }, catchBlock = {
            LogUtils.e("requestDYClassList", it.message)
        }, finallyBlock = {
        })
    }

}
