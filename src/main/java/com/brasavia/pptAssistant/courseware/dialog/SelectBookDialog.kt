/*
 * Lets the user pick a target book, and also a chapter when a callback is given, then either joins
 * files to that book or hands the choice back. The choice is read from selectBookView's grade,
 * subject, edition, book and chapter adapters, which work with the activity-scoped CourseWareVM.
 * showWithFiles opens the dialog with the files to act on, and confirm then branches on whether
 * callback is null. Without a callback, the chapter list is hidden and the files go to
 * MyResourceAPI, updating bookCache on success. With a callback, a chapter is required and the
 * bean plus the files go to the callback.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.DialogSelectBookBinding
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.Disposable
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow

class SelectBookDialog(
    context: Context,
    private val title: String,
    private val callback: (
        (ShareSchoolCacheBean, List<ResourceFile>) -> Unit
    )? = null,
) : BasePopupWindow(context),
    View.OnClickListener {

    private val binding by PopupViewBinding(DialogSelectBookBinding::class.java)
    /**
     * The context must be an AppCompatActivity or the cast throws. Because init reads this value,
     * that happens at construction, and the view model instance is shared with that activity.
     */
    private val viewModel by lazy { ViewModelProvider(context as AppCompatActivity).get(CourseWareVM::class.java) }
    /**
     * Holds the running join request; joinBook refuses to start another while it is not disposed.
     */
    private var disposable: Disposable? = null
    /**
     * Set by showWithFiles, and stays empty if confirm is reached without files having been
     * passed.
     */
    private var selectedFiles: List<ResourceFile> = listOf()

    init {
        setPopupGravity(Gravity.CENTER)
        binding.apply {
            topTitleText.text = title
            stvCancel.setOnClickListener(this@SelectBookDialog)
            stvConfirm.setOnClickListener(this@SelectBookDialog)
            selectBookView.setCourseWareVM(viewModel)
            // A load error in the picker closes the dialog and shows the message as a toast, or an
            // empty string when the message is null.
            selectBookView.setErrorCallback { errorMsg ->
                dismiss()
                ToastUtils.show(errorMsg.orEmpty())
            }
        }
    }

    private fun onBookSelected(bean: ShareSchoolCacheBean) {
        joinBook(bean)
    }

    /**
     * 加入目标教材
     */
    private fun joinBook(bean: ShareSchoolCacheBean) {
        if (disposable.isNotDisposed()) return
        val resourceList = selectedFiles.map { MyResHelper.toResFileModel(it) }
        // bookCache receives the chosen bean only after success. Errors go to handleError and
        // leave bookCache unchanged.
        MyResourceAPI.batchJoinResource2(4, resourceList.toMutableList(), bean)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                viewModel.bookCache.value = bean
            }) {
                handleError(it)
            }.let { disposable = it }
    }

    private fun hasNoCallback(): Boolean {
        return callback == null
    }

    fun showWithFiles(data: List<ResourceFile> = listOf()) {
        showPopupWindow()
        this.selectedFiles = data
        binding.selectBookView.setChapterHidden(hasNoCallback())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_cancel -> dismiss()
            // Without a callback, missing selections become empty strings rather than blocking the
            // confirm.
            R.id.stv_confirm -> if (hasNoCallback()) {
                dismiss()
                ShareSchoolCacheBean().apply {
                    gradeInfo = binding.selectBookView.mGradeAdapter.selectedItem?.toJson() ?: ""
                    subjectInfo =
                        binding.selectBookView.mSubjectAdapter.selectedItem?.toJson() ?: ""
                    editionInfo =
                        binding.selectBookView.mPublishAdapter.selectedItem?.toJson() ?: ""
                    bookCode = binding.selectBookView.mBookAdapter.selectedItem?.code ?: ""
                    bookName = binding.selectBookView.mBookAdapter.selectedItem?.name ?: ""
                    onBookSelected(this)
                }
            } else {
                // The dialog stays open until a chapter is chosen.
                if (binding.selectBookView.mChapterAdapter.selectedItem == null) {
                    ToastUtils.show("请选择目标章节")
                    return
                }
                dismiss()
                callback?.invoke(ShareSchoolCacheBean().apply {
                    gradeInfo = binding.selectBookView.mGradeAdapter.selectedItem?.toJson() ?: ""
                    subjectInfo =
                        binding.selectBookView.mSubjectAdapter.selectedItem?.toJson() ?: ""
                    editionInfo =
                        binding.selectBookView.mPublishAdapter.selectedItem?.toJson() ?: ""
                    // In this branch a missing book leaves bookCode and bookName at the bean's
                    // defaults instead of empty strings.
                    binding.selectBookView.mBookAdapter.selectedItem?.let {
                        bookCode = it.code
                        bookName = it.name
                    }
                    binding.selectBookView.mChapterAdapter.selectedItem?.let {
                        cataName = it.title
                        cataCode = it.code
                    }
                    fullName =
                        binding.selectBookView.mChapterAdapter.selectedItem?.fullTitle ?: ""
                }, selectedFiles)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_select_book)
    }
}
