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
    /**
     * This is scoped to the activity, so the book and chapter selection state is shared with other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<CourseWareVM>()
    private var shareDisposable: Disposable? = null

    override fun initView() {
        binding.selectBookView.setViewModel(viewModel)
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.selectBookView.lazyLoad(false)
    }

    override fun share(recordIds: String, type: Int) {
        // While a request is still pending, further taps are ignored, so one share sends one
        // request.
        if (shareDisposable.isNotDisposed()) return
        // Only the chapter is checked here; grade, subject, edition and book are sent from
        // whatever their adapters currently hold.
        if (binding.selectBookView.mChapterAdapter.selected == null) {
            ToastUtils.show("请选择目标章节")
            return
        }
        val observable = MkHttp
            .create(ApiUrls.getShareToSchool())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("resourceIds", recordIds)
            .checkParam("gradeId", binding.selectBookView.mGradeAdapter.selected?.id)
            .checkParam("gradeCode", binding.selectBookView.mGradeAdapter.selected?.code)
            .checkParam("gradeName", binding.selectBookView.mGradeAdapter.selected?.name)
            .checkParam("subjectId", binding.selectBookView.mSubjectAdapter.selected?.id)
            .checkParam("subjectName", binding.selectBookView.mSubjectAdapter.selected?.name)
            .checkParam("subjectCode", binding.selectBookView.mSubjectAdapter.selected?.code)
            .checkParam("editionCode", binding.selectBookView.mPublishAdapter.selected?.code)
            .checkParam("editionName", binding.selectBookView.mPublishAdapter.selected?.name)
            .checkParam("bookCode", binding.selectBookView.mBookAdapter.selected?.code)
            .checkParam("bookName", binding.selectBookView.mBookAdapter.selected?.name)
            .checkParam("catalogCode", binding.selectBookView.mChapterAdapter.selected?.code)
            .checkParam("catalogName", binding.selectBookView.mChapterAdapter.selected?.title)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.io())
            .compose(RxSchedulers.main())
        // The disposable is kept so that the pending check above can see this request.
        shareDisposable = observable.subscribe(this::onShareSuccess, { handleError(it) })
    }

    /**
     * The enclosing share screen is popped before ShareFlag is posted to event listeners.
     */
    private fun onShareSuccess(t: Any?) {
        ToastUtils.show("分享成功")
        (parentFragment as? SupportFragment)?.pop()
        EventBus.getDefault().post(ShareFlag())
    }
}
