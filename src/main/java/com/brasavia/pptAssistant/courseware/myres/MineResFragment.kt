/*
 * Shows the user's own resources in one of two modes chosen by MineVM.typeMode. Mode 0 shows the
 * chapter picker and copies the activity-wide cached book into MineVM.chapter, while any higher
 * mode shows the net disc view and copies its current resource type into MineVM.netDisc. Each
 * value becomes a state for the resource file view, which also receives download status and
 * refreshes on matching book events.
 */
package com.brasavia.pptAssistant.courseware.myres

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.StateChapter
import com.brasavia.pptAssistant.courseware.model.StateOnlyFile
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.databinding.FragmentMineResBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setVisibilityState
import model.book.BookCategory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.binding.FragmentViewBinding

class MineResFragment : BaseFragment(R.layout.fragment_mine_res) {
    /**
     * Activity scope shares the book cache with the host activity, while MineVM below lives only
     * as long as this fragment.
     */
    private val courseWareVM: CourseWareVM by activityViewModels()
    private val mineVM: MineVM by viewModels()
    private val binding by FragmentViewBinding(FragmentMineResBinding::class.java, this)
    override fun initView() {
        // Registering here lets subscribeJoinBookEvent receive BookCategory events from the
        // default bus.
        EventBus.getDefault().register(this)
        binding.mChapterSelectView.setViewModels(mineVM, courseWareVM)
        binding.mNetDiscView.setViewModel(mineVM)
        binding.mResourceFileView.setViewModel(mineVM, courseWareVM)
    }

    override fun observeData() {
        courseWareVM.bookCache.observe(this) { bookCache ->
            if (bookCache == null) {
                binding.mResourceFileView.showNetError()
                return@observe
            }
            if (bookCache.bookCode.isEmpty()) {
                binding.mResourceFileView.showEmptySelectBook()
                return@observe
            }
            binding.mChapterSelectView.jump2Chapter(bookCache)
        }
        mineVM.typeMode.observe(this) { typeMode ->
            binding.mChapterSelectView.setLeftPanelVisible(typeMode == 0)
            binding.mNetDiscView.setVisibilityState(typeMode > 0)
            binding.mNetDiscView.loadResources(typeMode, "MineRes")
            binding.mResourceFileView.setSearchHint(typeMode == 0)
            // Setting either value fires its observer below, so switching mode also resets the
            // file list state.
            if (typeMode == 0) {
                mineVM.chapter.value = courseWareVM.bookCache.value
            } else {
                mineVM.netDisc.value = binding.mNetDiscView.getCurNetResourceType()
            }
        }
        mineVM.chapter.observe(this) { bookCategory ->
            binding.mResourceFileView.setState(StateChapter(bookCategory))
        }
        // The second argument is true only when the resource type's ext is exactly "Whiteboard".
        mineVM.netDisc.observe(this) { netResourceType ->
            binding.mResourceFileView.setState(
                StateOnlyFile(netResourceType),
                netResourceType.ext == "Whiteboard"
            )
        }
        // Each emission of the stored downloads re-marks the download status in the list.
        DatabaseHolder.instance.getDownloadResourceDao().getAllResources()
            .observe(this) {
                binding.mResourceFileView.updateDownloadStatus(it)
            }
    }

    override fun onBackPressedSupport(): Boolean {
        // The file view's result decides whether this press is consumed.
        return binding.mResourceFileView.exitSelectMode()
    }

    // Refresh the list when the event concerns the book and catalogue currently shown
    @Subscribe
    fun subscribeJoinBookEvent(event: BookCategory) {
        if (mineVM.typeMode.value == 0 && courseWareVM.bookCache.value?.bookCode == event.bookCode && courseWareVM.bookCache.value?.cataCode == event.cateCode) {
            binding.mResourceFileView.onRefresh()
        }
    }
}
