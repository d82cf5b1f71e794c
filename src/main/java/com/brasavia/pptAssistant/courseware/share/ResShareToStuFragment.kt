/*
 * Lets the user choose which classes and individual students receive shared resources, whether the
 * share is sent now or at a chosen time, and which of three scene tabs applies. Then it submits a
 * share record. initView builds the grouped class list, the listeners and the defaults (send now,
 * scene 1), and lazyInit loads the classes for the current subject. Choosing another subject
 * reloads the list. The state lives in the adapter's isSelected flags, in selectedStudents, in the
 * tag of the time label and in the isSelected state of the tabs. share() reads all of it back when
 * called through ResShareTarget.
 */
package com.brasavia.pptAssistant.courseware.share

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.clazz.ClassAPI
import com.brasavia.pptAssistant.clazz.send.SendSelectClassAdapter
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity
import com.brasavia.pptAssistant.courseware.dialog.SelectStudentDialog
import com.brasavia.pptAssistant.databinding.FragmentResourceShare2StuBinding
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.resourcelib.share_record.ShareFlag
import com.brasavia.pptAssistant.resourcelib.share_select.student.bean.ShareStudentRequestModel
import com.brasavia.pptAssistant.specifystudent.entity.ClassWithStudentEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import com.weikaiyun.fragmentation.SupportFragment
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import session2.UserInfo
import app.fenlelio.ui.SubjectSelectDialog
import app.timepicker.DateTimePickerDialog
import ui.binding.FragmentViewBinding
import java.util.Calendar
import java.util.Date

