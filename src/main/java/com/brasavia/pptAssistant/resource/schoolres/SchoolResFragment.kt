/*
 * Shows school resources in two child lists, one for synchronous textbooks and one for teaching
 * topics, under a filter bar whose choices go to view models shared across the activity. initView
 * builds the children and the bar's fixed lists. Taps on the bar open popups; the grade and
 * subject lists are fetched over the network the first time they are needed. Grade, subject and
 * file-type picks are posted to ResourceViewModel, search text goes through searchChange tagged by
 * type, and CourseWareVM's bookCache decides whether the school-name row shows. mSelectedType
 * picks the shown child, the visible filter rows and the search tag.
 */
package com.brasavia.pptAssistant.resource.schoolres

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentSchoolBaseResourceBinding
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.FolderNavigation
import com.brasavia.pptAssistant.resource.model.ResourceViewModel
import com.brasavia.pptAssistant.resource.model.TopicFileter
import com.brasavia.pptAssistant.resource.myres.ResChapterFragment
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenToPx
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

/**
 * des : 区校资源
 */
class SchoolResFragment : BaseFragment(R.layout.fragment_school_base_resource), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentSchoolBaseResourceBinding::class.java, this)

    /**
     * 0 selects the textbook child and 1 selects the topic child; this value indexes both
     * typeNames and fragments, so those two must keep the same order.
     */
    private var mSelectedType: Int = 0
    /**
     * Index 0 is the SchoolSynchronousFragment and index 1 is the TeachingTopicsFragment, matching
     * the type popup's positions.
     */
    lateinit var fragments: Array<BaseFragment>
    private var typePop: SimplePopupMenu<String>? = null
    private var gradePop: SimplePopupMenu<String>? = null
    private var subjectPop: SimplePopupMenu<String>? = null
    private var bookPop: SimplePopupMenu<String>? = null

    /**
     * The grade and subject jobs are kept so that a tap made while a request is still running is
     * ignored rather than starting a second fetch.
     */
    private var gradeJob: Job? = null
    private var subjectJob: Job? = null
    private val typeNames = listOf("同步教材", "教学专题")
    private var gradeNames: MutableList<String> = ArrayList()
    private var subjectNames: MutableList<String> = ArrayList()
    /**
     * Filled in the same order as folderNavigations, so a position picked in the book popup
     * indexes both lists.
     */
    private var filterNames: MutableList<String> = ArrayList()
    /**
     * Element 0 is an added "all grades" entry with empty code and id, so position 0 clears the
     * grade filter; gradeNames mirrors this list position by position.
     */
    private var gradeBeans: MutableList<ShareSchoolTextbookBean> = ArrayList()
    private var subjectBeans: MutableList<TopicBean.Subject> = ArrayList()
    private var folderNavigations: MutableList<FolderNavigation> = ArrayList()
    /**
     * One instance is changed in place and posted again after each pick, so observers always
     * receive the same object.
     */
    private var topicFilter = TopicFileter()

    private val resourceViewModel: ResourceViewModel by activityViewModels()
    private val courseWareViewModel: CourseWareVM by activityViewModels()

    override fun initView() {
        // Children already restored by the fragment manager are reused; new ones are made only
        // when none is found.
        fragments = arrayOf(
            findChildFragment(SchoolSynchronousFragment::class.java) ?: SchoolSynchronousFragment.newInstance(),
            findChildFragment(TeachingTopicsFragment::class.java) ?: TeachingTopicsFragment.newInstance()
        )
        // Both roots are loaded only when no restored child exists, with index 0 shown first; this
        // avoids adding duplicate children after recreation.
        if (findChildFragment(SchoolSynchronousFragment::class.java) == null) {
            loadMultipleRootFragment(R.id.fl_school, 0, fragments[0], fragments[1])
        }
        binding.stvSchoolType.text = typeNames[mSelectedType]
        binding.clSchoolType.setOnClickListener(this)
        binding.clGrade.setOnClickListener(this)
        binding.clSubject.setOnClickListener(this)
        binding.clSchoolName.setOnClickListener(this)
        binding.clBookType.setOnClickListener(this)
        // Lets an empty query be submitted, which clears an earlier search.
        binding.svSchool.canSearchEmpty = true
        binding.svSchool.searchListener = object : ResourceSearchView.SearchListener {
            override fun onSearch(search: String) {
                hideSoftInput()
                search(search)
            }

            // Cancel restores the filter rows for the current type, empties the field and searches
            // with an empty key to reset the list.
            override fun onCancel() {
                hideSoftInput()
                updateTypeLayout(mSelectedType)
                binding.svSchool.edtInput.setText("")
                search("")
            }

        }
        updateTypeLayout(0)
        // Clearing first keeps the lists from doubling if initView runs again while the fragment
        // instance survives.
        folderNavigations.clear()
        filterNames.clear()
        folderNavigations.add(FolderNavigation("all", "全部类型"))
        folderNavigations.add(FolderNavigation("ppt", "PPT"))
        folderNavigations.add(FolderNavigation("image", "图片"))
        folderNavigations.add(FolderNavigation("music", "音频"))
        folderNavigations.add(FolderNavigation("video", "微课"))
        folderNavigations.add(FolderNavigation("word", "Word"))
        folderNavigations.add(FolderNavigation("pdf", "PDF"))
        folderNavigations.add(FolderNavigation("","课堂活动"))
        folderNavigations.add(FolderNavigation("other", "其他"))
        folderNavigations.add(FolderNavigation("whiteboard", "板书"))
        folderNavigations.forEach {
            filterNames.add(it.title)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The row is hidden only when a book is cached and its bookCode is an empty string; a null
        // book or null code leaves it visible. The label falls back to "全部" when cataName is null
        // or empty.
        courseWareViewModel.bookCache.observe(this) {
            val book = courseWareViewModel.bookCache.value
            val bookCode = book?.bookCode
            if (book != null && bookCode != null && bookCode.isEmpty()) {
                setGone(binding.clSchoolName)
            } else {
                // In type 1 the row stays hidden, because the topic layout never shows the school
                // name.
                if (binding.clSchoolName.isGone && mSelectedType != 1) {
                    setVisible(binding.clSchoolName)
                }
                val bookCache = courseWareViewModel.bookCache.value?.cataName
                binding.stvSchoolName.text =
                    if (bookCache.isNullOrEmpty()) "全部" else courseWareViewModel.bookCache.value?.cataName
            }
        }
    }

    /**
     * The popup is built once; with isScroll false the call only refreshes its data and gravity
     * without showing it.
     */
    private fun showTypePop(isScroll: Boolean) {
        if (typePop == null) {
            typePop = SimplePopupMenu.create(
                requireContext(),
                false,
                dimenToPx(R.dimen.dp_30)
            ) { position, _ ->
                typePop?.let { pop ->
                    pop.selectPosition(position)
                    // A pick stores the type, then updates the label, the filter rows and the
                    // visible child in that order.
                    mSelectedType = position
                    binding.stvSchoolType.text = typeNames[mSelectedType]
                    updateTypeLayout(mSelectedType)
                    showFragment(mSelectedType)
                }
            }
            // Position 0 is selected only when the popup is first created. Later calls keep the
            // user's choice through pop.getSelectedPosition().
            typePop?.selectPosition(0)
        }
        typePop?.let { pop ->
            pop.setData(typeNames, pop.getSelectedPosition())
            pop.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            if (isScroll) {
                pop.showPopupWindow(binding.clSchoolType)
            }
        }
    }

    /**
     * Type 0 shows the book-type row and may show the school-name row; type 1 shows grade and
     * subject instead; other values change nothing.
     */
    private fun updateTypeLayout(type: Int) {
        when (type) {
            0 -> {
                setGone(binding.clGrade)
                setGone(binding.clSubject)
                // Only a cached book with an empty bookCode keeps the school-name row hidden, which
                // matches the bookCache observer.
                if (courseWareViewModel.bookCache.value?.bookCode?.isEmpty() != true) {
                    setVisible(binding.clSchoolName)
                }
                setVisible(binding.clBookType)
            }
            1 -> {
                setVisible(binding.clGrade)
                setVisible(binding.clSubject)
                setGone(binding.clSchoolName)
                setGone(binding.clBookType)
            }
            else -> {
            }
        }
    }

    /**
     * Choosing a grade resets the subject to "all" and empties subjectBeans, so the next subject
     * tap fetches the list for the new grade code. For example, position 0 sets gradeCode and
     * gradeId to empty strings.
     */
    private fun showGradePop(isScroll: Boolean) {
        if (gradePop == null) {
            gradePop =
                SimplePopupMenu.create(
                    requireContext(),
                    false,
                    dimenToPx(R.dimen.dp_75)
                ) { position, _ ->
                    gradePop?.let { pop ->
                        pop.selectPosition(position)
                        binding.stvGrade.text = gradeBeans[position].name
                        topicFilter.gradeCode = gradeBeans[position].code
                        topicFilter.gradeId = gradeBeans[position].id
                        topicFilter.subjectId = ""
                        subjectPop?.selectPosition(0)
                        binding.stvSubject.text = "全部学科"
                        subjectBeans.clear()
                        // postValue hands the filter to the main thread asynchronously, so
                        // observers see it after this callback returns.
                        resourceViewModel.topicFilter.postValue(topicFilter)
                    }
                }
            gradePop?.selectPosition(0)
        }
        gradePop?.let { pop ->
            pop.setData(gradeNames, pop.getSelectedPosition())
            pop.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            if (isScroll) {
                pop.showPopupWindow(binding.stvGrade)
            }
        }
    }

    /**
     * Positions map into subjectBeans, whose element 0 is the "全部学科" placeholder, so picking it
     * clears the subject to that entry's id.
     */
    private fun showSubjectPop(isScroll: Boolean) {
        if (subjectPop == null) {
            subjectPop =
                SimplePopupMenu.create(
                    requireContext(),
                    false,
                    dimenToPx(R.dimen.dp_100)
                ) { position, _ ->
                    subjectPop?.let { pop ->
                        pop.selectPosition(position)
                        binding.stvSubject.text = subjectBeans[position].name
                        topicFilter.subjectId = subjectBeans[position].id
                        resourceViewModel.topicFilter.postValue(topicFilter)
                    }

                }
            subjectPop?.selectPosition(0)
        }
        subjectPop?.let { pop ->
            pop.setData(subjectNames, pop.getSelectedPosition())
            pop.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            if (isScroll) {
                pop.showPopupWindow(binding.stvSubject)
            }
        }
    }

    /**
     * Unlike the other popups, this one is always shown; the first pick is position 0, "全部类型".
     */
    private fun showBookPop() {
        if (bookPop == null) {
            bookPop =
                SimplePopupMenu.create(
                    requireContext(),
                    false,
                    dimenToPx(R.dimen.dp_30)
                ) { position, _ ->
                    bookPop?.let { pop ->
                        pop.selectPosition(position)
                        binding.stvBookType.text = folderNavigations[position].title
                        (resourceViewModel.filterType as MutableLiveData<FolderNavigation>)
                            .postValue(folderNavigations[position])
                    }
                }
            bookPop?.selectPosition(0)
        }
        bookPop?.let { pop ->
            pop.setData(filterNames, pop.getSelectedPosition())
            pop.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            pop.showPopupWindow(binding.clBookType)
        }
    }

    /**
     * Grades are fetched only while the cached list is empty. Later taps reuse it and go straight
     * to the popup, and a tap made while a fetch is running returns here.
     */
    private fun requestGrades() {
        if (gradeJob.isJobActive()) {
            return
        }
        // The work runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed; a failure goes to the second lambda, which shows an error toast.
        gradeJob = launchWithCatch(viewLifecycleOwner.lifecycleScope, {
            if (gradeBeans.isEmpty()) {
                gradeBeans = HttpProxy.getSchoolTextbookGrades().toMutableList()
                val bean = ShareSchoolTextbookBean("", "全部年级", "")
                // The placeholder is inserted after the fetch so the server list starts at
                // position 1.
                gradeBeans.add(0, bean)
                gradeNames.clear()
                gradeBeans.forEach {
                    gradeNames.add(it.name)
                }
            }
            showGradePop(true)
            setVisible(binding.stvGrade)
            setVisible(binding.stvSubject)
        }, {
            ToastUtils.showError(it)
        })
    }

    /**
     * Subjects depend on topicFilter.gradeCode, which is empty while "all grades" is selected; the
     * cache is dropped whenever a new grade is picked.
     */
    private fun requestSubjects() {
        if (subjectJob.isJobActive()) {
            return
        }
        subjectJob = launchWithCatch(viewLifecycleOwner.lifecycleScope, {
            if (subjectBeans.isEmpty()) {
                subjectBeans =
                    ResCourseAPI.getSchoolTextSubjectList2(topicFilter.gradeCode).toMutableList()
                val subject = TopicBean.Subject()
                subject.name = "全部学科"
                subjectBeans.add(0, subject)
                subjectNames.clear()
                subjectBeans.forEach {
                    subjectNames.add(it.name)
                }
            }

            // The popup is shown only after the list is ready, so it never opens on stale or empty
            // data from this fetch.
            showSubjectPop(true)
            setVisible(binding.stvGrade)
            setVisible(binding.stvSubject)
        }, {
            ToastUtils.showError(it)
        })
    }

    /**
     * Grade and subject taps go through the request methods first, because their popups need the
     * fetched lists.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_book_type -> {
                showBookPop()
            }
            R.id.cl_school_type -> {
                showTypePop(true)
            }
            R.id.cl_grade -> {
                requestGrades()
            }
            R.id.cl_subject -> {
                requestSubjects()
            }
            R.id.cl_school_name -> {
                // Opens the chapter screen on the host activity's stack instead of showing a
                // popup.
                _mActivity.start(ResChapterFragment.newInstance())
            }
            else -> {
            }
        }
    }

    /**
     * The tag follows mSelectedType: 0 sends "Syn", 1 sends "Topic", and any other value sends an
     * empty tag.
     */
    private fun search(key: String) {
        val type = when (mSelectedType) {
            0 -> "Syn"
            1 -> "Topic"
            else -> ""
        }
        resourceViewModel.searchChange(type, key)
    }

    /**
     * Only types 0 and 1 switch the visible child; switching to type 1 also records a point
     * report.
     */
    private fun showFragment(type: Int) {
        var targetFragment: BaseFragment? = null
        when (type) {
            0 -> {
                targetFragment = fragments[0]
            }
            1 -> {
                targetFragment = fragments[1]
                PointNormal.save("0014")
            }
            else -> {

            }
        }
        targetFragment?.let { showHideFragment(it) }
    }

    /**
     * Closes the keyboard before the fragment leaves the foreground, so it is not left open over
     * the next screen.
     */
    override fun onPause() {
        hideSoftInput()
        super.onPause()
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    companion object Factory {
        fun newInstance(): SchoolResFragment {
            val args = Bundle()

            val fragment = SchoolResFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
