/*
 * Hosts the courseware screen around a shared CourseWareVM. On start, the user id from UserInfo is
 * pushed into the view model, and its observer calls userChange. A cached book with no bookCode
 * opens the book picker dialog, and errorData closes that dialog and shows the message as a toast.
 */
package com.brasavia.pptAssistant.courseware

import androidx.activity.viewModels
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.ToastUtils
import session2.UserInfo

class CourseWareActivity : BaseActivity(R.layout.activity_school_res, true, false) {
    companion object {


    }

    private val viewModel by viewModels<CourseWareVM>()

    private val bookDialog by lazy { SelectBookDialog(this, "选择教材") }

    override fun onStart() {
        super.onStart()
        // Assigning only on a real change stops the userId observer, and so userChange, from
        // firing each time the screen is shown again.
        if (viewModel.userId.value != UserInfo.getUserId()) {
            viewModel.userId.value = UserInfo.getUserId()
        }
    }

    override fun initView2() {
        // Skipping when the fragment already exists avoids adding a second root after the activity
        // is recreated.
        if (findFragment(CourseWareMainFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, CourseWareMainFragment())
        }
        viewModel.userId.observe(this) {
            viewModel.userChange()
        }
        viewModel.bookCache.observe(this) {
            if (it?.bookCode.isNullOrEmpty()) {
                bookDialog.showWithFiles()
            }
        }
        viewModel.errorData.observe(this) {
            bookDialog.dismiss()
            ToastUtils.show(it)
        }
    }
}
