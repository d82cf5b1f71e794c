/*
 * Shows a centered popup for picking students, who are grouped under expandable class headers in
 * ClassAdapter and mirrored as a chosen list in SelectedStudentAdapter. setClassData must be
 * called to fill and show it. A class's students are fetched only on the first tap of its header
 * and are then stored as that class's sub items. Each student's isSelected flag is the source of
 * truth: refreshSelectedCount rebuilds the chosen list from those flags, and the complete button
 * passes that list to the callback.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import api.ApiUrls
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogStudentSelectBinding
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.specifystudent.entity.ClassWithStudentEntity
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import razerdp.basepopup.BasePopupWindow
import ui.popup.PopupViewBinding

class SelectStudentDialog(
    context: Context,
    private val callback: (List<CStudentEntity>) -> Unit,
) : BasePopupWindow(context), View.OnClickListener {

    private val binding by PopupViewBinding(DialogStudentSelectBinding::class.java)
    private val selectedAdapter = SelectedStudentAdapter()
    private val classAdapter = ClassAdapter()
    /**
     * The adapter may show these class headers or a flat list of search results, so searches and
     * selection counts walk this list instead of the adapter.
     */
    private var classList = mutableListOf<ClassWithStudentEntity>()

    init {
        setPopupGravity(Gravity.CENTER)
        binding.searchView.setBackgroundResource(R.drawable.edt_bg)
        binding.completeButton.setOnClickListener(this)
        binding.searchView.setCallBack(
            {
                // Only classes whose students were already fetched are searched, and the query may
                // match anywhere in realname.
                val studentList = mutableListOf<MultiItemEntity>()
                classList.forEach { classItem ->
                    if (!classItem.subItems.isNullOrEmpty()) {
                        classItem.subItems.forEach { student ->
                            if (student.realname.contains(it)) {
                                studentList.add(student)
                            }
                        }
                    }
                }
                classAdapter.replaceData(studentList)
            },
            {
                // Expanded classes are first marked collapsed so that expand, which inserts
                // students only under a collapsed header, puts their rows back. Each index is
                // looked up again because earlier expansions push later headers down.
                val expandedClasses = classList.filter { classItem -> classItem.isExpanded }
                expandedClasses.forEach { classItem -> classItem.isExpanded = false }
                classAdapter.replaceData(classList)
                expandedClasses.forEach { classItem ->
                    classAdapter.expand(classAdapter.data.indexOf(classItem))
                }
            }
        )
        binding.selectedStudentView.adapter = selectedAdapter
        selectedAdapter.setOnItemClickListener { _, _, position ->
            val item = selectedAdapter.getItem(position) ?: return@setOnItemClickListener
            // Removing a chip clears the student's flag and refreshes the whole class list, since
            // the student's row position there is not known.
            selectedAdapter.remove(position)
            binding.studentCountView.text = "已选${selectedAdapter.data.size}人"
            item.isSelected = false
            classAdapter.notifyDataSetChanged()
        }
        // 班级/学生列表
        binding.studentListView.adapter = classAdapter
        classAdapter.setOnItemClickListener { _, _, position ->
            val item = classAdapter.getItem(position) ?: return@setOnItemClickListener
            // A class marked isSelected only shows a toast. Otherwise a null subItems list means
            // its students were never fetched, and an empty list leaves the header collapsed.
            if (item.itemType == ClassAdapter.TYPE_CLASS && item is ClassWithStudentEntity) {
                if (item.isSelected) {
                    ToastUtils.show("此班级已经选中")
                } else {
                    if (item.subItems == null) {
                        getStudentList(item, position)
                    } else {
                        if (item.isExpanded) {
                            classAdapter.collapse(position)
                        } else if (item.subItems.isNotEmpty()) {
                            classAdapter.expand(position)
                        }
                        // Redraws the header so its triangle rotation matches the new expanded
                        // state.
                        classAdapter.notifyItemChanged(position)
                    }
                }
            } else if (item.itemType == ClassAdapter.TYPE_STUDENT && item is CStudentEntity) {
                item.isSelected = !item.isSelected
                classAdapter.notifyItemChanged(position)
                // The chosen list is rebuilt from the flags rather than appended to, so a second
                // tap on a student removes it again.
                refreshSelectedCount()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSelectedCount() {
        // Walks classes and then students in list order, so chosen students appear grouped by
        // class rather than in tap order.
        val studentList = mutableListOf<CStudentEntity>()
        classList.forEach { tClass ->
            if (!tClass.subItems.isNullOrEmpty()) {
                tClass.subItems.forEach { tStu ->
                    if (tStu.isSelected) {
                        studentList.add(tStu)
                    }
                }
            }
        }
        selectedAdapter.replaceData(studentList)
        binding.studentCountView.text = "已选${selectedAdapter.data.size}人"
    }

    /**
     *  加载班级下的学生
     */
    @SuppressLint("CheckResult")
    fun getStudentList(classBean: ClassWithStudentEntity, position: Int) {
        // A second tap while a request is pending sends another request; whichever reply arrives
        // later finds subItems already set and is ignored.
        MkHttp.factory.request(ApiUrls.getStuListByClassId())
            .checkParam("classId", classBean.id)
            .asList(CStudentEntity::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ stuList: List<CStudentEntity> ->
                if (classBean.subItems != null) return@subscribe
                stuList.forEach {
                    it.schoolid = classBean.schoolid
                    it.class_name = classBean.class_name
                }
                // Sub items must be set before expand, which inserts them below the class row at
                // the position the class holds when the reply arrives.
                classBean.subItems = stuList
                // The index is -1 while search results fill the adapter; the students are then
                // stored but stay hidden until the classes are shown again.
                val index = classAdapter.data.indexOf(classBean)
                if (index >= 0) {
                    classAdapter.expand(index)
                }
            }, { handleError(it) })
    }

    fun setClassData(data: List<ClassWithStudentEntity>) {
        // Resetting isExpanded makes the list open collapsed. Students already fetched keep their
        // isSelected flags, and refreshSelectedCount turns these back into the chosen list.
        showPopupWindow()
        classList.clear()
        classList.addAll(data)
        classList.forEach {
            it.isExpanded = false
        }
        classAdapter.replaceData(classList)
        refreshSelectedCount()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_complete -> {
                // The callback receives the selected adapter's own data list.
                dismiss()
                callback(selectedAdapter.data)
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.dialog_student_select)


    class SelectedStudentAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(
        R.layout.item_share_selected_student
    ) {
        override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
            helper.setText(R.id.tv_student_name, item.realname)
                .setText(R.id.tv_class_name, "")
        }
    }

    class ClassAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

        init {
            addItemType(
                TYPE_CLASS,
                R.layout.item_courseware_select_student_header
            )
            addItemType(
                TYPE_STUDENT,
                R.layout.item_courseware_select_student_child
            )
        }

        /**
         * A header row shows grade, class and student count, and its triangle sits at 0 degrees
         * when expanded and 270 when collapsed. A student row's check view follows isSelected.
         */
        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            if (helper.itemViewType == TYPE_CLASS) {
                item as ClassWithStudentEntity
                helper.setText(
                    R.id.tv_name,
                    "${item.gradename}${item.class_name}  ${item.student_count}人"
                )
                val imageView = helper.getView<ImageView>(R.id.iv_triangle)
                imageView.rotation = if (item.isExpanded) 0f else 270f
            } else if (helper.itemViewType == TYPE_STUDENT) {
                item as CStudentEntity
                helper.getView<View>(R.id.iv_choose).isSelected = item.isSelected
                helper.setText(R.id.tv_name, item.realname)
            }
        }

        /**
         * Each item's itemType must equal one of these values so that addItemType in init can map
         * it to a layout.
         */
        companion object {
            const val TYPE_CLASS = 1
            const val TYPE_STUDENT = 2
        }
    }
}
