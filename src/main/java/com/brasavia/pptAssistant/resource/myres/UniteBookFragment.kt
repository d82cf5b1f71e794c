/*
 * Shows the user's textbooks in a list, where tapping a row picks that book as the current one and
 * a delete icon can remove other books. Loading goes through getBookCatalogue, which first sets a
 * blank empty view, fills the adapter from ResCourseAPI, and finally sets the real empty view. The
 * activity-scoped CourseWareVM is shared with other screens: its bookCache marks the selected row,
 * and a picked book is written back to it unless the fragment was opened with onlyChoose. Load and
 * delete requests each keep their own Job so a request does not start while one is active.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentUniteBookBinding
import com.brasavia.pptAssistant.resource.adapter.UnitBookAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.BookBean
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

class UniteBookFragment : BaseFragment(R.layout.fragment_unite_book), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentUniteBookBinding::class.java, this)
    private val viewModel by activityViewModels<CourseWareVM>()
    private lateinit var adapter: UnitBookAdapter

    private var emptyView: CommonEmptyView? = null
    private var catalogueJob: Job? = null
    private var deleteJob: Job? = null

    companion object {
        /**
         * The onlyChoose flag travels in the arguments bundle and decides where a picked book is
         * stored.
         */
        fun newInstance(onlyChoose: Boolean = false): UniteBookFragment {
            val args = Bundle().apply {
                putBoolean("KEY_ONLY_CHOOSE", onlyChoose)
            }
            return UniteBookFragment().apply {
                arguments = args
            }
        }
    }

    override fun initView() {
        binding.clAdd.setOnClickListener(this)
        binding.clEdit.setOnClickListener(this)
        // Read once here and captured by the item click listener, so it holds for the whole life
        // of the view.
        val onlyChoose = arguments?.getBoolean("KEY_ONLY_CHOOSE", false) ?: false
        adapter = UnitBookAdapter()
        binding.rvUnite.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvUnite.adapter = adapter
        // Tapping a row saves the book and leaves the screen, so isThematic is cleared right after
        // the save call.
        adapter.setOnItemClickListener { _, _, position ->
            val book = adapter.getItem(position) ?: return@setOnItemClickListener
            saveSelectedBook(book, onlyChoose)
            viewModel.isThematic = false
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (DeviceUtils.isWithinInterval(500L)) return@setOnItemChildClickListener
            val book = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // The currently selected book cannot be deleted
            if (view.id == R.id.iv_choose) {
                if (adapter.selectedBookCode == book.bookCode) return@setOnItemChildClickListener
                deleteBook(position, book.id)
            }
        }
        // Keeps the adapter's selected book in step with the shared cache, which both highlights
        // the row and feeds the delete guard below; a null cache leaves the old selection.
        viewModel.bookCache.observe(this) {
            adapter.selectedBookCode = (it ?: return@observe).bookCode
        }
        // Another screen posts "refreshList", for example after adding a textbook, to make this
        // list reload.
        MyResHelper.toastMessage.observe(viewLifecycleOwner) {
            if ("refreshList" == it) {
                getBookCatalogue()
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        getBookCatalogue()
    }

    private fun getBookCatalogue() {
        // While a load is still running a second request is dropped rather than queued.
        if (catalogueJob.isJobActive()) return
        catalogueJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                // Blank placeholder while loading, real empty view is set once finished
                adapter.setEmptyView(View(requireContext()))
                val list = ResCourseAPI.getUnitBookList2()
                adapter.replaceData(list)
            },
            catchBlock = {
                logError(it)
            },
            finallyBlock = {
                try {
                    // The finally block runs on success and on failure alike, so the list never
                    // stays on the blank placeholder; requireContext inside getEmptyView throws if
                    // the fragment is already detached, hence the try.
                    adapter.setEmptyView(getEmptyView())
                } catch (e: Exception) {
                    LogUtils.error("Exception", e.toJson())
                }
            }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_add -> _mActivity.start(
                SchoolTextbookAddFragment.newInstance()
            )

            R.id.cl_edit -> {
                val delMode = adapter.deleteMode
                // The label shows the action the next tap will take: leaving delete mode shows the
                // edit label, entering it shows the cancel label.
                binding.tvEdit.text = if (delMode) "编辑" else "取消编辑"
                adapter.deleteMode = !delMode
            }
        }
    }

    private fun saveSelectedBook(book: BookBean.UnitBook, onlyChoose: Boolean) {
        // Each of edition, subject and grade is stored as a JSON object with "code" and "name"
        // keys.
        val editionMap = hashMapOf("code" to book.editionCode, "name" to book.editionName)
        val subjectMap = hashMapOf("code" to book.subjectCode, "name" to book.subjectName)
        val gradeMap = hashMapOf("code" to book.gradeCode, "name" to book.gradeName)
        val shareSchoolCacheBean = ShareSchoolCacheBean().apply {
            bookCode = book.bookCode
            bookName = book.bookName
            // An empty catalogue code with the name "全部" selects the whole book instead of one
            // catalogue node.
            cataCode = ""
            editionInfo = editionMap.toJson()
            subjectInfo = subjectMap.toJson()
            gradeInfo = gradeMap.toJson()
            cataName = "全部"
            fullName = "全部"
        }
        // With onlyChoose the choice goes only to SelectBookFragment's cache, so the shared view
        // model state is left unchanged.
        if (onlyChoose) {
            SelectBookFragment.setCachedBook(shareSchoolCacheBean)
        } else {
            viewModel.changeCommonCatch(shareSchoolCacheBean)
        }
        // Goes back once the choice is stored.
        _mActivity.onBackPressedSupport()
    }

    private fun deleteBook(position: Int, id: String) {
        if (deleteJob.isJobActive()) return
        // The position was taken at tap time and the row is removed only after the server call
        // returns without error; on failure the list is unchanged and the error is only logged.
        deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                ResCourseAPI.deleteBook2(id)
                adapter.remove(position)
                ToastUtils.showToast("删除成功")
            },
            catchBlock = {
                logError(it)
            }
        )
    }

    /**
     * Created once and reused on every reload, with its text and image set again on each call.
     */
    private fun getEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.setTextAndImage("暂无资源，请先添加教材哦！", R.drawable.icon_empt_nodate)
        return emptyView!!
    }
}
