/*
 * Builds and sends a class notice made of text, up to nine images and one voice recording,
 * addressed to selected classes and/or individually chosen students, at once or at a scheduled
 * time. The draft lives in a NoticeContentModel restored from AppPrefs; the input box, image
 * adapter, record dialog and audio delete button all write into it as the user edits. Classes come
 * from ClassAPI for the current subject and sit in a two-level adapter of class-type headers and
 * classes, while individual students come back from SpecifyStudentFragment through
 * onFragmentResult. Sending uploads media through OssHelper into a copy of the draft, posts the
 * form, then clears the saved draft and closes; backing out with unsaved changes offers to save
 * the draft instead.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.app.Activity
import session2.UserInfo
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.FragmentViewBinding
import com.brasavia.camera.PickerHelper
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.audio.record.AudioRecordDialog
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.view.recyclerview.DecorationFactory
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.ClassAPI
import com.brasavia.pptAssistant.clazz.send.SendSelectClassAdapter
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.databinding.FragmentInteractiveNoticeCreateBinding
import com.brasavia.pptAssistant.interactive.notice.adapter.SendImgAdapter
import com.brasavia.pptAssistant.interactive.notice.model.NoticeContentModel
import com.brasavia.pptAssistant.interactive.viewmodel.InteractiveVm
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.specifystudent.SpecifyStudentFragment
import com.brasavia.pptAssistant.specifystudent.entity.ClassWithStudentEntity
import com.gyf.immersionbar.ImmersionBar
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isWorking
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setShown
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.visibleF
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import app.popup.showCommonPopupFromFragment
import rxhttp.toParser
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.UUID
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.fenlelio.ui.SubjectSelectDialog
import app.timepicker.DateTimePickerDialog
import top.zibin.luban.Luban
import api.ApiUrls

//发布通知
class NoticeCreateFragment : BaseFragment(R.layout.fragment_interactive_notice_create), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentInteractiveNoticeCreateBinding::class.java, this)

    /**
     * Scoped to the activity, so other screens in the same activity see the noticeListChanged flag
     * set after a successful send.
     */
    private val mViewModel by activityViewModels<InteractiveVm>()

    private lateinit var mImageAdapter: SendImgAdapter
    private lateinit var mAdapter: SendSelectClassAdapter
    /**
     * Both jobs act as guards: submitNotice and loadClassList return early while their job is
     * still running.
     */
    private var sendJob: Job? = null
    private var classLoadJob: Job? = null
    /**
     * Restored draft from AppPrefs; a failed or empty parse falls back to a new model. Images,
     * audio and video whose local files no longer exist are dropped, and audio length goes back to
     * 0 with its path, so the screen never binds a missing file.
     */
    private val contentModel by lazy {
        GsonUtil.fromJson(AppPrefs.getNotice(), NoticeContentModel::class.java)?.apply {
            //取草稿时，过滤本地已删除的图片
            val list = images.filter {
                FileUtils2.isFileExists(it)
            }
            images = ArrayList(list)
            if (!FileUtils2.isFileExists(audioPath)) {
                audioPath = ""
                audioLength = 0
            }
            if (!FileUtils2.isFileExists(videoPath)) {
                videoPath = ""
            }
        } ?: NoticeContentModel()
    }
    /**
     * Individually chosen students, sent as stuList. Whenever a whole class gets selected,
     * students whose classid matches that class are removed from here.
     */
    private val selectedStudents = mutableListOf<CStudentEntity>()
    /**
     * Set only through applySubject; supplies the preselected id in the subject picker, the
     * parameters of loadClassList and the subjectId of the send request (empty when null).
     */
    private var subjectModel: FenleLioModel? = null

    /**
     * Does nothing while the global subject list has not been loaded. A pick updates the label and
     * reloads the class list for that subject.
     */
    private fun showSubjectPicker() {
        val list = FenleLioManger.subjectListLiveData.value ?: return
        SubjectSelectDialog(requireContext(), SubjectSelectDialog.OnSubjectSelectListener {
            applySubject(it)
            loadClassList(it)
        }, list).apply {
            show()
            setSelectedId(subjectModel?.subjectIdAndYear)
        }
    }

    companion object {
        fun newInstance(): NoticeCreateFragment {
            return NoticeCreateFragment()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.onBackPressed()
            }
            R.id.iv_picture -> {
                openPicturePicker()
            }
            R.id.tv_send -> {
                submitNotice()
            }
            R.id.tv_student_count -> {
                // Every class under every type header goes in, selected or not, together with the
                // current student picks; request code 1 is the one onFragmentResult handles.
                val classList = mutableListOf<SelectableClassEntity>()
                mAdapter.data.forEach {
                    if (it.itemType == 0) {
                        val type = it as SelectableClassTypeEntity
                        classList.addAll(type.subItems)
                    }
                }
                hideSoftInput()
                startForResult(SpecifyStudentFragment.newInstance(classList, selectedStudents), 1)
            }
            R.id.iv_voice -> {
                // Only one recording per notice; a second one has to wait until the first is
                // deleted.
                if (!TextUtils.isEmpty(contentModel.audioPath)) {
                    ToastUtils.showShort("仅支持添加一条录音")
                    return
                }
                startVoiceRecord()
            }
            R.id.iv_delete_audio -> {
                // Playback is stopped before the view hides, and the path and length are cleared
                // so neither the draft nor the send carries the audio.
                AudioPlayManager.stop()
                binding.rlAudio.gone()
                contentModel.audioPath = ""
                contentModel.audioLength = 0
            }
            R.id.ll_send_time -> {
                showTimePicker(binding.tvSendTime.text.toString())
            }
            R.id.cl_send_select_subject ->showSubjectPicker()
        }
    }

    private fun openPicturePicker() {
        // The cap counts images already attached. The camera adds one image to the list, while the
        // album is given the current list as preselected and its result replaces the whole list,
        // so with 3 attached the album opens with those 3 ticked and a limit of 9.
        if (mImageAdapter.data.size >= 9) {
            ToastUtils.showShort("最多选择9张")
            return
        }
        hideSoftInput()
        requireContext().showBottomSelect(resIds = listOf(R.string.dialog_image_select_from_photo, R.string.dialog_image_select_from_album)) { which, _ ->
            when (which) {
                0 -> {
                    PickerHelper.takePhoto(listener = {
                        binding.rvSendImg.show()
                        mImageAdapter.addData(it)
                    })
                }
                1 -> {
                    PickerHelper.album(
                        maxCount = 9,
                        showCamera = false,
                        selected = mImageAdapter.data,
                        listener = {
                            binding.rvSendImg.show()
                            mImageAdapter.replaceData(it)
                        }
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun submitNotice() {
        // Repeated taps while an upload or request is running are ignored.
        if (sendJob.isWorking()) return
        if (contentModel.isEmpty()) {
            ToastUtils.showShort("请输入通知内容")
            return
        }
        hideSoftInput()
        // Keyed by class id so each class appears once; only the keys are sent, as the classes
        // field.
        val classList = HashMap<String, SelectableClassEntity>()
        var studentCount = 0
        mAdapter.data.forEach {
            if (it.itemType == 1) {
                val aClass = (it as SelectableClassEntity)
                if (aClass.isSelected) {
                    studentCount += aClass.studentCount
                    classList[aClass.id] = aClass
                }
            }
        }
        // Class checks apply only when no student was picked individually: no class selected gives
        // one toast, and selected classes whose studentCount adds up to 0 give another. With at
        // least one picked student, the notice can go out with no class at all.
        if (selectedStudents.isEmpty()) {
            if (classList.isEmpty()) {
                ToastUtils.showShort("请先选择班级或学生")
                return
            }
            if (studentCount < 1) {
                ToastUtils.showShort("所选班级暂无学生信息！")
                return
            }
        }
        // The label is the only record of the chosen time: showTimePicker writes either this text
        // or a "yyyy-MM-dd HH:mm" string, which becomes sendTime as is.
        val isSendNow = binding.tvSendTime.text.toString() == "立即发送"
        val sendTime = if (isSendNow) "" else binding.tvSendTime.text.toString()
        // Compared as text: a positive result means the current time string sorts after the chosen
        // one, so a time already passed is rejected.
        if (!isSendNow && TimeUtils.getNowTime().compareTo(sendTime) > 0) {
            ToastUtils.showShort("请选择未来的时间")
            return
        }
        CommonLoadView.showLoading("正在上传")
        // The keys go into a copy, so the draft keeps its local files for a send again.
        val sentModel = GsonUtil.fromJson(GsonUtil.toJson(contentModel), NoticeContentModel::class.java)
        // launchWithCatch runs the send block, reports any failure with showError, and always
        // closes the loading view. If an upload throws, the request is never posted and the saved
        // draft keeps its local paths.
        sendJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                withContext(Dispatchers.IO) {
                    // The copy's audio path is replaced by the uploaded object key, so the content
                    // JSON sent below carries the key. An example key is
                    // resource/mobile/interactive/audio/yyyy/MM/dd/<uuid>.<ext>.
                    if (contentModel.audioPath.isNotEmpty()) {
                        //上传文件
                        val audioPath = "resource/mobile/interactive/audio/${TimeUtils.getNowDate("yyyy/MM/dd")}/${UUID.randomUUID()}.${FileUtils2.getFileExtension(contentModel.audioPath)}"
                        OssHelper.uploadFile(audioPath, contentModel.audioPath)
                        sentModel.audioPath = audioPath
                    }
                    if (contentModel.images.isNotEmpty()) {
                        // Images are compressed first. The compressed files are uploaded, and the
                        // copy's image list becomes their keys in the same order.
                        val compressFileList = Luban.with(requireContext()).load(contentModel.images).get()
                        sentModel.images = compressFileList.map {
                            val imgPath = "resource/mobile/interactive/image/${TimeUtils.getNowDate("yyyy/MM/dd")}/${UUID.randomUUID()}.${FileUtils2.getFileExtension(it.absolutePath)}"
                            OssHelper.uploadFile(imgPath, it.absolutePath)
                            imgPath
                        }
                    }
                }
                // sendType is 1 for an immediate send with an empty sendTime, and 0 for a
                // scheduled send carrying the label text.
                val request = MkHttp.postForm(ApiUrls.teaSendNotice())
                    .add("teaId", UserInfo.getTeacherId())
                    .add("classes", GsonUtil.toJson(classList.keys))
                    .add("stuList", GsonUtil.toJson(selectedStudents))
                    .add("content", GsonUtil.toJson(sentModel))
                    .add("sendType", (if (isSendNow) 1 else 0).toString())
                    .add("sendTime", sendTime).add("subjectId", subjectModel?.subjectId ?: "")
                request.await<Any>()
                // Only reached after the request succeeds: notifies listeners of the list, clears
                // the saved draft and closes this screen.
                mViewModel.noticeListChanged.value = true
                AppPrefs.saveNotice("")
                pop()
            },
            { it.showError() },
            {
                CommonLoadView.dismissAll()
            }
        )

    }

    override fun initView() {
        with(binding) {
            //返回按钮
            rlTitle.findViewById<View>(R.id.iv_back)?.setOnClickListener(this@NoticeCreateFragment)
            //发送按钮
            tvSend.setOnClickListener(this@NoticeCreateFragment)

            llSendTime.setOnClickListener(this@NoticeCreateFragment)

            ivPicture.setOnClickListener(this@NoticeCreateFragment)

            // The adapter is built on a mutable copy that is also assigned back to the draft, so
            // as long as the adapter keeps the list it is given, adding, replacing or removing
            // images edits contentModel.images directly.
            mImageAdapter = SendImgAdapter(contentModel.images.toMutableList().also { contentModel.images = it }).apply {
                setOnItemChildClickListener { _, _, position ->
                    this.remove(position)
                }
                // Opens a full-screen browser over all attached images, starting at the tapped
                // one.
                setOnItemClickListener { _, _, position ->
                    ImageBrowseActivity.launch(
                        requireContext(),
                        MangoConfigModel(ArrayList(mImageAdapter.data.map { path ->
                            MultiplexImage(path)
                        }), position)
                    )
                }
            }
            rvSendImg.apply {
                isNestedScrollingEnabled = false
                adapter = mImageAdapter
                layoutManager = GridLayoutManager(requireContext(), 3)
                addItemDecoration(DecorationFactory.createGridDecoration(requireContext(), getDimenPx(R.dimen.dp_15)))
            }

            rvReceiveClass.apply {
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                // Starts empty; loadClassList fills it with headers (itemType 0) and their classes
                // (itemType 1).
                mAdapter = SendSelectClassAdapter(ArrayList(), false).apply {
                    setOnItemClickListener { _, _, position ->
                        val item = getItem(position) ?: return@setOnItemClickListener
                        // The tapped item flips first, and everything below is derived from its
                        // new state.
                        item.isSelected = !item.isSelected
                        hideSoftInput()
                        when (item.itemType) {
                            // A header pushes its state onto all its classes; each class that ends
                            // up selected loses its individually picked students, since the whole
                            // class now receives the notice.
                            0 -> {
                                val classType = item as SelectableClassTypeEntity
                                for (clazz in classType.subItems) {
                                    clazz.isSelected = classType.isSelected
                                    if (clazz.isSelected) {
                                        // 选中整个班级后，去掉该班级中单独指定的学生
                                        selectedStudents.removeAll { it.classid == clazz.id }
                                    }
                                }
                                notifyDataSetChanged()
                                updateStudentCount()
                            }
                            // A header counts as selected only when all its classes are: with 2 of
                            // 3 selected the header is off, and selecting the third turns it on.
                            1 -> {
                                val clazz = item as SelectableClassEntity
                                val parentPosition = getParentPosition(clazz)
                                val parent = getItem(parentPosition) ?: return@setOnItemClickListener
                                parent.isSelected = (parent as SelectableClassTypeEntity).isChildrenAllSelected()
                                if (clazz.isSelected) {
                                    selectedStudents.removeAll { it.classid == clazz.id }
                                }
                                notifyItemChanged(position)
                                notifyItemChanged(parentPosition)
                                updateStudentCount()
                            }
                        }
                    }
                    bindToRecyclerView(binding.rvReceiveClass)
                }
            }

            // Takes the globally selected subject as the starting one; its classes are loaded
            // later in lazyInit.
            applySubject(FenleLioManger.selectedSubjectLiveData.value)

            clSendSelectSubject.setOnClickListener(this@NoticeCreateFragment)

            tvStudentCount.setOnClickListener(this@NoticeCreateFragment)
            updateStudentCount()
            mAudioPlayView.setBackgroundResource(R.drawable.bg_notice_audio)

            ivDeleteAudio.setOnClickListener(this@NoticeCreateFragment)
            if (!TextUtils.isEmpty(contentModel.audioPath)) {
                rlAudio.show()
                // The draft stores seconds, the play view takes milliseconds, so 12 s binds as
                // 12000.
                mAudioPlayView.bind(contentModel.audioPath, contentModel.audioLength * 1000)
            }

            ivVoice.setOnClickListener(this@NoticeCreateFragment)
            edtNoticeInput.apply {
                // Input is capped at 500 characters and passed through the emoji filter.
                this.filters = arrayOf(
                    InputUtils.MaxLengthFilter(500),
                    InputUtils.EmojiInputFilter()
                )
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    // Each edit writes the trimmed text into the draft, which is what isEmpty, the
                    // send and the back-press comparison read.
                    override fun afterTextChanged(et: Editable?) {
                        contentModel.content = et.toString().trim()
                    }
                })
            }.setText(contentModel.content)
            // Status bar setup plus a keyboard listener; isAdded keeps the callback from touching
            // views once the fragment is detached.
            ImmersionBar.with(this@NoticeCreateFragment).statusBarDarkFont(
                true
            ).fitsSystemWindows(true).statusBarColor(
                R.color.myStatusBarColor
            ).keyboardEnable(true).setOnKeyboardListener { keyboardEnable, _ ->
                if (isAdded) {
                    Log.d(
                        "NoticeCreateFragment",
                        String.format("Keyboard is %s", if (keyboardEnable) "showing" else "hiding")
                    )
                    // 键盘弹出时隐藏发送按钮
                    tvSend.setShown(!keyboardEnable)
                }
            }.init()
        }
    }

    /**
     * A null subject clears the label and leaves subjectModel null, so no class list is requested
     * for it.
     */
    private fun applySubject(subjectInfo: FenleLioModel?) {
        this.subjectModel = subjectInfo
        binding.tvSelectSubject.text = subjectModel?.subjectNameAndType
    }


    /**
     * Returns without loading for a null subject. A call while a load is still running is dropped
     * rather than queued.
     */
    private fun loadClassList(subjectInfo: FenleLioModel?) {
        val info = subjectInfo ?: return
        val filterClassList = mutableSetOf<String>() //设置过滤班级id
        if (classLoadJob.isWorking()) return

        // Subjects where isBkLeader holds are requested with type "2" and hide the appoint-student
        // row; all others use "1" and show it.
        val manaType = if (info.isBkLeader()) "2" else "1"
        binding.llAppointStudent.visibleF(!info.isBkLeader(), false)
        // filterClassList is always empty when passed here. On success the list is replaced and
        // every header is expanded so classes are visible at once.
        classLoadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                val list = ClassAPI.requestClassTypeList(
                    info.subjectId,
                    manaType, info.year, info.systemCode, filterClassList.toList()
                )
                mAdapter.replaceData(list)
                mAdapter.expandAll()
            },
            { it.showError() },
            finallyBlock = {
                if (mAdapter.emptyView == null) {
                    // The empty view is attached once, after the first load attempt, whether it
                    // succeeded or failed.
                    mAdapter.setEmptyView(R.layout.view_notice_class_empty, binding.rvReceiveClass)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun updateStudentCount() {
        // Shows how many students were picked individually, not the total of the selected classes.
        binding.tvStudentCount.text = "指定学生(${selectedStudents.size}人)"
    }

    /**
     * Only request code 1 with RESULT_OK is handled. The student list is replaced entirely, while
     * class selection is copied by id only for classes present in the returned list; others keep
     * their state.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val studentStr = data?.getString("KEY_STUDENT_LIST")
                val classListStr = data?.getString("KEY_CLASS_LIST")
                //选中学生
                selectedStudents.clear()
                selectedStudents.addAll(GsonUtil.jsonToList(studentStr, CStudentEntity::class.java))
                updateStudentCount()

                //选中班级
                val classList = GsonUtil.jsonToList(classListStr, ClassWithStudentEntity::class.java).toList()
                mAdapter.data.forEach {
                    if (it.itemType == 1) {
                        val clazz = it as SelectableClassEntity
                        for (entity in classList) {
                            if (entity.id == clazz.id) {
                                clazz.isSelected = entity.isSelected
                            }
                        }
                        //更新父级
                        val parent = mAdapter.getItem(mAdapter.getParentPosition(it)) as SelectableClassTypeEntity?
                        if (parent != null) {
                            // Each class recomputes its header from all its siblings, so after the
                            // loop every header is on exactly when all its classes are.
                            parent.isSelected = parent.isChildrenAllSelected()
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Created on first use. A finished recording shows the play view and stores its path and
     * length in seconds in the draft.
     */
    private val mRecordDialog by lazy {
        AudioRecordDialog(requireContext(), object : AudioRecordDialog.RecordCallback {
            override fun onRecordFinished(time: Int, audioPath: String) {
                binding.rlAudio.show()
                binding.mAudioPlayView.bind(audioPath, time * 1000)
                contentModel.audioLength = time
                contentModel.audioPath = audioPath
            }
        })
    }

    private fun startVoiceRecord() {
        hideSoftInput()
        mRecordDialog.showPopupWindow()
    }

    /**
     * Runs after initView, so subjectModel already holds the initial subject when the class list
     * is requested.
     */
    override fun lazyInit() {
        super.lazyInit()

        loadClassList(subjectModel)
    }

    /**
     * Playback stops whenever the fragment is no longer visible.
     */
    override fun onInvisible() {
        super.onInvisible()
        AudioPlayManager.stop()
    }

    /**
     * While the record dialog is showing, back is always consumed, but the dialog only closes when
     * its state is 1. Otherwise the draft's JSON is compared with the saved one: non-empty content
     * that differs prompts to save, while empty content leaves at once and keeps whatever draft
     * was saved.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mRecordDialog.isShowing()) {
            if (mRecordDialog.state == 1) {
                mRecordDialog.dismiss()
            }
            return true
        }
        val model = GsonUtil.toJson(contentModel)
        if (!contentModel.isEmpty() && !TextUtils.equals(model, AppPrefs.getNotice())) {
            showExitConfirm(model)
            return true
        }
        hideSoftInput()
        return super.onBackPressedSupport()
    }

    /**
     * Both buttons close the screen: confirm stores the draft JSON captured at back press, cancel
     * clears the saved draft.
     */
    private fun showExitConfirm(model: String) {
        showCommonPopupFromFragment(content = "是否保存当前编辑内容？", confirmText = "保存并退出", cancelText = "不保存", onConfirm = {
            AppPrefs.saveNotice(model)
            pop()
        }, onCancel = {
            AppPrefs.saveNotice("")
            pop()
        })
    }

    /**
     * The picker opens at now plus 10 minutes and cannot go earlier than now. A picked time
     * already past by the time it is confirmed, such as 14:05 confirmed at 14:10, sets the label
     * to immediate send; otherwise it is formatted as "yyyy-MM-dd HH:mm" for sendTime.
     */
    private fun showTimePicker(text: String) {

        val pvTime = DateTimePickerDialog.Builder(
            requireContext()
        )
            .setTitle("选择发送时间")
            .setStartDate(Calendar.getInstance())
            .setSelectedDate(Calendar.getInstance().apply {
                add(Calendar.MINUTE, 10)
            }).build()
        pvTime.setListener { date, _ ->
            binding.tvSendTime.text =
                if (date.before(Date())) "立即发送" else TimeUtils.formatDate(date, "yyyy-MM-dd HH:mm")
        }
        if (pvTime.isShowing) {
            pvTime.dismiss()
        }
        pvTime.show()
    }
}
