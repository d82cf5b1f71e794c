/*
 * Loads one student's details by id, shows them in editable and read-only fields, lets the user
 * pick a new avatar, and saves the edits. initView wires the clicks and calls getUserInfo, which
 * stores the fetched UserBean and fills the views through bindUserInfo. avatarUrl is shared state:
 * setAvatar writes it from either the server or the picker, and saveInfo reads it. Saving needs
 * userBean to be loaded first. A successful save refreshes the member list through the
 * activity-scoped view model and then pops this fragment.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brasavia.camera.PickerHelper
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.databinding.FragmentModifyStuBinding
import com.brasavia.pptAssistant.main.user.api.GroupAPI
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.oss.OssConfig
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import res.R
import ui.binding.FragmentViewBinding

/**
 * The layout is chosen once, at construction: the landscape layout in pad mode, otherwise the
 * normal one.
 */
class StuModifyFragment :
    BaseFragment(R.layout.fragment_modify_stu_land.takeIf { ScreenConfig.isPadMode() }
        ?: R.layout.fragment_modify_stu), View.OnClickListener {
    companion object {
        /**
         * The id is stored under "stuId", which the lazy stuId reads back; a missing argument
         * gives an empty id.
         */
        fun newInstance(id: String): StuModifyFragment {
            val bundle = Bundle()
            bundle.putString("stuId", id)
            return StuModifyFragment().apply {
                arguments = bundle
            }
        }
    }

    private val binding: FragmentModifyStuBinding by FragmentViewBinding(FragmentModifyStuBinding::class.java, this)
    // Scoped to the activity, so refreshPage reaches the same view model that the member list
    // uses.
    private val myClassVM: MyClassVM by activityViewModels()
    private val stuId: String by lazy {
        arguments?.get("stuId") as? String ?: ""
    }
    private var getUserInfoJob: Job? = null
    private var saveInfoJob: Job? = null
    private var userBean: UserBean? = null
    private val TAG = "StuModifyFragment"
    // Holds either a remote URL from the server or a local path from the picker; saveInfo tells
    // them apart by whether the text contains "https:".
    private var avatarUrl: String = ""
    // Positions 0 and 1 follow the order of the two action items. Only the first picked image is
    // used, and an empty result gives null, which setAvatar ignores.
    private val mBottomSelectDialog: ActionListDialog by lazy {
        ActionListDialog(
            requireContext(),
            ActionListDialog.ActionListener { position: Int, _: String? ->
                when (position) {
                    0 -> PickerHelper.takePhoto { images: List<String> -> setAvatar(images.firstOrNull()) }
                    1 -> PickerHelper.albumCrop { images: List<String> -> setAvatar(images.firstOrNull()) }
                }
            },
            arrayListOf(
                ActionListDialog.ActionItem(R.string.dialog_image_select_from_photo),
                ActionListDialog.ActionItem(R.string.dialog_image_select_from_album)
            )
        )
    }

    private fun getUserInfo() {
        // Returns early while the previous fetch job counts as active, so repeated calls don't
        // start a second request.
        if (getUserInfoJob.isJobActive()) {
            return
        }
        getUserInfoJob = lifecycleScope.launchWithCatch({
            userBean = GroupAPI.getUserInfoDetail2(stuId)
            bindUserInfo()
            LogUtils.info(TAG, "getUserInfo", userBean?.toJson())
        }, {
            LogUtils.error(TAG, "getUserInfo error", it.toJson())
            handleError(it)
        })
    }

    private fun bindUserInfo() {
        val bean = userBean ?: return
        setAvatar(bean.avatar)
        binding.edtStuName.setText(bean.realname)
        binding.edtUserName.setText(bean.user_name)
        // Empty values are shown as "--"; saveInfo turns a "--" exam number back into an empty
        // string.
        binding.tvPhoneName.text = when {
            TextUtils.isEmpty(bean.mobile) -> "--"
            else -> bean.mobile
        }
        binding.editStuNo.setText(bean.stuNo)
        binding.tvExamNo.text = when {
            TextUtils.isEmpty(bean.exam_no) -> "--"
            else -> bean.exam_no
        }
        binding.tvIdNo.text = when {
            TextUtils.isEmpty(bean.card_id) -> "--"
            else -> bean.card_id
        }
    }

    //保存数据
    private fun saveInfo() {
        if (saveInfoJob.isJobActive()) {
            return
        }
        // The id, school id and sex sent on save all come from userBean, so nothing is saved until
        // the fetch has succeeded.
        if (userBean == null) {
            return
        }
        saveInfoJob = lifecycleScope.launchWithCatch({
            // For example, if tvExamNo shows "--", examNo becomes "" rather than the literal
            // dashes.
            val examNo = if (binding.tvExamNo.text.toString() == "--") {
                ""
            } else {
                binding.tvExamNo.text.toString().trim()
            }
            val stuName = binding.edtStuName.text.toString().trim()
            val userName = binding.edtUserName.text.toString().trim()
            val stuNo = binding.editStuNo.text.toString().trim()
            // The check runs inside the coroutine, and returning from the lambda ends the job
            // without calling the API.
            if (TextUtils.isEmpty(stuName) || TextUtils.isEmpty(userName)) {
                ToastUtils.show("学生姓名和用户名不可为空")
                return@launchWithCatch
            }
            // A local (non-https) avatar path is uploaded first and replaced by its remote URL
            if (avatarUrl.isNotEmpty() && !avatarUrl.contains("https:")) {
                val date = TimeUtils.getNowString("yyyy/MM/dd")
                // The object key is built from today's date path, the user id and a random number,
                // with a fixed file name of f.png.
                val key = "aliba/avatar/$date/${userBean!!.id}/${NumberUtils.random()}/f.png"
                OssHelper.uploadSuspend(key, avatarUrl, "datedu", scope = this, onProgress = { })
                LogUtils.info(TAG, "saveInfo key", key, avatarUrl)
                // avatarUrl is overwritten with the remote address. If addStudent2 then fails, a
                // retry skips the upload because the address now contains "https:".
                avatarUrl = "${OssConfig.getBaseUrl()}$key"
            }
            val result = GroupAPI.addStudent2(
                avatarUrl,
                examNo,
                stuName,
                userName,
                userBean!!.id ?: "",
                userBean!!.schoolid ?: "",
                userBean!!.sex ?: "",
                stuNo
            )
            //刷新成员列表
            myClassVM.refreshPage("memberList")
            LogUtils.info(TAG, "saveInfo", result)
            //回退到上一层界面
            pop()
        }, {
            LogUtils.error(TAG, "saveInfo error", it.toJson())
            handleError(it)
        })
    }

    private fun setAvatar(url: String?) {
        // A null url leaves the current avatar unchanged, and a failed load shows the default
        // avatar image in a circle crop.
        val newUrl = url ?: return
        avatarUrl = newUrl
        Glide.with(requireContext()).load(avatarUrl).dontAnimate()
            .apply(RequestOptions().circleCrop().error(R.mipmap.home_avatar)).into(binding.ivHeader)
    }

    private fun showBottomSelectDialog() {
        // An already visible dialog is dismissed before show is called again.
        if (mBottomSelectDialog.isShowing) {
            mBottomSelectDialog.dismiss()
        }
        mBottomSelectDialog.show()
    }

    override fun initView() {
        binding.rlTitle.setListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.ivHeader.setOnClickListener(this)
        binding.tvChange.setOnClickListener(this)
        //获取学生信息
        getUserInfo()
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // iv_back comes from the title bar, which is given this listener in initView.
            R.id.iv_back -> pop()
            R.id.iv_header,
            R.id.tv_change -> showBottomSelectDialog()

            R.id.tv_submit -> saveInfo()
        }
    }
}
