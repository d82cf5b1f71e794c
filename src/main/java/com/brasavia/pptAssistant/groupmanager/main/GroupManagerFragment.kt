/*
 * Shows one pager page per class of the current user, with a tab strip of class names bound to the
 * pager. initView must run first, because it creates the pager adapter and the navigator that the
 * request later fills. lazyInit starts the class list request. The request replaces the adapter's
 * list, keeps the other pages alive offscreen and rebuilds the tab titles from the adapter's full
 * names. When a result with request code 1254 carries a class id, the matching page is found by
 * its fragment tag and told to refresh its list.
 */
package com.brasavia.pptAssistant.groupmanager.main

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import com.brasavia.pptAssistant.databinding.FragmentGroupManagerBinding
import com.brasavia.pptAssistant.groupmanager.main.adapter.GroupManagerPagerAdapter
import com.brasavia.pptAssistant.homework.create.send.bean.TeacherClassListDataBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.utils.ToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlinx.coroutines.Job
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.pager2.TitleNavigatorAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import rxhttp.toAwait
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class GroupManagerFragment : BaseFragment(LayoutIds.fragment_group_manager), View.OnClickListener {

    private val viewBindingProperty = FragmentViewBinding(FragmentGroupManagerBinding::class.java, this)
    private val binding by viewBindingProperty
    private lateinit var pagerAdapter: GroupManagerPagerAdapter
    /**
     * Held so that a request still running is not started a second time.
     */
    private var requestJob: Job? = null
    private lateinit var commonNavigator: CommonNavigator

    companion object {
        fun newInstance(): GroupManagerFragment {
            return GroupManagerFragment()
        }
    }

    private fun getChildFragment(index: Int): Fragment? {
        // Builds the tag that FragmentPagerAdapter gives its page fragments, made of the pager
        // view id and the item id. The lookup returns null if that page was never created.
        val tag = "android:switcher:${binding.viewPager.id}:${pagerAdapter.getItemId(index)}"
        return childFragmentManager.findFragmentByTag(tag)
    }

    /**
     * KType.javaType needs this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun requestClassList() {
        if (requestJob.isJobActive()) {
            return
        }
        // Runs in the view lifecycle scope, so the request is cancelled when the fragment's view
        // is destroyed. The second block receives any error and shows it as a toast.
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                val http = MkHttp
                    .create(ApiUrls.getTeacherClassList())
                    .checkParam("userId", UserInfo.getUserId())
                // 依次按 json、表单、part 参数类型取可用的请求
                val data = (http.jsonParam
                    ?.let {
                        // The response body is parsed as TeacherClassListDataBean through the
                        // factory's wrapping parser. It is given the reflected Java type taken
                        // from typeOf.
                        it.toAwait(ResponseParserFactory.wrapResponseParser<TeacherClassListDataBean>(typeOf<TeacherClassListDataBean>().javaType))
                    }
                    ?.toMAwait()
                    ?: http.formParam
                        ?.let {
                            it.toAwait(ResponseParserFactory.wrapResponseParser<TeacherClassListDataBean>(typeOf<TeacherClassListDataBean>().javaType))
                        }
                        ?.toMAwait()
                    ?: http.partParam
                        ?.let {
                            // If none of the three parameter kinds is set, error throws an
                            // IllegalStateException with the given message, and no request is
                            // sent.
                            it.toAwait(ResponseParserFactory.wrapResponseParser<TeacherClassListDataBean>(typeOf<TeacherClassListDataBean>().javaType))
                        }
                        ?.toMAwait()
                    ?: error("请先使用get或postForm")).await()
                val items = data.xzList
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // instance. notifyDataSetChanged then makes the pager rebuild its pages.
                pagerAdapter.classList.clear()
                pagerAdapter.classList.addAll(items)
                pagerAdapter.notifyDataSetChanged()
                // This keeps every other page loaded. With 4 classes the limit is 3, so all four
                // page fragments stay alive and getChildFragment can find any of them.
                binding.viewPager.offscreenPageLimit = items.size - 1
                // The navigator is set after the list is filled, so the tab titles line up with
                // the new pages.
                commonNavigator.adapter = TitleNavigatorAdapter(binding.viewPager, pagerAdapter.fullNames)
            },
            {
                ToastUtils.showError(it)
            })
    }

    override fun initView() {
        // Header clicks are routed to onClick, which only handles the back icon.
        binding.commonHeaderView.setListener(this@GroupManagerFragment)
        pagerAdapter = GroupManagerPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        // The navigator starts with no adapter; tab titles appear only once the class list request
        // succeeds.
        commonNavigator = CommonNavigator(context)
        binding.tabLayoutType.navigator = commonNavigator
        ViewPagerHelper.bind(binding.tabLayoutType, binding.viewPager)
    }

    override fun lazyInit() {
        super.lazyInit()
        requestClassList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressed()
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, bundle)
        if (requestCode == 1254 && resultCode == Activity.RESULT_OK) {
            bundle?.let { data ->
                val id = data.getString("CLASS_ID") ?: return
                // The returned CLASS_ID is matched against the loaded class ids. A missing id or
                // an unknown class leaves every page as it is.
                val index = pagerAdapter.classList.indexOfFirst { it.id == id }
                if (index != -1) {
                    (getChildFragment(index) as GroupManagerChildFragment).refreshList()
                }
            }
        }
    }
}
