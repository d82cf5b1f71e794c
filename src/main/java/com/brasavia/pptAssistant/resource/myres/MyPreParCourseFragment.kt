/*
 * Shows the resources the user marked for lesson preparation and opens one by its real path when
 * tapped. Each load asks ResCourseAPI for at most 100 entries with bkType "1" and no folder
 * filter, then replaces the list in full. The empty view follows the size of the result, and the
 * refresh spinner stops whether the load succeeds or fails.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res3.LayoutIds
import com.brasavia.pptAssistant.databinding.FragmentMyPreparCourseBinding
import com.brasavia.pptAssistant.resource.adapter.ResourceBKAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.launchWithCatch
import ui.binding.FragmentViewBinding

//我的备课：网盘中加入备课的资源
class MyPreParCourseFragment : BaseFragment(LayoutIds.fragment_my_prepar_course) {
    private val binding by FragmentViewBinding(FragmentMyPreparCourseBinding::class.java, this)
    private val adapter = ResourceBKAdapter()

    override fun initView() {
        binding.rvResBk.layoutManager = LinearLayoutManager(context)
        binding.rvResBk.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // The item's realPath is passed straight to ResourceOpenHelper; a tap on a position
            // with no item is ignored.
            ResourceOpenHelper.openFileByPath(_mActivity, item.realPath, false)
        }
        binding.mSwipeRefreshLayout.setOnRefreshListener { loadCourses() }
        loadCourses()
    }

    private fun loadCourses() {
        // The coroutine is tied to the view's lifecycle, so a load still running when the view is
        // destroyed does not touch the binding afterwards.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // With limit 100, any resources beyond the first hundred are not shown.
            val list = ResCourseAPI.getResourceList(isFolder = null, bkType = "1", limit = 100)
            adapter.setNewData(list)
            binding.clEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }, { handleThrowable(it) }, { binding.mSwipeRefreshLayout.isRefreshing = false })
    }

    companion object {
        fun newInstance(): MyPreParCourseFragment {
            val fragment = MyPreParCourseFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
