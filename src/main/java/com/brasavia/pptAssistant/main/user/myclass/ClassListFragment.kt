/*
 * Fetches the signed-in user's classes from the server and shows them in a pull-to-refresh list.
 * requestClassList turns the response into one flat list of SectionClassModel rows, with a header
 * row before each non-empty group. That list is handed to ClassListAdapter. Tapping a class row
 * stores the class in the activity-scoped MyClassVM and opens SpecificClassListFragment with every
 * class in the list. The first load runs from lazyInit, and each later load runs from the swipe
 * gesture.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassListAdapter
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.brasavia.pptAssistant.databinding.FragmentMyClassBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.utils.ToastUtils
import session2.UserInfo
import ui.binding.FragmentViewBinding

class ClassListFragment : BaseFragment(R.layout.fragment_my_class), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private val binding: FragmentMyClassBinding by FragmentViewBinding(FragmentMyClassBinding::class.java, this)

    private lateinit var adapter: ClassListAdapter
    private var emptyView: CommonEmptyView? = null
    /**
     * Builds the empty-state view on the first call and returns that same instance on every later
     * call.
     */
    private fun getEmptyView(): View {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext(), "暂无班级")
        }
        return emptyView!!
    }

    private val viewModel by activityViewModels<MyClassVM>()

    private fun requestClassList() {
        lifecycleScope.launchWithCatch({
            // Shows a blank view during the request, so the empty-state message cannot appear
            // before data arrives; the finally block puts the real empty view back.
            adapter.setEmptyView(View(requireContext()))
            val result =
                MkHttp.get(ApiUrls.getTeacherClassList())
                    .checkParam("userId", UserInfo.getUserId())
                    .checkParam("containLeaderClass", 1)
                    .await<ClassResponse>()
            // The xzList classes come first, then the fcList classes. A group with no classes gets
            // no header, so two xzList classes and no fcList classes give three rows.
            val data = arrayListOf<SectionClassModel>()
            if (result.xzList.isNotEmpty()) {
                data.add(SectionClassModel(true, "行政班"))
                data.addAll(result.xzList.map {
                    SectionClassModel(it)
                })
            }
            if (result.fcList.isNotEmpty()) {
                data.add(SectionClassModel(true, "分层班"))
                data.addAll(result.fcList.map {
                    SectionClassModel(it)
                })
            }
            adapter.replaceData(data)
        }, catchBlock = {
            ToastUtils.showToast("网络错误，请检查网络后重试！")
        }, finallyBlock = {
            if (isAdded) {
                // This runs only while the fragment is attached, because requireContext throws
                // once it is detached.
                this.binding.mSwipeRefreshLayout.isRefreshing = false
                adapter.setEmptyView(getEmptyView())
            }
        })
    }

    override fun initView() {
        val backView: View? = findViewById(R.id.iv_back)
        backView?.setOnClickListener(this)

        adapter = ClassListAdapter(arrayListOf())
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Header rows and positions with no item are ignored.
            if (item == null || item.isHeader) {
                return@setOnItemClickListener
            }
            // Every row with a non-null t is collected, so the next screen receives all listed
            // classes, not just the tapped one.
            val classList = arrayListOf<ClassEntity>()
            adapter.data.forEach { model ->
                model.t?.let { classList.add(it) }
            }
            // The view model belongs to the activity, so the selected class is shared with other
            // fragments in that activity.
            item.t?.let { viewModel.chooseClass(it) }
            _mActivity.start(SpecificClassListFragment.newInstance(classList))
        }
        binding.rvMyClassList.adapter = adapter
        binding.mSwipeRefreshLayout.setOnRefreshListener(this)
        // The distance is given in pixels.
        binding.mSwipeRefreshLayout.setDistanceToTriggerSync(200)
    }

    override fun lazyInit() {
        super.lazyInit()
        // Turns the spinner on by hand for the first load; a swipe shows it on its own.
        binding.mSwipeRefreshLayout.isRefreshing = true
        requestClassList()
    }

    /**
     * OnClick回调
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.finish()
            else -> {}
        }
    }

    override fun onRefresh() {
        requestClassList()
    }

}
