/*
 * Shows the chapter catalogue of the textbook held in the activity-scoped CourseWareVM as an
 * expandable tree and lets the user choose one chapter. Each non-null bookCache emission sets the
 * header title and starts a load: the catalogue is fetched for the book code, an extra first entry
 * titled "全部" with an empty code is added, and every node is flattened into catalogueItems. The
 * adapter then receives only the top-level list, and any catalogue code stored in the cache is
 * located by expanding its path. Confirming saves the selected item to the view model and goes
 * back.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentResChapterBinding
import com.brasavia.pptAssistant.resource.adapter.ChapterAdapter
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

//选择目录界面
class ResChapterFragment : BaseFragment(LayoutIds.fragment_res_chapter), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentResChapterBinding::class.java, this)
    private val viewModel: CourseWareVM by activityViewModels()
    private lateinit var mAdapter: ChapterAdapter
    private var catalogueJob: Job? = null
    /**
     * Holds every catalogue node at any depth. Collapsed children are not rows in the adapter, so
     * the saved chapter is searched for here.
     */
    private val catalogueItems = mutableListOf<ShareSchoolCatalogueBean>()
    companion object {
        fun newInstance(): ResChapterFragment {
            val args = Bundle()
            val fragment = ResChapterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Depth-first pre-order walk. For root A with children B(D) and C, the nodes are added in the
     * order A, B, D, C. Each child is linked to its parent and registered as a sub-item so the
     * adapter can expand it.
     */
    private fun addCatalogueRecursive(bean: ShareSchoolCatalogueBean) {
        catalogueItems.add(bean)
        if (bean.children.isEmpty()) return
        bean.children.forEach {
            it.parentEntity = bean
            bean.addSubItem(it)
            addCatalogueRecursive(it)
        }
    }

    /**
     * 加载目录列表
     */
    private fun loadBookCatalogue(bean: ShareSchoolCacheBean) {
        // While a load is still running, it is cancelled so the new book's catalogue replaces it.
        if (catalogueJob.isJobActive()) catalogueJob?.cancel()
        // Runs in the view lifecycle scope, so the load stops when the view is destroyed. Failures
        // go to handleThrowable.
        catalogueJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val catalogueList = MyResourceAPI.getSchoolTextbookBookCatalogue2(bean.bookCode)
            val allBean = ShareSchoolCatalogueBean()
            allBean.title = "全部"
            allBean.code = ""
            catalogueList.add(0, allBean)
            // Cleared before rebuilding so that codes from a previously loaded book cannot be
            // matched.
            catalogueItems.clear()
            catalogueList.forEach {
                addCatalogueRecursive(it)
            }
            // 加载目录
            mAdapter.replaceData(catalogueList)
            if (bean.cataCode.isNotEmpty()) {
                //假设有上次选择的目录，则定位
                locateCatalogue(bean)
            } else {
                mAdapter.setSelectedId("")
            }
        }, { handleThrowable(it) })
    }

    private fun locateCatalogue(bean: ShareSchoolCacheBean) {
        // Nothing is selected here when no node has the cached code or its fullCode is null.
        val lastCatalogue = catalogueItems.find { it.code == bean.cataCode }
        lastCatalogue?.fullCode?.split("/")?.let { codes ->
            LogUtils.e("data", codes.toJson(), mAdapter.data.size)
            var position = -1
            // Expanding a found row can add its children to the adapter data, so later path
            // segments may only become findable after earlier ones are expanded.
            codes.forEach {
                position = mAdapter.data.indexOfFirst { o -> o.code == it }
                mAdapter.expand(position)
                LogUtils.e("forEach", position)
            }
            // Only the last segment's index is kept. For segments ["a","b"] with "b" at row 3, row
            // 3 is selected; if "b" is not found, row 0 is selected instead.
            position = if (position == -1) 0 else position
            mAdapter.setSelectedId(mAdapter.data[position].id)
        }
    }

    override fun initView() {
        binding.tvConfirm.setOnClickListener(this)
        binding.mChvChapter.setListener(this)
        binding.tvRightTitle.setOnClickListener(this)
        mAdapter = ChapterAdapter()
        binding.rvCatalogue.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvCatalogue.adapter = mAdapter
        // Tapping a row only changes the selection. Expanding and collapsing are handled by the
        // child-view click below.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            mAdapter.setSelectedId(item.id)
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (item.isExpanded) {
                mAdapter.collapse(position)
            } else {
                mAdapter.expand(position)
            }
        }
        // Every emission reloads the catalogue, cancelling any load still running. Null values are
        // ignored.
        viewModel.bookCache.observe(this){
            binding.mChvChapter.setTitle((it ?: return@observe).bookName)
            loadBookCatalogue(it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_confirm -> {
                // The selection is saved only if one exists; the fragment goes back in either
                // case.
                mAdapter.getSelectedItem()?.let { viewModel.saveCommonCatch(it) }
                _mActivity.onBackPressedSupport()
            }
            ViewIds.iv_back -> {
                _mActivity.onBackPressedSupport()
            }
            ViewIds.tv_right_title->{
                // Opens book selection with false as its argument and records a point event. A
                // newly chosen book is expected to come back through bookCache.
                _mActivity.start(SelectBookFragment.newInstance(false))
                PointNormal.save("0011")
            }
        }
    }
}
