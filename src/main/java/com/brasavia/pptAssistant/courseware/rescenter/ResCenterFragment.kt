/*
 * Hosts a two-tab resource screen: a ViewPager of child ResourceFragments (page 0 for sync
 * resources, page 1 for school resources), plus a chapter selector and a net-disc panel. initView
 * wires the tabs and pager, then asks CourseWareVM for the grade and subject lists. observeData
 * routes LiveData changes into the child fragments' ResourceFileViews. The activity-scoped
 * CourseWareVM supplies the cached book, while the fragment-scoped MineVM holds the type mode,
 * chapter and net-disc selection that set each child view's state. Child views are found by their
 * position in the child fragment list, so that order must match the tab indexes.
 */
package com.brasavia.pptAssistant.courseware.rescenter

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.StateChapter
import com.brasavia.pptAssistant.courseware.model.StateOnlyFile
import com.brasavia.pptAssistant.courseware.rescenter.adapter.ResCenterFragmentAdapter
import com.brasavia.pptAssistant.courseware.view.ResourceFileView
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.databinding.FragmentResCenterBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.addPageSelectedListener
import com.drabelia.mkbase.ext.toggleVisibility
import ui.binding.FragmentViewBinding

class ResCenterFragment : BaseFragment(R.layout.fragment_res_center), View.OnClickListener {
    private val courseWareVm: CourseWareVM by activityViewModels()
    private val mineVm: MineVM by viewModels()

    /**
     * Lists child fragments in fragment-manager order, giving null for any child that is not a
     * ResourceFragment. Before the children attach the list is empty, so callers' loops do
     * nothing.
     */
    private val resourceViews: List<ResourceFileView?>
        get() = childFragmentManager.fragments.map { it as? ResourceFragment }.map {
            it?.resourceFileView
        }
    /**
     * Position 1 is taken as the school tab; this is null when there are fewer than two children
     * or that child is not a ResourceFragment.
     */
    private val schoolResourceView: ResourceFileView?
        get() = (childFragmentManager.fragments.getOrNull(1) as? ResourceFragment)
            ?.resourceFileView

    private val binding: FragmentResCenterBinding by FragmentViewBinding(FragmentResCenterBinding::class.java, this)
    private var currentPage = 0
    /**
     * Index 0 gives FROM_SYNC and every other index gives FROM_SCHOOL, matching the order used by
     * resourceViews.
     */
    private fun getSourceTag(index: Int) = if (index == 0) "FROM_SYNC" else "FROM_SCHOOL"

    override fun initView() {
        binding.mChapterSelectView.setViewModels(mineVm, courseWareVm)
        binding.mNetDiscView.setViewModel(mineVm)
        binding.mChapterSelectView.showAllResources()
        binding.mNetDiscView.setAllResourceTitle()
        binding.tvSyncRes.setOnClickListener(this)
        binding.tvSchoolRes.setOnClickListener(this)
        binding.viewPager.adapter = ResCenterFragmentAdapter(childFragmentManager)
        binding.viewPager.addPageSelectedListener {
            selectTab(it)
        }
        selectTab(0)
        courseWareVm.getSchoolGradeList()
        courseWareVm.getSchoolSubjectList()
    }

    private fun selectTab(index: Int) {
        currentPage = 0
        // The net-disc panel shows only off the sync tab and only when the type mode is above
        // zero. For example, tab 1 with mode 2 shows it, while tab 0 hides it whatever the mode.
        binding.mNetDiscView.toggleVisibility(index != 0 && (mineVm.typeMode.value!!).toInt() > 0)
        binding.mChapterSelectView.setStudyItemsVisible(index != 0)
        binding.tvSyncRes.setBackgroundResource(if (index == 0) R.drawable.icon_two_left else 0)
        binding.tvSchoolRes.setBackgroundResource(if (index == 1) R.drawable.icon_two_right else 0)
    }

    override fun observeData() {
        // A null cache shows a network error and an empty book code shows the select-book prompt;
        // only a real book moves the chapter selector.
        courseWareVm.bookCache.observe(this) {
            if (it == null) {
                resourceViews.forEach { view -> view?.showNetError() }
            } else if (it.bookCode.isEmpty()) {
                resourceViews.forEach { view -> view?.showEmptySelectBook() }
            } else {
                binding.mChapterSelectView.jump2Chapter(it)
            }
        }

        mineVm.typeMode.observe(this) {
            resourceViews.forEach { view ->
                view?.bindViewModel(mineVm, courseWareVm, it)
            }
            schoolResourceView?.setMode(it)
            // The left panel appears only in mode 0, and the net-disc panel in any positive mode.
            binding.mChapterSelectView.setLeftPanelVisible(it == 0)
            binding.mNetDiscView.toggleVisibility(it > 0)
            binding.mNetDiscView.loadResources(it, "ResCenter")
            // Mode 0 reloads by the cached book chapter, mode 2 by the current net-disc type
            if (it == 0) {
                mineVm.chapter.value = courseWareVm.bookCache.value
            } else if (it == 2) {
                mineVm.netDisc.value = binding.mNetDiscView.getCurNetResourceType()
            }
        }

        mineVm.chapter.observe(this) { cache ->
            resourceViews.forEachIndexed { index, view ->
                view?.setState(StateChapter(cache, getSourceTag(index)))
            }
        }
        // Only the school view reacts; the flag passed along is true when the type's ext is
        // Whiteboard.
        mineVm.netDisc.observe(this) { type ->
            schoolResourceView?.setState(
                StateOnlyFile(type, "FROM_SCHOOL"),
                type.ext == "Whiteboard"
            )
        }
        // Each change to the stored download records is pushed to every child view so it can
        // refresh its download status.
        DatabaseHolder.instance.getDownloadResourceDao().getAllResources().observe(this) { data ->
            resourceViews.forEach { view ->
                view?.updateDownloadStatus(data)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sync_res -> binding.viewPager.currentItem = 0
            R.id.tv_school_res -> binding.viewPager.currentItem = 1
        }
    }
}
