/*
 * Shows class header rows and student rows, and keeps a shared list of chosen students in step
 * with taps on student rows. Tapping a header loads that class's students through getStudentList
 * the first time, then expands or collapses it. Tapping a student flips its isSelected flag and
 * adds it to or removes it from studentList, matched by classid and id. It then passes the whole
 * list to the SelectionListener.
 */
package com.brasavia.pptAssistant.specifystudent

import android.widget.ImageView
import api.ApiUrls
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.specifystudent.entity.ClassWithStudentEntity
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils

/**
 * 发送至班级下选择班级适配器
 *
 * @param data 班级信息列表
 * @param studentList 当前有效学生列表
 * @param allowModify 是否允许修改
 */
class SpecifyStudentAdapter(
    data: List<MultiItemEntity>,
    private val studentList: MutableList<CStudentEntity>,
    private val allowModify: Boolean
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Set through setSelectionListener; while it is null, selection changes are not reported.
     */
    private var selectionListener: SelectionListener? = null

    /**
     * convert casts by view type, so type 1 rows must be ClassWithStudentEntity and type 2 rows
     * must be CStudentEntity.
     */
    init {
        // 1: 班级头部, 2: 学生
        addItemType(1, LayoutIds.item_send_select_student_header)
        addItemType(2, LayoutIds.item_send_select_student_child)
    }

    override fun convert(helper: BaseViewHolder, itemEntity: MultiItemEntity) {
        if (helper.itemViewType == 1) {
            // The header text is the grade name followed by the class name, and the state icon
            // turns 180 degrees while the header is expanded.
            helper.setText(ViewIds.tv_name, (itemEntity as ClassWithStudentEntity).gradename + itemEntity.class_name)
                .setText(ViewIds.tv_count, "${itemEntity.student_count}人")
                .getView<ImageView>(ViewIds.iv_state).rotation = if (itemEntity.isExpanded) 180f else 0f
            helper.itemView.setOnClickListener { classView ->
                val adapterPosition = helper.adapterPosition
                // A class already chosen as a whole cannot be opened, so its students cannot be
                // toggled one by one.
                if (itemEntity.isSelected) {
                    ToastUtils.showToast("此班级已经选中")
                    return@setOnClickListener
                }
                // Null sub items mean the class has not been loaded yet, so the fetch both loads
                // the class and opens it.
                if (itemEntity.subItems == null) {
                    getStudentList(itemEntity, true, adapterPosition)
                } else {
                    if (itemEntity.isExpanded) {
                        collapse(adapterPosition)
                    } else {
                        // A loaded class with no students is not expanded, and the toast explains
                        // why.
                        if (itemEntity.subItems.size < 1) {
                            ToastUtils.showToast("当前班级没有学生")
                            return@setOnClickListener
                        }
                        expand(adapterPosition)
                    }
                }
            }
        } else if (helper.itemViewType == 2) {
            helper.setText(ViewIds.tv_name, (itemEntity as CStudentEntity).realname)
                .getView<ImageView>(ViewIds.iv_choose).isSelected = itemEntity.isSelected
            // Both branches set clickability because row views are reused for different students.
            if (!allowModify) {
                helper.itemView.isClickable = false
            } else {
                helper.itemView.isClickable = true
                helper.itemView.setOnClickListener { studentView ->
                    itemEntity.isSelected = !itemEntity.isSelected
                    notifyItemChanged(helper.adapterPosition)
                    run {
                        // Entries are matched by classid and id rather than by object, so a
                        // student is never added twice. For example, a student passed in from
                        // outside is shown selected when loaded; when tapped, it is found at its
                        // index and removed.
                        val index = studentList.indexOfFirst {
                            it.classid == itemEntity.classid && it.id == itemEntity.id
                        }
                        val contains = index >= 0
                        if (itemEntity.isSelected) {
                            if (!contains) {
                                studentList.add(itemEntity)
                            }
                        } else {
                            if (contains) {
                                studentList.removeAt(index)
                            }
                        }
                        selectionListener?.onSelectionChanged(studentList)
                    }
                }
            }
        }
    }

    /**
     * Returns the same mutable list given to the constructor, so callers also see later taps.
     */
    fun getSelectedStudents(): List<CStudentEntity> {
        return studentList
    }


    /**
     * Requests the students of classBean by its id. Each student is marked selected if the whole
     * class is selected or if the selection already holds the same classid and id, and it takes
     * the class schoolid. The result becomes the class's sub items. With isShow true, the header
     * at position is then expanded, or collapsed if it was open. An empty result shows a toast.
     */
    fun getStudentList(classBean: ClassWithStudentEntity, isShow: Boolean, position: Int) {
        MkHttp.get(ApiUrls.getStuListByClassId())
            .checkParam("classId", classBean.id)
            .asList(CStudentEntity::class.java)
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.applyResultCheck())
            .subscribe({ studentList ->
                studentList.forEach { student ->
                    student.isSelected = classBean.isSelected
                    student.schoolid = classBean.schoolid
                    // Inside this callback, studentList names the fetched list, so the shared
                    // selection is read through getSelectedStudents.
                    this@SpecifyStudentAdapter.getSelectedStudents().forEach { setStudent ->
                        if (setStudent.classid == student.classid && setStudent.id == student.id) {
                            student.isSelected = true
                        }
                    }
                }
                classBean.subItems = studentList
                if (isShow) {
                    if (classBean.isExpanded) {
                        collapse(position, true)
                    } else {
                        expand(position, false)
                    }
                }
                if (studentList.isEmpty()) {
                    ToastUtils.showToast("当前班级没有学生")
                }
            }, {
                it.handleError()
            })
            .isDisposed()
    }

    /**
     * 设置选中状态变化监听器
     */
    fun setSelectionListener(listener: SelectionListener) {
        this.selectionListener = listener
    }

    /**
     * 选中状态变化监听
     */
    interface SelectionListener {
        /**
         * 当选中状态发生变化时调用
         *
         * @param selectedStudents 当前选中的学生列表
         */
        fun onSelectionChanged(selectedStudents: List<CStudentEntity>)
    }
}
