/*
 * Shows a paged list of smart books, filtered by the selected subject and an optional name search,
 * with a subject picker popup in the title bar. initView wires the search box, the clear button
 * and the list, whose refresh callback runs loadSmartBookList. lazyInit then seeds the selected
 * subject from HomeWorkLocalCache or FenleLioManger and observes it, so a subject change, a search
 * or a clear all end in a list refresh. Choosing a book stores its id and name in the
 * activity-scoped SmartBookVM and then opens SmartBookSettingFragment. Two Job fields make a new
 * subject request or list load be skipped while one of its kind is still active.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.pop.TopRightPopupNew
import com.brasavia.pptAssistant.databinding.FragmentSmartBookSeletBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.brasavia.pptAssistant.paperpen.model.SmartBookVM
import com.brasavia.pptAssistant.paperpen.smartbook.SmartBookSettingFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportHelper
import kotlinx.coroutines.Job
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class SmartBookSelectFragment :
    BaseFragment(LayoutIds.fragment_smart_book_selet), View.OnClickListener,
    View.OnKeyListener {
    private val binding: FragmentSmartBookSeletBinding by FragmentViewBinding(
        FragmentSmartBookSeletBinding::class.java,
        this
    )
    private val homeWorkViewModel: HomeWorkVM by activityViewModels()
    private val smartBookViewModel: SmartBookVM by activityViewModels()
    private var subjectPopup: TopRightPopupNew<FenleLioModel>? = null
    private lateinit var mAdapter: SmartBookSelectAdapter
    /**
     * Shared by ensureSubjectListLoaded and showSubjectPicker, so a picker tap made while the
     * preload request is still active does nothing.
     */
    private var subjectListJob: Job? = null
    private var smartBookListJob: Job? = null

    override fun initView() {
        binding.titleBar.setListener(this)
        binding.searchIcon.setOnClickListener(this)
        binding.clearIcon.setOnClickListener(this)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the box holds text.
                binding.clearIcon.setVisibilityState(!s.isNullOrEmpty())
            }
        })
        // Blocks emoji and caps the search word at 10 characters.
        binding.searchInput.filters =
            arrayOf(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(10))
        binding.searchInput.setOnKeyListener(this)
        binding.titleBar.isFocusableInTouchMode = true
        mAdapter = SmartBookSelectAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                onSmartBookItemChildClick(adapter, view, position)
            }
        }
        // Every refresh() of the list goes through this callback to loadSmartBookList, which reads
        // page and limit back from the list view.
        binding.recyclerView.setAdapter(mAdapter).setEmptyTip("暂无可选择智能本")
            .setOnRefreshCallback { loadSmartBookList() }.refresh()
    }

    override fun lazyInit() {
        super.lazyInit()
        observeSelectedSubject()
        ensureSubjectListLoaded()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_search -> performSearch()
            ViewIds.tv_right -> showSubjectPicker()
            ViewIds.iv_back -> pop()
            // Emptying the box and refreshing reloads the unfiltered list, because
            // loadSmartBookList reads the box again each time.
            ViewIds.iv_clear -> {
                binding.searchInput.setText("")
                binding.recyclerView.refresh()
            }

        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Enter searches, so one press runs the search once, and only that
        // event is consumed.
        return if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            performSearch()
            true
        } else {
            false
        }
    }

    /**
     * The cache is filled from FenleLioManger only when it is empty. The cached subject is then
     * pushed into the shared view model before observing, so the observer also receives that
     * starting value. Null values are ignored; any other value updates the title, is written back
     * to the cache and reloads the list.
     */
    private fun observeSelectedSubject() {
        if (HomeWorkLocalCache.lastSubject == null) {
            HomeWorkLocalCache.lastSubject = FenleLioManger.selectedSubjectLiveData.value
        }
        homeWorkViewModel.selectSubjectLiveData.value = HomeWorkLocalCache.lastSubject
        homeWorkViewModel.selectSubjectLiveData.observe(this) { subject ->
            if (subject == null) return@observe
            binding.titleBar.setRightTitle(subject.subjectNameAndType)
            HomeWorkLocalCache.lastSubject = subject
            binding.recyclerView.refresh()
        }
    }

    /**
     * Preloads subjects only when FenleLioManger has none yet and no request of ours is active.
     */
    private fun ensureSubjectListLoaded() {
        if (FenleLioManger.subjectListLiveData.value == null) {
            if (subjectListJob.isJobActive()) return
            subjectListJob = FenleLioManger.requestSubject(this)
        }
    }

    /**
     * If the subject list is not loaded yet, it starts a request whose callback opens the popup
     * with the result. Otherwise the popup opens at once, using the current subject or, failing
     * that, the first entry.
     */
    private fun showSubjectPicker() {
        val subjectListModel = FenleLioManger.subjectListLiveData.value
        if (subjectListModel == null) {
            if (subjectListJob.isJobActive()) return
            subjectListJob = FenleLioManger.requestSubject(this) { list, selected ->
                showSubjectPopup(list.allSubjectList, selected)
            }
            return
        }
        showSubjectPopup(
            subjectListModel.allSubjectList,
            homeWorkViewModel.selectSubjectLiveData.value ?: subjectListModel.allSubjectList[0]
        )
    }

    private fun showSubjectPopup(list: List<FenleLioModel>, model: FenleLioModel) {
        // A pick marks the row, publishes the subject to the view model (whose observer retitles
        // and reloads the list) and clears HomeWorkLocalCache.
        subjectPopup = TopRightPopupNew(this) { i: Int, fenleLioModel: FenleLioModel? ->
            subjectPopup?.selectPosition(i)
            homeWorkViewModel.selectSubjectLiveData.value = fenleLioModel
            HomeWorkLocalCache.clear()
        }.apply {
            // The preselected row is the first entry with the same subjectIdAndYear, or -1 when
            // none matches.
            val index = list.indexOfFirst {
                it.subjectIdAndYear == model.subjectIdAndYear
            }
            setData(list, index)
        }
        subjectPopup?.showPopupWindow(binding.titleBar.findViewById(ViewIds.tv_right))
    }

    private fun onSmartBookItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Items are looked up by position, and a null item ends the handler; only a click on the
        // cl_select_book child acts.
        val item = mAdapter.getItem(position) ?: return
        if (view.id == ViewIds.cl_select_book) {
            // The id and name go into the activity-scoped SmartBookVM, which other fragments in
            // the same activity can read.
            smartBookViewModel.tbId = item.originalId
            smartBookViewModel.bookName = item.tbName

            _mActivity.start(
                SmartBookSettingFragment.newInstance(0, arrayListOf<String>())
            )
        }
    }


    /**
     * A blank or whitespace-only word shows a toast and leaves the list unchanged. Otherwise focus
     * and the keyboard are dropped and the list refreshes, and the load reads the word again.
     */
    private fun performSearch() {
        val word = binding.searchInput.text.toString().trim()
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show("请输入搜索内容")
            return
        }
        binding.searchInput.clearFocus()
        SupportHelper.hideSoftInput(binding.searchInput)
        binding.recyclerView.refresh()
    }





    /**
     * The word is captured when the load starts. If a load is still active, this call returns at
     * once, so a refresh made meanwhile (say, a new search) fetches nothing.
     */
    private fun loadSmartBookList() {
        val bookName = binding.searchInput.text.toString().trim()
        if (smartBookListJob.isJobActive()) return
        smartBookListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                // Phase and subject code come from the subject chosen on this screen, falling back
                // to FenleLioManger's selection; one must be non-null here or the !! throws.
                val subject = (homeWorkViewModel.selectSubjectLiveData.value
                    ?: FenleLioManger.selectedSubjectLiveData.value)!!
                // The page and the page size come from the list view, so the same call serves both
                // the first page and later pages.
                val list = LatticeAPI.getSmartBookList(
                    subject.phase,
                    subject.subjectCode,
                    bookName, 8, binding.recyclerView.page, binding.recyclerView.limit
                )
                // Results go to loadData, and any exception is routed to showError.
                binding.recyclerView.loadData(list)
            }, { binding.recyclerView.showError(it) }, finallyBlock = {})
    }
}
