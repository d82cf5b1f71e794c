/*
 * Edits a topic's name, cover, grade and subject, then saves it and leaves the screen. initView
 * fills the form from the TopicModel argument, and onClick sends taps to the cover picker, the
 * grade and subject loaders, or the save. The grade and subject lists are fetched once and cached
 * with an "all" entry at index 0, and both popups look up the chosen item by its position in those
 * cached lists. Choosing a grade empties the subject cache, so the next subject tap fetches again
 * for that grade's code. Saving first uploads a cover picked on this screen, then sends the form
 * and pops the fragment.
 */
package com.brasavia.pptAssistant.resource.schoolres

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.model.TopicModel
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.databinding.FragmentEditTopicBinding
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.loadWithOptions
import com.drabelia.mkbase.oss.OssConfig
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Job

class TopicEditFragment : BaseFragment(R.layout.fragment_edit_topic), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentEditTopicBinding::class.java, this)
    /**
     * Built on first use. Item 0 opens PickerHelper.photoCrop and item 1 opens
     * PickerHelper.albumCrop, and either one passes the first returned path to setCover.
     */
    private val bottomSelectDialog by lazy {
        val actionItems = mutableListOf<ActionListDialog.ActionItem>()
        actionItems.add(ActionListDialog.ActionItem(R.string.dialog_image_select_from_photo))
        actionItems.add(ActionListDialog.ActionItem(R.string.dialog_image_select_from_album))
        ActionListDialog(requireContext(), { position, _ ->
            when (position) {
                0 -> PickerHelper.photoCrop { paths -> setCover(paths.first()) }
                1 -> PickerHelper.albumCrop { paths ->
                    setCover(paths.first())
                }
            }
        }, actionItems)
    }

    private var topicModel: TopicModel? = null
    /**
     * Holds either the model's stored thumbnail or a local path from setCover; coverIsLocal tells
     * saveTopic which one it is.
     */
    private var coverUrl: String = ""
    private var coverIsLocal = false

    // 年级选择
    private var gradePopup: SimplePopupMenu<String>? = null
    /**
     * Position in textbooks and gradeNames, where 0 is the "全部年级" entry that requestGrades
     * inserts.
     */
    private var gradeIndex = 0
    private var textbooks: MutableList<ShareSchoolTextbookBean> = mutableListOf()
    private var selectedTextbook: ShareSchoolTextbookBean? = null
    private val gradeNames = ArrayList<String>()

    // 科目选择
    private var subjectPopup: SimplePopupMenu<String>? = null
    private var subjectIndex = 0
    private var subjects: MutableList<TopicBean.Subject> = mutableListOf()
    private var selectedSubject: TopicBean.Subject? = null
    private val subjectNames = ArrayList<String>()

    override fun initView() {
        // The key must match the one newInstance writes.
        topicModel = arguments?.getParcelable("KEY_TOPIC_NAME") as? TopicModel
        topicModel?.let {
            binding.nameEdit.setText(it.title)
            // coverIsLocal stays false here, so saving without picking a new cover sends this
            // thumbnail unchanged.
            coverUrl = it.thumbnail

            Glide.with(binding.coverImage)
                .load(ApiUrls.resolveApiUrl(it.thumbnail))
                .centerCrop()
                .error(R.drawable.bg_default)
                .into(binding.coverImage)
        }
        binding.nameEdit.apply {
            clearFocus()
            // Assigning the array replaces any filters set before it, leaving emoji blocking and a
            // 50-character limit.
            filters = arrayOf(
                InputUtils.EmojiInputFilter(),
                InputUtils.MaxLengthFilter(50)
            )
        }
        binding.editHeader.setListener(this)
        binding.upText.setOnClickListener(this)
        binding.gradleLayout.setOnClickListener(this)
        binding.subjectLayout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressedSupport()
            }

            R.id.tv_right -> {
                saveTopic()
            }

            R.id.tv_up -> {
                showBottomSelectDialog()
            }

            R.id.cl_gradle -> {
                requestGrades()
            }

            R.id.cl_subject -> {
                requestSubjects()
            }
        }
    }

    private fun showGradePopup(show: Boolean) {
        // The popup and its click callback are made once; the callback indexes textbooks directly,
        // so textbooks must stay in the same order as gradeNames.
        if (gradePopup == null) {
            gradePopup = SimplePopupMenu.create(
                requireContext(),
                false,
                getDimen(R.dimen.dp_75)
            ) { position, _ ->
                gradePopup?.let {
                    it.selectPosition(position)
                    gradeIndex = position
                    binding.gradleText.text = textbooks[position].name
                    selectedTextbook = textbooks[position]

                    // Changing grade resets the subject to "all" and empties subjects, so
                    // requestSubjects refetches. For example, picking the grade at position 2
                    // makes the next subject tap call getSchoolTextSubjectList2 with
                    // textbooks[2].code.
                    subjectPopup?.selectPosition(0)
                    binding.subjectText.text = "全部学科"
                    selectedSubject = null
                    subjects.clear()
                }
            }
            gradePopup?.selectPosition(gradeIndex)
        }

        // Data is set again on every call, and the popup's current selection is kept as the
        // highlighted row.
        gradePopup?.let { popupMenu ->
            popupMenu.setData(
                gradeNames,
                popupMenu.getSelectedPosition()
            )
            popupMenu.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            // With show set to false only the data is refreshed.
            if (show) {
                popupMenu.showPopupWindow(binding.gradleText)
            }
        }
    }

    private fun showSubjectPopup(show: Boolean) {
        if (subjectPopup == null) {
            subjectPopup = SimplePopupMenu.create(
                requireContext(),
                false,
                getDimen(R.dimen.dp_100)
            ) { position, _ ->
                subjectPopup?.let {
                    it.selectPosition(position)
                    subjectIndex = position

                    // Position 0 is the placeholder Subject built in requestSubjects, named
                    // "全部学科".
                    selectedSubject = subjects[position]
                    binding.subjectText.text = subjects[position].name
                }
            }
            subjectPopup?.selectPosition(subjectIndex)
        }

        subjectPopup?.let { popupMenu ->
            popupMenu.setData(
                subjectNames,
                popupMenu.getSelectedPosition()
            )
            popupMenu.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (show) {
                popupMenu.showPopupWindow(binding.subjectText)
            }
        }
    }

    private var saveJob: Job? = null
    private fun saveTopic() {
        // A save that is still running swallows further taps, so one cover upload and one save
        // request run at a time.
        if (saveJob.isJobActive()) {
            return
        }
        // A cover that is empty or was not picked on this screen is saved as it is. A picked cover
        // is a local file path and is uploaded before the save.
        saveJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            if (!coverIsLocal || coverUrl.isEmpty()) {
                // 这里是网络地址不上传
            } else {
                // The object key is a fixed prefix, the formatted current date, the user id, the
                // school id, a unique id, and then f.png.
                val key = "aliba/resources/classroomeva/evatype/" + TimeUtils.formatDate("yyyy/MM/dd") + "/" +
                        UserInfo.getUserId() + "/" + UserInfo.getSchoolId() + "/" + NumberUtils.uniqueId() + "/f.png"
                OssHelper.uploadSuspend(key, coverUrl, "datedu", scope = this) { }
                // After the upload the remote address replaces the local path and coverIsLocal is
                // cleared. A later save, such as one after the empty-name check below, does not
                // upload the file again.
                coverUrl = OssConfig.getBaseUrl() + key
                coverIsLocal = false
            }

            LogUtils.debug("Url", coverUrl)
            val name = binding.nameEdit.text.toString()
            if (name.isEmpty()) {
                // The name is checked only after any upload. When no grade or subject is chosen,
                // the request gets empty ids with the "全部年级" and "全部学科" names, and it gets an
                // empty topic id when there is no model.
                ToastUtils.showToast("请输入专题名称！")
                return@launchWithCatch
            }
            val gradeId = selectedTextbook?.id ?: ""
            val gradeName = selectedTextbook?.name ?: "全部年级"
            val subjectId = selectedSubject?.id ?: ""
            val subjectName = selectedSubject?.name ?: "全部学科"

            ResCourseAPI.addOrEditThematic2(
                name,
                coverUrl,
                "",
                gradeId,
                gradeName,
                subjectId,
                subjectName,
                topicModel?.id ?: ""
            )
            MyResHelper.postToast("edit")
            pop()
        }, { handleError(it) })
    }

    private var gradeJob: Job? = null
    private fun requestGrades() {
        // The same guard as in saveTopic; failures here are shown with ToastUtils.showError, not
        // handleError.
        if (gradeJob.isJobActive()) {
            return
        }
        gradeJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            // 判断是否存在数据，如果存在直接使用
            if (textbooks.isNotEmpty()) {
                // Cached grades are shown without a new request; they stay for the whole life of
                // the fragment.
                showGradePopup(true)
                return@launchWithCatch
            }

            val result = HttpProxy.getSchoolTextbookGrades()
            textbooks = result.toMutableList()
            textbooks.add(0, ShareSchoolTextbookBean("", "全部年级", ""))
            gradeNames.clear()
            textbooks.forEach {
                // gradeNames is rebuilt from textbooks in the same order, so a popup position
                // points at the same entry in both lists.
                gradeNames.add(it.name)
            }
            showGradePopup(true)
        }, { ToastUtils.showError(it) })
    }

    private var subjectJob: Job? = null
    private fun requestSubjects() {
        // Same single-job guard as in requestGrades.
        if (subjectJob.isJobActive()) {
            return
        }
        subjectJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            // 判断是否存在数据，如果存在直接使用
            if (subjects.isNotEmpty()) {
                // The cache is emptied whenever a grade is chosen, so this path reuses only
                // subjects loaded for the current grade.
                showSubjectPopup(true)
                return@launchWithCatch
            }

            val result = ResCourseAPI.getSchoolTextSubjectList2(selectedTextbook?.code ?: "")
            subjects = result.toMutableList()
            val all = TopicBean.Subject()
            all.name = "全部学科"
            subjects.add(0, all)
            subjectNames.clear()
            subjects.forEach {
                // The subject list is requested with the chosen textbook's code, or an empty code
                // when nothing is chosen; names are copied in the same order as subjects.
                subjectNames.add(it.name)
            }
            showSubjectPopup(true)
        }, { ToastUtils.showError(it) })
    }

    private fun setCover(url: String?) {
        // A null path leaves the current cover and its flag unchanged.
        url ?: return
        coverUrl = url
        // Marks the path for upload on the next save.
        coverIsLocal = true
        binding.coverImage.loadWithOptions(url = coverUrl)
    }

    private fun showBottomSelectDialog() {
        // A dialog that is already open is dismissed and shown again, not stacked.
        if (bottomSelectDialog.isShowing) {
            bottomSelectDialog.dismiss()
        }
        bottomSelectDialog.show()
    }

    override fun lazyInit() {
        super.lazyInit()
    }

    companion object Factory {
        /**
         * Stores the model under the key that initView reads back as a parcelable.
         */
        fun newInstance(model: TopicModel): TopicEditFragment {
            val bundle = Bundle()
            val fragment = TopicEditFragment()
            bundle.putParcelable("KEY_TOPIC_NAME", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
