/*
 * Lets the user pick classes, listed under group rows, for a smart book, then sends the picks to
 * the server. With bookId 0 it creates a new book; otherwise it adds classes to that existing
 * book. The class list reloads each time the selected subject LiveData emits, and the ids passed
 * in as classList are removed from the first group. The adapter holds group rows (itemType 0) and
 * class rows (itemType 1). A tap on either kind updates the selection of the other, and both
 * submit paths read the selected class rows from the adapter's flat data.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.ClassAPI
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.databinding.FragmentSmartBookSettingBinding
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.paperpen.api.LatticeAPI
import com.brasavia.pptAssistant.paperpen.dialog.MessageBus
import com.brasavia.pptAssistant.paperpen.latticebook.SmartBookMainFragment
import com.brasavia.pptAssistant.paperpen.model.SmartBookClass
import com.brasavia.pptAssistant.paperpen.model.SmartBookVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.toJson
import kotlinx.coroutines.Job
import session.UserUtils
import ui.binding.FragmentViewBinding

class SmartBookSettingFragment : BaseFragment(R.layout.fragment_smart_book_setting), View.OnClickListener {

    private val bindingDelegate = FragmentViewBinding(FragmentSmartBookSettingBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Ids of classes already on the book; they are removed from the loaded list and set where new
     * sort numbers start.
     */
    private var classList: List<String> = arrayListOf()//记录已选择的班级
    /**
     * Zero sends the confirm button to the create path in onClick.
     */
    var bookId = 0  //记录BookId（若有） -> 默认为0
        private set

    private val viewModel: SmartBookVM by activityViewModels()

    private lateinit var mAdapter: SmartBookSettingAdapter
    private var emptyView: CommonEmptyView? = null

    /**
     * The two add jobs let a repeated confirm tap be ignored while a request runs; the list job is
     * cancelled when the subject changes.
     */
    private var studentListJob: Job? = null
    private var addSmartBookJob: Job? = null
    private var addClassJob: Job? = null

    companion object {
        /**
         * The bundle keys here must match the ones initView reads back.
         */
        fun newInstance(bookId: Int, classList: List<String>): SmartBookSettingFragment {
            val fragment = SmartBookSettingFragment()
            fragment.arguments = bundleOf("classList" to classList, "bookId" to bookId)
            return fragment
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        bookId = arguments?.getInt("bookId") ?: 0  //获取BookId
        classList = arguments?.get("classList") as List<String>

        binding.btnSure.setOnClickListener(this)
        binding.header.setListener(this)
        mAdapter = SmartBookSettingAdapter(ArrayList())
        // The row's selection flips before the itemType branch, so the branches spread that new
        // value to the group or to its children.
        mAdapter.setOnItemClickListener { _, _, p ->
            val item = mAdapter.getItem(p) ?: return@setOnItemClickListener
            if (item is SelectableClassEntity && (item.isGenerate() || item.isClose())) return@setOnItemClickListener
            item.isSelected = !item.isSelected
            when (item.itemType) {
                0 -> {
                    item as SelectableClassTypeEntity
                    // Toggling a group sets every child to the group's new state, except closed or
                    // generated classes, so all rows are refreshed.
                    item.subItems.forEach { if (!it.isClose() && !it.isGenerate()) it.isSelected = item.isSelected }
                    mAdapter.notifyDataSetChanged()
                }
                1 -> {
                    // getParentPosition gives the adapter index of the class row's group, so that
                    // row can be updated and redrawn as well.
                    val parent = mAdapter.getParentPosition(item as SelectableClassEntity)
                    val parentItem = mAdapter.getItem(parent) ?: return@setOnItemClickListener
                    parentItem as SelectableClassTypeEntity
                    // A group counts as selected only when all of its selectable classes are selected.
                    parentItem.isSelected = parentItem.isChildrenExcludeAllSelected()
                    mAdapter.notifyItemChanged(p)
                    mAdapter.notifyItemChanged(parent)
                }
                else -> {}
            }
        }
        // The blank tip is shown while loading; the retry action sets the no-classes tip, and the
        // error action shows the failure message.
        emptyView = CommonEmptyView(requireContext()).apply {
            setTipText(" ", false)
            setRetryAction { setTipText("暂无可用班级") }
            setErrorAction { _, it -> setErrorText(it.errorMessage()) {} }
        }
        mAdapter.emptyView = emptyView
        mAdapter.bindToRecyclerView(binding.receiveClassList)
        binding.receiveClassList.setHasFixedSize(true)
        // LiveData also delivers its current value when the observer is added, so a first load
        // runs as soon as a subject is set.
        FenleLioManger.selectedSubjectLiveData.observe(viewLifecycleOwner) {
            requestStudentList(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                if (bookId == 0) {
                    addSmartBook()
                } else {
                    addClassToTeacherBook()
                }
            }
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            else -> {}
        }
    }

    private fun addSmartBook() {
        // A second tap while a create request is running does nothing.
        if (addSmartBookJob.isJobActive()) return
        //添加班级ID集合和班级名字集合
        val classSetting = ArrayList<SmartBookClass>()

        //班级ID和班级名字赋值

        var sort = 1
        // Selected class rows are numbered from 1 in list order, so picking three classes gives
        // sorts 1, 2 and 3.
        mAdapter.data.forEach {
            if (it.itemType == 1) {
                it as SelectableClassEntity
                if (it.isSelected) {
                    val bean = SmartBookClass()
                    bean.classId = it.id
                    bean.className = it.fullClassName
                    bean.sort = sort
                    classSetting.add(bean)
                    sort++
                }
            }
        }

        // The subject comes from the LiveData with a non-null assertion, and the book name and
        // tbId come from the shared activity ViewModel. On success the fragment posts "SmartBook"
        // and opens SmartBookMainFragment. Failures are only logged.
        addSmartBookJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            LatticeAPI.createSmartBook(
                UserUtils.userSchoolId, UserUtils.userId2,
                FenleLioManger.selectedSubjectLiveData.value!!.subjectId, viewModel.bookName, viewModel.tbId,
                classSetting.toJson()
            )
            MessageBus.postMessage("SmartBook")
            _mActivity.start(SmartBookMainFragment())
        }, catchBlock = {
            it.logError()
        })
    }

    private fun addClassToTeacherBook() {
        // A second tap while an add request is running does nothing.
        if (addClassJob.isJobActive()) return
        //添加班级ID集合和班级名字集合
        val classSetting = ArrayList<SmartBookClass>()

        //班级ID和班级名字赋值
        var sort = classList.size + 1
        // Numbering continues after the classes already on the book; with 2 existing
        // classes, the first new one gets sort 3.
        mAdapter.data.forEach {
            if (it.itemType == 1) {
                it as SelectableClassEntity
                // Classes already on the book are skipped even if selected, so they are never sent
                // twice.
                if (it.isSelected && !classList.contains(it.id)) {
                    val bean = SmartBookClass()
                    bean.classId = it.id
                    bean.className = it.fullClassName
                    bean.sort = sort
                    classSetting.add(bean)
                    sort++
                }
            }
        }

        // On success the fragment posts "SmartBookList" and returns to the previous screen.
        // Failures are only logged.
        addClassJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            LatticeAPI.saveBookClasses(
                FenleLioManger.selectedSubjectLiveData.value!!.subjectId,
                bookId, classSetting.toJson()
            )
            MessageBus.postMessage("SmartBookList")
            _mActivity.onBackPressed()
        }, catchBlock = {
            it.logError()
        })
    }

    private fun requestStudentList(model: FenleLioModel) {
        // A subject change that arrives while a load is still running cancels that load.
        studentListJob?.cancel()
        // The blank tip resets the empty view while the new load runs.
        emptyView?.setTipText(" ", false)
        studentListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val dataList =
                ClassAPI.requestClassTypeToXZList(model.subjectId, "1", model.year, model.systemCode).toMutableList()
            if (dataList.size > 0) { //有班级数据
                // Only the first group is filtered. For example, with classes a, b and c and a
                // classList of [b], the group keeps a and c.
                dataList[0].subItems.removeAll { classList.contains(it.id) } //移除父节点中 已经选择的班级
                // If every class in the first group is already on the book, the whole list is
                // cleared, so the empty view shows and the selection caption is hidden.
                if (dataList[0].subItems.size == 0) {
                    dataList.clear()
                    binding.selectClassText.visibility = View.GONE
                } else {
                    binding.selectClassText.visibility = View.VISIBLE
                }
            } else { //无班级数据
                binding.selectClassText.visibility = View.GONE
            }

            // The groups are expanded after the data is replaced, so their class rows become part
            // of the adapter data that both submit methods read.
            mAdapter.replaceData(dataList)
            mAdapter.expandAll()
            // Running the retry action sets the no-classes tip, which the user sees only when the
            // adapter has no rows.
            emptyView?.performRetry()
        }, catchBlock = {
            it.logError()
            emptyView?.performError(it)
        })
    }
}