class ResShareToStuFragment : BaseFragment(R.layout.fragment_resource_share_2_stu), View.OnClickListener,
    ResShareTarget {
    companion object

    private val binding by FragmentViewBinding(FragmentResourceShare2StuBinding::class.java, this)
    private lateinit var mAdapter: SendSelectClassAdapter
    private var subjectModel: FenleLioModel? = null
    /**
     * Students picked one by one in the student dialog. When their whole class is selected, their
     * entries are removed, so the same class is never sent both as a class entry and as
     * per-student entries.
     */
    private val selectedStudents = mutableListOf<CStudentEntity>()
    /**
     * Holds the running class-list load, so that requestClassList can ignore calls while a load is
     * still active.
     */
    private var requestJob: Job? = null
    /**
     * Built on first use. The callback replaces the whole student selection with the dialog's
     * result instead of merging it, then refreshes the count label.
     */
    private val selectStudentDialog by lazy {
        SelectStudentDialog(requireContext()) { students ->
            selectedStudents.clear()
            selectedStudents.addAll(students)
            updateStudentCount()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateStudentCount() {
        binding.tvShareStudentCount.text = "添加指定学生(${selectedStudents.size}人)"
    }

    /**
     * Does nothing while a previous load is active or when no subject is set. The list type is "2"
     * for isBkLeader subjects and "1" otherwise, and the per-student row is hidden in the first
     * case.
     */
    private fun requestClassList(model: FenleLioModel?) {
        if (requestJob.isJobActive()) return
        if (model == null) return
        val type = if (model.isBkLeader()) "2" else "1"
        binding.tvShareStudentCount.setVisibilityState(!model.isBkLeader())
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list = ClassAPI.requestClassTypeList(model.subjectId, type, model.year, model.systemCode)
            mAdapter.replaceData(list)
            // Group rows come back collapsed after replaceData, so they are expanded to show their
            // class rows right away.
            mAdapter.expandAll()
        }, { it.handleError() }, finallyBlock = {
            if (binding.rvClassList != null) {
                // Runs after either success or failure, and attaches the empty-class view only
                // once.
                if (mAdapter.emptyView == null) {
                    mAdapter.setEmptyView(R.layout.view_notice_class_empty, binding.rvClassList)
                }
            }
        })
    }

    /**
     * A selected tab gets a light tinted fill, the main colour for text and no stroke. An
     * unselected tab gets a white fill, grey text and a 1dp stroke. share() reads the isSelected
     * value set here to decide the scene.
     */
    private fun updateTabStyle(view: SuperTextView, selected: Boolean) {
        view.isSelected = selected
        view.setSolid(if (selected) "#1A0198FE".parseColor() else Color.WHITE)
        view.setTextColor(if (selected) R.color.myMainColor.resColor() else "#6E798F".parseColor())
        view.setStrokeWidth(if (selected) 0F else R.dimen.dp_1.resDimen().toFloat())
    }

    private fun updateSubject(subject: FenleLioModel?) {
        this.subjectModel = subject
        binding.tvSelectSubject.text = subjectModel?.subjectNameAndType
    }

    /**
     * The earliest allowed time and the first time shown are both now plus 300000 ms, which is 5
     * minutes.
     */
    private fun showTimePicker() {
        val builder = DateTimePickerDialog.Builder(requireContext()).setTitle("选择发送时间")
        builder.setStartDate(Calendar.getInstance().apply {
            //大于5分钟
            time = Date(TimeUtils.nowDate().time + 5 * 60 * 1000)
        })
        val datePicker = builder.setSelectedDate(Calendar.getInstance().apply {
            //大于5分钟
            time = Date(TimeUtils.nowDate().time + 5 * 60 * 1000)
        }).setType(2).build()
        datePicker.setListener { date, _ ->
            val str = TimeUtils.formatDate(date, "yyyy-MM-dd HH:mm")
            binding.tvShareTime.text = str
            // The label shows minutes only, while the tag adds seconds. For example "2030-01-01
            // 09:30" becomes "2030-01-01 09:30:00", and share() sends that as lookTime.
            binding.tvShareTime.tag = "$str:00"
        }

        if (datePicker.isShowing) {
            datePicker.dismiss()
        }
        datePicker.show()
    }

    private fun showSubjectPicker() {
        // Returns without doing anything if the subject list has not been loaded yet. A pick both
        // stores the subject and reloads its classes.
        val subjectsRoom = FenleLioManger.subjectListLiveData.value ?: return
        val subjectSelectDialog = SubjectSelectDialog(requireContext(), {
            updateSubject(it)
            requestClassList(it)
        }, subjectsRoom)
        subjectSelectDialog.show()
        subjectSelectDialog.setSelectedId(subjectModel?.subjectIdAndYear)
    }

    private lateinit var scenesViews: List<SuperTextView>
    /**
     * The scene number starts at 1, so the tab at index scene - 1 is selected and the others are
     * cleared. For example, scene 2 selects only the middle tab.
     */
    private fun selectScene(scene: Int) {
        scenesViews.forEachIndexed { index, view ->
            updateTabStyle(view, index == scene - 1)
        }
    }

    private fun selectShareMode(atOnce: Boolean) {
        if (atOnce) {
            updateTabStyle(binding.stvShareAtOnce, true)
            updateTabStyle(binding.stvShareAtTime, false)
            binding.tvShareTime.setGone()
        } else {
            updateTabStyle(binding.stvShareAtOnce, false)
            updateTabStyle(binding.stvShareAtTime, true)
            // The label and tag are set to the current time before the picker opens. If the picker
            // is closed without a choice, the tag still holds a value for share().
            binding.tvShareTime.text = TimeUtils.formatNow("yyyy-MM-dd HH:mm")
            binding.tvShareTime.tag = TimeUtils.nowString()
            binding.tvShareTime.setVisible()
            showTimePicker()
        }
    }

    override fun initView() {
        updateSubject(FenleLioManger.selectedSubjectLiveData.value)
        binding.tvSelectSubject.text = subjectModel?.subjectNameAndType
        binding.tvSelectSubject.setOnClickListener(this)
        mAdapter = SendSelectClassAdapter(arrayListOf(), false, R.drawable.check_box_bule, false).apply {
            bindToRecyclerView(binding.rvClassList)
            // A tap flips the tapped row's isSelected. Item type 0 is a group row and type 1 is a
            // class row.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.run {
                    isSelected = !isSelected
                    when (itemType) {
                        0 -> {
                            (this as SelectableClassTypeEntity).run {
                                // A group copies its new state to every class below it. Any class
                                // that becomes selected loses its separately picked students.
                                subItems.forEach { clazz ->
                                    clazz.isSelected = isSelected
                                    if (clazz.isSelected) {
                                        selectedStudents.removeAll { s -> s.classid == clazz.id }
                                    }
                                }
                                notifyDataSetChanged()
                                updateStudentCount()
                            }
                        }
                        1 -> {
                            val clazz = this as SelectableClassEntity
                            val groupPosition = getParentPosition(clazz)
                            val group = getItem(groupPosition) ?: return@run
                            // A class tap recalculates its group's state, so the group shows as
                            // selected only when all of its children are selected.
                            group.isSelected = (group as SelectableClassTypeEntity).isChildrenAllSelected()
                            if (clazz.isSelected) {
                                selectedStudents.removeAll { it.classid == clazz.id }
                            }
                            notifyItemChanged(position)
                            notifyItemChanged(groupPosition)
                            updateStudentCount()
                        }
                    }
                }
            }
        }
        // Three columns, where only class rows take a single cell. Group rows and unknown
        // positions span all 3 cells, so classes sit three to a row under a full-width header.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val item = mAdapter.getItem(i)
                return if (item == null || item.itemType != 1) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        binding.rvClassList.layoutManager = gridLayoutManager
        updateStudentCount()
        binding.tvShareStudentCount.setOnClickListener(this)
        binding.stvShareAtOnce.setOnClickListener(this)
        binding.stvShareAtTime.setOnClickListener(this)
        binding.tvShareTime.setOnClickListener(this)

        scenesViews = listOf(binding.stvShareScenesBefore, binding.stvShareScenesIng, binding.stvShareScenesAfter)

        scenesViews.forEach {
            it.setOnClickListener(this)
        }

        // The defaults are sending now, which hides the time row, and the first scene tab.
        selectShareMode(true)
        selectScene(1)
    }

    /**
     * The class list is requested here rather than in initView, using the subject set from
     * selectedSubjectLiveData.
     */
    override fun lazyInit() {
        super.lazyInit()
        requestClassList(subjectModel)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_share_student_count -> {
                // Only class rows are passed to the dialog, each one wrapped as
                // ClassWithStudentEntity.
                selectStudentDialog.setClassData(mAdapter.data.filter { it.itemType == 1 && it is SelectableClassEntity }.map { ClassWithStudentEntity(it as SelectableClassEntity) })
            }

            R.id.stv_share_at_once -> {
                selectShareMode(true)
            }

            // Tapping the time label also resets the time to now and reopens the picker.
            R.id.stv_share_at_time, R.id.tv_share_time -> {
                selectShareMode(false)
            }

            R.id.stv_share_scenes_before -> {
                selectScene(1)
            }

            R.id.stv_share_scenes_ing -> {
                selectScene(2)
            }

            R.id.stv_share_scenes_after -> {
                selectScene(3)
            }

            R.id.tv_select_subject -> {
                showSubjectPicker()
            }
        }
    }

    private var shareDisposable: Disposable? = null

    override fun share(recordIds: String, type: Int) {
        // Ignores the call while a previous share request has not yet been disposed.
        if (shareDisposable.isNotDisposed()) return
        // 分享
        val createUserId = UserInfo.getUserId()
        // Each selected class row becomes one record with shareType 1 and no userId.
        val recordData = mAdapter.data.filter { it.itemType == 1 && it is SelectableClassEntity && it.isSelected }
            .map {
                ShareStudentRequestModel().run {
                    classId = (it as SelectableClassEntity).id
                    this.createUserId = createUserId
                    objectId = recordIds
                    this.type = type
                    shareType = 1
                    this
                }
            }.toMutableList()

        // Each separately picked student adds a record with shareType 2 and its own userId. For
        // example, 2 selected classes plus 3 students give 5 records.
        recordData.addAll(selectedStudents.map {
            ShareStudentRequestModel().apply {
                classId = it.classid
                this.createUserId = createUserId
                objectId = recordIds
                this.type = type
                userId = it.id
                shareType = 2
            }
        })

        if (recordData.isEmpty()) {
            ToastUtils.showShort("请先选择要分享的班级")
            return
        }

        // The time row is visible only in timed mode, so immediate sends use an empty lookTime.
        val lookTime = if (binding.tvShareTime.visibility == View.VISIBLE) {
            binding.tvShareTime.tag as String
        } else ""

        // The scene is taken from whichever tab is selected, giving "1", "2" or "3", and is empty
        // if no tab is selected.
        val scene = if (binding.stvShareScenesBefore.isSelected) {
            "1"
        } else if (binding.stvShareScenesIng.isSelected) {
            "2"
        } else if (binding.stvShareScenesAfter.isSelected) {
            "3"
        } else ""

        // isBkLeader subjects are sent with createType "1", and all others with "0".
        val createType = if (subjectModel?.isBkLeader() == true) "1" else "0"
        // shareType 1表示分享到班级，2表示分享到个人
        shareDisposable = MkHttp.request(ApiUrls.addShareRecord())
            .checkParam("objectId", recordIds)
            .checkParam("type", type)
            .checkParam("recordList", GsonUtil.toJson(recordData))
            .checkParam("userId", createUserId)
            .checkParam("shareAllClass", "-1")
            .checkParam("lookTime", lookTime)
            .checkParam("createType", createType)
            .checkParam("tag", scene)
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                // On success the user sees a toast, the parent fragment is popped and ShareFlag is
                // posted through EventBus.
                ToastUtils.showShort("分享成功")
                (parentFragment as? SupportFragment)?.pop()
                EventBus.getDefault().post(ShareFlag())
            }, {
                it.handleError()
            })
    }
}
