/*
 * Shares resource records to a school catalog position picked in an embedded book selector.
 * initView hands the activity-scoped CourseWareVM to the selector, and lazyInit shows its chapter
 * level. share reads the selector's grade, subject, edition, book and chapter choices and posts
 * them with the record ids. It keeps the subscription so that repeat calls are dropped while it is
 * live. On success it pops the parent share screen and posts a ShareFlag event.
 */
package com.brasavia.pptAssistant.courseware.share

import androidx.fragment.app.activityViewModels
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentResourceShare2SchoolBinding
import com.brasavia.pptAssistant.resourcelib.share_record.ShareFlag
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportFragment
import api.ApiUrls
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import session2.UserInfo
import ui.binding.FragmentViewBinding

class ResShareToSchoolFragment : BaseFragment(R.layout.fragment_resource_share_2_school),
    ResShareTarget {
    private val binding by FragmentViewBinding(FragmentResourceShare2SchoolBinding::class.java, this)
    private val viewModel by activityViewModels<CourseWareVM>()
    /**
     * Holds the current request's subscription so share can ignore repeat taps while it is still
     * live.
     */
    private var shareDisposable: Disposable? = null

    override fun initView() {
        binding.mSelectBookView.setCourseWareVM(viewModel)
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.mSelectBookView.setChapterHidden(false)
    }

    override fun share(recordIds: String, type: Int) {
        // Keeps a double tap from sending the same share twice.
        if (shareDisposable.isNotDisposed()) return
        // Only the chapter selection is checked here; grade, subject, edition and book are not,
        // and they reach checkParam as null when unselected.
        if (binding.mSelectBookView.mChapterAdapter.selectedItem == null) {
            ToastUtils.show("请选择目标章节")
            return
        }
        // Work runs on the io scheduler and results come back on the main thread, so
        // onShareSuccess can safely show a toast and pop the fragment.
        val observable = MkHttp
            .create(ApiUrls.shareToSchool())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("resourceIds", recordIds)
            .checkParam("gradeId", binding.mSelectBookView.mGradeAdapter.selectedItem?.id)
            .checkParam("gradeCode", binding.mSelectBookView.mGradeAdapter.selectedItem?.code)
            .checkParam("gradeName", binding.mSelectBookView.mGradeAdapter.selectedItem?.name)
            .checkParam("subjectId", binding.mSelectBookView.mSubjectAdapter.selectedItem?.id)
            .checkParam("subjectName", binding.mSelectBookView.mSubjectAdapter.selectedItem?.name)
            .checkParam("subjectCode", binding.mSelectBookView.mSubjectAdapter.selectedItem?.code)
            .checkParam("editionCode", binding.mSelectBookView.mPublishAdapter.selectedItem?.code)
            .checkParam("editionName", binding.mSelectBookView.mPublishAdapter.selectedItem?.name)
            .checkParam("bookCode", binding.mSelectBookView.mBookAdapter.selectedItem?.code)
            .checkParam("bookName", binding.mSelectBookView.mBookAdapter.selectedItem?.name)
            .checkParam("catalogCode", binding.mSelectBookView.mChapterAdapter.selectedItem?.code)
            .checkParam("catalogName", binding.mSelectBookView.mChapterAdapter.selectedItem?.title)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
        // Errors go to handleError; shareDisposable is only set here, after every parameter has
        // been read.
        shareDisposable = observable.subscribe(this::onShareSuccess, { handleError(it) })
    }

    /**
     * Pops the enclosing share screen only when the parent is a SupportFragment, then posts
     * ShareFlag through EventBus for any subscribers.
     */
    private fun onShareSuccess(t: Any?) {
        ToastUtils.show("分享成功")
        (parentFragment as? SupportFragment)?.pop()
        EventBus.getDefault().post(ShareFlag())
    }
}
