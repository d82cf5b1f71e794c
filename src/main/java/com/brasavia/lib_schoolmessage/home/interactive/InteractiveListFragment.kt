/*
 * Shows the student's list of teacher conversations in a pull-to-refresh list, loading the whole
 * list on each visibility or swipe and opening a chat when a row is tapped. A StringHolder event
 * posted on EventBus carries a teacher id; the fragment then fetches that teacher's newest message
 * and patches only that row's preview. Two disposables, one per request kind, stop overlapping
 * calls of the same kind. The empty view's tip text changes with the outcome of the last list
 * load.
 */
package com.brasavia.lib_schoolmessage.home.interactive

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.broadcast.MessageBroadcaster
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.lib_schoolmessage.chat.InteractiveChatActivity
import com.brasavia.lib_schoolmessage.chat.model.InteractiveItemModel
import com.brasavia.lib_schoolmessage.chat.model.InteractiveTeacherModel
import com.brasavia.lib_schoolmessage.chat.model.RefreshDataViewModel
import com.brasavia.lib_schoolmessage.databinding.FragmentInteractiveListBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import app.holder.StringHolder
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.res2.LayoutIds
import app.res2.StringRes2
import ui.binding.FragmentViewBinding

/**
 * 类的介绍: 家校互动列表页
 */
class InteractiveListFragment :
    BaseFragment(LayoutIds.fragment_interactive_list),
    SwipeRefreshLayout.OnRefreshListener {

    private val binding: FragmentInteractiveListBinding by FragmentViewBinding(
        FragmentInteractiveListBinding::class.java,
        this
    )
    /**
     * Scoped to the host activity, so the isLaunchStart flag set on a tap is shared with the
     * activity's other users of this view model.
     */
    private val viewModel: RefreshDataViewModel by activityViewModels()

    private lateinit var mAdapter: InteractiveTeacherAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var emptyView: CommonEmptyView
    private var listDisposable: Disposable? = null
    private var teaDisposable: Disposable? = null

    companion object {
        @JvmStatic
        fun newInstance(): InteractiveListFragment {
            val args = Bundle()
            val fragment = InteractiveListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reuses the single emptyView and only swaps its tip: true gives the empty-notification text,
     * false the network-error text.
     */
    private fun buildEmptyView(isEmpty: Boolean): View {
        if (isEmpty) emptyView.setTipText(
            getString(StringRes2.tip_empty_notification)
        )
        else emptyView.setTipText(
            getString(StringRes2.network_error)
        )
        return emptyView
    }

    fun reloadData() {
        loadStudentInteractive(true)
    }

    override fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)

        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        mAdapter = InteractiveTeacherAdapter()
        emptyView = CommonEmptyView(
            requireContext(),
            getString(
                StringRes2.tip_empty_interactive
            )
        )
        binding.recyclerView.adapter = mAdapter
        // Opens the chat for the tapped row, turning the integer prohibit and blacklist flags into
        // booleans where any value above zero counts as set.
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.getItem(position) ?: return@setOnItemClickListener
            viewModel.isLaunchStart = true
            InteractiveChatActivity.start(
                requireContext(),
                model.teaId,
                model.teaName,
                model.getTeaRealName(),
                model.isProhibit > 0,
                model.isBlacklist > 0
            )
        }
        // This only shows the spinner; the first load starts from onVisible, and the request's
        // doFinally clears it.
        binding.swipeRefreshLayout.isRefreshing = true
    }


    override fun onRefresh() {
        loadStudentInteractive(true)
    }

    private fun loadStudentInteractive(isRefresh: Boolean) {
        //防止重复请求
        if (listDisposable?.isDisposed == false) {
            return
        }
        // Without a stored user no request is made, and the refresh spinner is left as it is.
        val release = UserInfoHelper.getUserInfoBean(requireContext()) ?: return
        mAdapter.setEmptyView(View(requireContext()))
        listDisposable = MkHttp.request(ApiUrls.stuInteractListUrl())
            .checkParam("stuId", release.id)
            .asPageList(InteractiveTeacherModel::class.java)
            .compose(RxSchedulers.mainThread())
            .doFinally {
                binding.swipeRefreshLayout.isRefreshing = false
            }.subscribe({ rst ->
                mAdapter.setEmptyView(buildEmptyView(true))
                // With isRefresh the rows replace the list; otherwise they are appended as a
                // further page.
                if (isRefresh) {
                    mAdapter.setNewData(rst.rows)
                } else {
                    mAdapter.addData(rst.rows)
                }
            }, {
                LogUtils.eTag("getStudentInteractive", it.toJson())
                mAdapter.setEmptyView(buildEmptyView(false))
                it.handleError()
            })
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both requests are cancelled with the view, so their callbacks no longer reach the binding or
     * adapter.
     */
    override fun onDestroyView() {
        listDisposable?.dispose()
        teaDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onVisible() {
        loadStudentInteractive(true)
        MessageBroadcaster.sendReadMessage(1, true)
    }

    /**
     * Any posted StringHolder is read as the teacher id whose row preview should be refreshed.
     */
    @Subscribe
    fun subscribeNewMessageEvent(event: StringHolder) {
        val teaId = event.value
        loadLatestInteractive(teaId)
    }

    private fun loadLatestInteractive(teaId: String) {
        //防止重复请求
        if (teaDisposable?.isDisposed == false) {
            return
        }
        val position = indexOfTeaId(teaId)
        // Teachers not in the current list are ignored without a request.
        if (position == -1) return
        teaDisposable = MkHttp.request(ApiUrls.getTeaStuInteractContent())
            .checkParam("teaId", teaId)
            .checkParam("stuId", UserInfoHelper.getUserId())
            .checkParam("role", "2")
            .checkParam("id", "0")
            .checkParam("limit", "1")
            .checkParam("type", "1")
            .checkParam("isRead", "0")
            .asPageList(InteractiveItemModel::class.java)
            .compose(RxSchedulers.mainThread())
            .subscribe({ rst ->
                if (rst.rows.isNotEmpty()) {
                    val m = rst.rows[0]
                    // The index is looked up again because a refresh may have replaced the list
                    // while the request ran.
                    val current = indexOfTeaId(teaId)
                    if (current == -1) return@subscribe
                    val model = mAdapter.getItem(current) ?: return@subscribe
                    // The row object is updated in place with the newest message's fields, and
                    // then only that row is redrawn.
                    model.content = m.content
                    model.id = m.id
                    model.isRead = m.isRead
                    model.type = m.type
                    model.createTime = m.createTime
                    model.timeStamp = m.timeStamp
                    // Only a prohibit or un-prohibit message changes the row's prohibit flag; any
                    // other message leaves it as it was.
                    if (m.isProhibitMessage()) {
                        model.isProhibit = 1
                    } else if (m.isUnProhibitMessage()) {
                        model.isProhibit = 0
                    }
                    mAdapter.notifyItemChanged(current)
                }
            }, {

            })
    }

    /**
     * Linear scan that returns the first row whose teaId matches, or -1; TextUtils.equals also
     * accepts null ids.
     */
    private fun indexOfTeaId(teaId: String): Int {
        val count = mAdapter.data.size
        for (i in 0 until count) {
            if (TextUtils.equals(mAdapter.data[i].teaId, teaId))
                return i
        }
        return -1
    }
}
