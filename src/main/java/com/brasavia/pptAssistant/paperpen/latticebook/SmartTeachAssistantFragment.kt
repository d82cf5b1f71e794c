/*
 * Shows the smart teaching-assistant books for the currently selected subject in a paged,
 * refreshable list, and opens a TeachAssistantFragment when a book card is tapped. Each refresh
 * runs getSmartTeachAssistantList. It fetches one page of books, then looks up their grade,
 * subject, edition and volume names by edition code and copies them onto the matching books before
 * the page is loaded. A new fetch is skipped while the previous job is still active, and any
 * failure is passed to the list's error display.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.databinding.FragmentSmartTeachAssistantBinding
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import kotlinx.coroutines.Job
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class SmartTeachAssistantFragment : BaseFragment(LayoutIds.fragment_smart_teach_assistant),
    View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentSmartTeachAssistantBinding::class.java, this)
    private lateinit var mAdapter: SmartTeachAssistantAdapter
    private var smartListJob: Job? = null

    /**
     * Edition codes of the current page, joined with commas, which are sent to getBookInfoByCodes.
     */
    private var editionCodes: String = ""

    override fun initView() {
        mAdapter = SmartTeachAssistantAdapter()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val smartBookBean = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                ViewIds.cl_teach_book -> {
                    // Pushes the teaching-assistant detail screen with the book's name and edition
                    // code.
                    _mActivity.start(
                        TeachAssistantFragment.newInstance(
                            smartBookBean.tbName,
                            smartBookBean.editionCode
                        )
                    )
                }
            }
        }
        binding.recyclerView.setAdapter(mAdapter)
            .setEmptyTip("暂无智能教辅本")
            .setOnRefreshCallback {
                getSmartTeachAssistantList()
            }.refresh()
    }

    private fun getSmartTeachAssistantList() {
        editionCodes = ""
        // A fetch that is already running is left to finish, so a second refresh does not start a
        // parallel request.
        if (isJobActive(smartListJob)) {
            return
        }
        smartListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // The !! throws if no subject is selected yet.
            val stage = FenleLioManger.selectedSubjectLiveData.value!!.phase
            val subject = FenleLioManger.selectedSubjectLiveData.value!!.subjectCode
            // Page and limit come from the recycler view, so the request follows the list's own
            // paging state.
            val result = LatticeAPI.getSmartBookList(
                stage,
                subject,
                "",
                9,
                binding.recyclerView.page,
                binding.recyclerView.limit,
            )
            // An empty page is still handed to loadData, and the name lookup is skipped.
            if (result.isEmpty()) {
                binding.recyclerView.loadData(result)
                return@launchWithCatch
            }
            // One book "A" gives "A". Books "A" and "B" give "A,B," with a trailing comma.
            if (result.size == 1) {
                editionCodes = result[0].editionCode
            } else {
                result.forEach {
                    editionCodes += it.editionCode + ","
                }
            }
            val booksInfo = LatticeAPI.getBookInfoByCodes(editionCodes)
            // 按教材编码补全年级、学科、版本、册别名称
            if (booksInfo.isNotEmpty()) {
                // Each book is compared with every info entry. Each matching entry overwrites the
                // four names, so the last match wins, and books with no match keep their original
                // names.
                for (i in 0 until result.size)
                    for (j in 0 until booksInfo.size)
                        if (result[i].editionCode == booksInfo[j].bookCode) {
                            result[i].gradeName = booksInfo[j].gradeName
                            result[i].subjectName = booksInfo[j].subjectName
                            result[i].editionName = booksInfo[j].editionName
                            result[i].volumeName = booksInfo[j].volumeName
                        }
            }
            // The page is loaded only after the lookup finishes, so the rows show the filled-in
            // names.
            binding.recyclerView.loadData(result)
        }, {
            // Any exception from either request ends up here instead of loading a page.
            binding.recyclerView.showError(it)
        }) {}
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
