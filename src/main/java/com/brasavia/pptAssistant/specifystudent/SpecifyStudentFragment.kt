/*
 * Lets the user pick students from a set of classes and hands the picks back as a fragment result.
 * The class and student lists arrive as JSON strings in the arguments, written by newInstance and
 * read in initView. initView wraps each class as a header row and gives selectedStudents to
 * SpecifyStudentAdapter as the list it edits in place. lazyInit, which needs mAdapter from
 * initView, then opens the first class worth loading. Confirm writes both lists back as JSON under
 * the same keys and closes.
 */
package com.brasavia.pptAssistant.specifystudent

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.specifystudent.entity.ClassWithStudentEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import java.util.Locale

/**
 * 发送学生ppt班级下选择学生
 *
 */
class SpecifyStudentFragment : BaseFragment(LayoutIds.fragment_send_select_student),
    View.OnClickListener {
    /**
     * 选中学生统计view
     */
    private var countView: TextView? = null

    /**
     * 确定按钮
     */
    private var confirmView: TextView? = null

    /**
     * 班级学生列表
     */
    private val items = ArrayList<MultiItemEntity>()

    /**
     * 当前有效学生列表
     */
    private val selectedStudents = ArrayList<CStudentEntity>()

    /**
     * 是否允许修改选中学生
     */
    private var allowModify = true

    private lateinit var mAdapter: SpecifyStudentAdapter

    /**
     * 是否允许空学生
     */
    private var allowEmptyStudent = true

    override fun initView() {
        // Without arguments, both flags default to true and the two lists below default to empty.
        allowModify = arguments?.getBoolean(KEY_ALLOW_MODIFY) ?: true
        allowEmptyStudent = arguments?.getBoolean(KEY_ALLOW_EMPTY_STUDENT) ?: true
        val classList = arguments?.getString(KEY_CLASS_LIST)?.let {
            GsonUtil.jsonToList(it, SelectableClassEntity::class.java)
        } ?: ArrayList<SelectableClassEntity>().toList()
        val studentList = arguments?.getString(KEY_STUDENT_LIST)?.let {
            GsonUtil.jsonToList(it, CStudentEntity::class.java)
        } ?: ArrayList<CStudentEntity>().toList()
        items.addAll(classList.map { ClassWithStudentEntity(it) })
        // This is the same list the adapter edits, so after any tap it already holds the current
        // selection.
        selectedStudents.addAll(studentList)
        countView = findViewById<TextView>(ViewIds.tv_count)
        confirmView = findViewById<TextView>(ViewIds.tv_right)
        val rv = findViewById<RecyclerView>(ViewIds.rl_student_list) ?: return
        findViewById<View>(ViewIds.tv_left)?.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_right)?.setOnClickListener(this)
        mAdapter = SpecifyStudentAdapter(
            items,
            selectedStudents,
            allowModify
        )
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Headers span both grid columns and student rows take one each. For example, a header at
        // position 0 fills a row, and students at positions 1 and 2 share the next row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) == 1) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        mAdapter.setSelectionListener(object : SpecifyStudentAdapter.SelectionListener {
            override fun onSelectionChanged(selectedStudents: List<CStudentEntity>) {
                // With three students chosen, the counter reads 已选3人 and the confirm text takes
                // myMainColor; with none chosen, it uses text_black_3.
                countView?.text = String.format(Locale.CHINA, "已选%d人", selectedStudents.size)
                if (selectedStudents.isNotEmpty()) {
                    confirmView?.setTextColor(getResColor(ColorRes2.myMainColor))
                } else {
                    confirmView?.setTextColor(getResColor(ColorRes2.text_black_3))
                }
            }
        })
        rv.adapter = mAdapter
        rv.layoutManager = layoutManager
        // The listener fires only on a tap, so the starting count is set here once.
        countView?.text = String.format(Locale.CHINA, "已选%d人", selectedStudents.size)
    }

    /**
     * Opens the first class that has students and is not chosen as a whole; a class with
     * student_count 0, or one already selected, is passed over. Its index in items is used as the
     * adapter position.
     */
    override fun lazyInit() {
        super.lazyInit()
        // 加载第一个有学生且未整班选中的班级
        for ((index, entity) in items.withIndex()) {
            val clazz = entity as ClassWithStudentEntity
            if (clazz.student_count > 0 && !clazz.isSelected) {
                mAdapter.getStudentList(clazz, true, index)
                break
            }
        }
    }

    @Keep
    class Student(var id: String, var realname: String)

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_left -> {
                pop()
            }

            ViewIds.tv_right -> {
                // 检查是否允许空学生
                if (mAdapter.getSelectedStudents().isNotEmpty() || allowEmptyStudent) {
                    val selectedClasses = ArrayList<ClassWithStudentEntity>()
                    // Only type 1 rows, the class headers, are returned, whether or not each class
                    // is selected.
                    items.forEach {
                        if (it.itemType == 1) {
                            selectedClasses.add(it as ClassWithStudentEntity)
                        }
                    }
                    val data = Bundle()
                    data.putString(KEY_CLASS_LIST, GsonUtil.toJson(selectedClasses))
                    data.putString(KEY_STUDENT_LIST, GsonUtil.toJson(mAdapter.getSelectedStudents()))
                    // The result reuses the argument keys, with both lists serialized by GsonUtil.
                    setFragmentResult(Activity.RESULT_OK, data)
                    pop()
                } else {
                    ToastUtils.showToast("请选择至少一名学生")
                }
            }
        }
    }

    companion object {
        const val KEY_CLASS_LIST = "KEY_CLASS_LIST"
        const val KEY_STUDENT_LIST = "KEY_STUDENT_LIST"
        const val KEY_ALLOW_MODIFY = "KEY_ALLOW_MODIFY"
        const val KEY_ALLOW_EMPTY_STUDENT = "KEY_ALLOW_EMPTY_STUDENT"

        /**
         * 创建实例
         * @param classListJson 班级列表json
         * @param studentListJson 学生列表json
         * @param allowModify 是否允许修改选中学生
         * @param allowEmptyStudent 是否允许空学生
         */
        fun newInstance(
            classListJson: List<SelectableClassEntity>, studentListJson: List<CStudentEntity>,
            allowModify: Boolean = true, allowEmptyStudent: Boolean = true
        ): SpecifyStudentFragment =
            SpecifyStudentFragment().apply {
                // The lists travel as JSON strings that initView parses back with
                // GsonUtil.jsonToList.
                arguments = Bundle().apply {
                    putString(KEY_CLASS_LIST, GsonUtil.toJson(classListJson))
                    putString(KEY_STUDENT_LIST, GsonUtil.toJson(studentListJson))
                    putBoolean(KEY_ALLOW_MODIFY, allowModify)
                    putBoolean(KEY_ALLOW_EMPTY_STUDENT, allowEmptyStudent)
                }
            }
    }
}
