/*
 * Shows the smart books for the selected subject in a paging recycler view. It lets the teacher
 * open a book's report, open its settings, or switch which book a class uses. Book pages come from
 * LatticeAPI through getTeacherBookList into SmartBookAdapter. A class switch first asks for
 * confirmation in a popup, then enableClass calls the API and updates the adapter's items in
 * place. MessageBus is shared with the other screens: selectionMap is filled before a report
 * opens, and certain messageLiveData values reload the list.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentSmartBookBinding
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.brasavia.pptAssistant.paperpen.dialog.MessageBus
import com.brasavia.pptAssistant.paperpen.smartbook.SmartBookPageHomeFragment
import com.brasavia.pptAssistant.paperpen.smartbook.SmartBookSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import kotlinx.coroutines.Job
import app.popup.PopupHelper
import ui.binding.FragmentViewBinding

class SmartBookFragment :
    BaseFragment(R.layout.fragment_smart_book), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentSmartBookBinding::class.java, this)
    private val viewModel by activityViewModels<HomeWorkVM>()
    private lateinit var mAdapter: SmartBookAdapter
    private var popup: BasePopupView? = null
    /**
     * Kept so that a refresh arriving while a load is still running is ignored instead of starting
     * a second request.
     */
    private var bookListJob: Job? = null
    private var enableJob: Job? = null
    private var bookName: String = ""
    override fun initView() {
        mAdapter = SmartBookAdapter()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.stv_report -> {
                    // Cleared first so that no entries from a previously opened book remain. The
                    // map then holds classId to true for each enabled class of this book, for
                    // example c1 with isEnable 1 maps to true.
                    MessageBus.selectionMap.clear()
                    item.classList.forEach {
                        MessageBus.selectionMap[it.classId] = it.isEnable == 1
                    }
                    _mActivity.start(
                        SmartBookPageHomeFragment.newInstance(item.bookName, item.id.toString())
                    )
                }

                R.id.img_more -> {
                    showMoreMenu(position)
                }
            }
        }
        mAdapter.setListener(object : SmartBookAdapter.OnClassSwitchListener {
            override fun onSwitchClass(
                bookId: Int,
                classId: String,
                isEnable: Int,
                bookName: String,
                className: String
            ) {
                // Finds the book that currently has this class enabled, so the prompt can name it.
                // The last match wins. If none matches, the field stays empty.
                this@SmartBookFragment.bookName = ""
                mAdapter.data.forEach { book ->
                    book.classList.forEach { item ->
                        if (item.classId == classId && item.isEnable == 1) {
                            this@SmartBookFragment.bookName = book.bookName
                        }
                    }
                }
                // If no book has the class enabled, the prompt only asks to confirm. Otherwise it
                // also names the book that will be turned off.
                val closedBook = this@SmartBookFragment.bookName
                val message = if (closedBook.isEmpty()) "${className}启用${bookName}，确认启用吗？"
                else "${className}启用${bookName}时,${closedBook}将会被关闭，确认启用吗？"
                popup = PopupHelper.run { context.showDialog(
                    message,
                    "确定",
                    {
                        enableClass(classId, bookId, isEnable)
                        popup!!.dismiss()
                    },
                ) }
            }
        })
        // The onRefresh callback is registered before refresh() runs, so the first page loads
        // through getTeacherBookList.
        binding.recyclerView
            .setAdapter(mAdapter)
            .setEmptyTip("暂无智能本，请先添加智能本哦！")
            .onRefresh { getTeacherBookList() }
            .refresh()
        // Only the "SmartBookList" and "bookReport" messages reload the list. The observer is tied
        // to the view's lifecycle, so it goes away with the view.
        MessageBus.messageLiveData.observe(viewLifecycleOwner) {
            if ("SmartBookList" == it || "bookReport" == it) {
                binding.recyclerView.refresh()
            }
        }
    }

    private fun getTeacherBookList() {
        if (bookListJob.isJobActive()) return
        bookListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                // The !! requires a subject to be selected before any load starts.
                val selectedSubject = FenleLioManger.selectedSubjectLiveData.value!!
                // The page and limit come from the recycler view, so it keeps track of which page
                // is being requested.
                val list = LatticeAPI.getTeacherBookList(
                    selectedSubject.subjectId,
                    binding.recyclerView.page,
                    binding.recyclerView.limit
                )
                binding.recyclerView.loadData(list)
            },
            {
                // A failed load is shown in the list's own error state, not in a dialog.
                binding.recyclerView.showError(it)
            }
        ) {}
    }

    private fun enableClass(classId: String, bookId: Int, isSwitch: Int) {
        // 如果JOB正在活动，则返回
        if (enableJob.isJobActive()) return
        enableJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                val selectedSubject = FenleLioManger.selectedSubjectLiveData.value!!
                LatticeAPI.setBookClassSwitch(selectedSubject.subjectId, classId, bookId, isSwitch)
                // This runs only after the API call returns. The class is marked enabled in the
                // chosen book and disabled in every other book that has it, and other classes are
                // left unchanged. Example: if class c1 is in books 3 and 5 and book 5 is chosen,
                // book 5's c1 becomes 1 and book 3's c1 becomes 0.
                mAdapter.data.forEachIndexed { index, book ->
                    book.classList.forEachIndexed { i, item ->
                        if (book.id == bookId && item.classId == classId) {
                            mAdapter.data[index].classList[i].isEnable = 1
                        } else if (book.id != bookId && item.classId == classId) {
                            mAdapter.data[index].classList[i].isEnable = 0
                        }
                    }
                }
                // A full refresh is used because rows of several books may have changed.
                mAdapter.notifyDataSetChanged()
            },
            {
                handleError(it)
            }
        ) {}
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            null -> {}
        }
    }

    /**
     * Builds a one-entry menu for the tapped book. Choosing it passes the book id and all of its
     * class ids to the settings screen.
     */
    private fun showMoreMenu(index: Int) {
        val bookItem = mAdapter.getItem(index) ?: return
        val menus = mutableListOf<ActionListDialog.ActionItem>()
        menus.add(ActionListDialog.ActionItem(R.string.smart_book_add))
        val dialog = ActionListDialog(requireContext(), { _, content ->
            val activity = _mActivity
            // The choice is matched by its displayed text, so this comparison must use the same
            // string resource as the menu item.
            if (content == getString(R.string.smart_book_add)) {
                val allClassId = ArrayList<String>()
                bookItem.classList.forEach {
                    allClassId.add(it.classId)
                }
                activity.start(
                    SmartBookSettingFragment.newInstance(bookItem.id, allClassId)
                )
            }
        }, menus)
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }
}
