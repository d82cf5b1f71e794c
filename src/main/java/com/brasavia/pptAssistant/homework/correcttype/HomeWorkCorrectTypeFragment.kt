/*
 * Lets the user pick one of three correction types for a homework and save it to the server. The
 * work id and starting type index arrive as fragment arguments. initView marks the item at that
 * index selected and routes row taps to selectType. Tapping the right header button sends the
 * school id, the work id and the selected index as the type. On success it posts a
 * CorrectTypeEvent and pops the fragment; on failure it only logs the error.
 */
package com.brasavia.pptAssistant.homework.correcttype

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import api.ApiUrls
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCorrectTypeBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.rxjava.rxlife.life
import com.drabelia.mkbase.ext.logThrowable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import session2.UserInfo
import ui.binding.FragmentViewBinding

class HomeWorkCorrectTypeFragment : BaseFragment(LayoutIds.fragment_home_work_correct_type),
    View.OnClickListener {
    companion object {
        /**
         * The argument keys written here must match the ones initialType and workId read back, or
         * those lazies throw on first use.
         */
        fun newInstance(
            workId: String,
            correctType: Int
        ): HomeWorkCorrectTypeFragment {
            return HomeWorkCorrectTypeFragment().apply {
                arguments = Bundle().apply {
                    putString("HOME_WORK_WORK_ID", workId)
                    putInt("HOME_WORK_CORRECT_TYPE", correctType)
                }
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkCorrectTypeBinding::class.java, this)
    /**
     * List order defines the type value: index 0 teacher, 1 class, 2 student, because the selected
     * index is what gets sent as the type. The list is lazy because TypeItem calls
     * requireContext(), so it must not be built before the fragment is attached.
     */
    private val mData by lazy {
        arrayListOf(
            TypeItem(
                ResourceStrings.home_work_correct_type_teacher,
                ResourceStrings.home_work_correct_type_teacher_detail
            ),
            TypeItem(ResourceStrings.home_work_correct_type_class, ResourceStrings.home_work_correct_type_class_detail),
            TypeItem(ResourceStrings.home_work_correct_type_student, ResourceStrings.home_work_correct_type_student_detail)
        )
    }
    /**
     * Throws if the argument is missing or not an Int; it is first read in initView.
     */
    private val initialType by lazy {
        this.arguments?.get("HOME_WORK_CORRECT_TYPE") as? Int
            ?: throw IllegalArgumentException("HOME_WORK_CORRECT_TYPE")
    }

    private val workId by lazy {
        this.arguments?.get("HOME_WORK_WORK_ID") as? String
            ?: throw IllegalArgumentException("HOME_WORK_WORK_ID")
    }

    private lateinit var mAdapter: TypeAdapter
    private var disposable: Disposable? = null

    override fun initView() {
        binding.headerView.setListener(this)
        // If initialType is outside 0..2, no row starts selected.
        mData.forEachIndexed { index, typeItem ->
            typeItem.selected = initialType == index
        }
        mAdapter = TypeAdapter(mData).also {
            it.setOnItemClickListener { _, _, position ->
                selectType(position)
            }
        }
        binding.recyclerView.adapter = mAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_right -> {
                val schoolId = UserInfo.getSchoolId()
                saveCorrectType(schoolId, workId, getSelectedIndex())
            }
            ViewIds.iv_back -> {
                pop()
            }
        }
    }

    /**
     * Single-choice selection, for example tapping position 2 clears rows 0 and 1, selects row 2,
     * then rebinds the whole list.
     */
    private fun selectType(index: Int) {
        mData.forEachIndexed { _index1, typeItem ->
            typeItem.selected = index == _index1
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the first selected index, or -1 when no row is selected; in that case "-1" would be
     * sent as the type.
     */
    private fun getSelectedIndex(): Int {
        mData.forEachIndexed { index, typeItem ->
            if (typeItem.selected) {
                return index
            }
        }
        return -1
    }

    /**
     * 保存批改方式
     */
    private fun saveCorrectType(schoolId: String, workId: String, type: Int) {
        // Ignores further taps while the previous request's Disposable is not yet disposed, so
        // repeated taps do not send duplicate saves.
        if (disposable.isNotDisposed()) {
            return
        }
        disposable = MkHttp.create(ApiUrls.setCorrectType())
            .checkParam("schoolId", schoolId)
            .checkParam("workId", workId)
            .checkParam("type", "$type")
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                // Listeners receive the new type before the fragment closes, so the screen
                // underneath can update its copy.
                EventBus.getDefault().post(CorrectTypeEvent(workId, type))
                pop()
            }, {
                logThrowable(it)
            })
    }

    private inner class TypeAdapter(data: List<TypeItem>) :
        BaseQuickAdapter<TypeItem, BaseViewHolder>(LayoutIds.item_home_work_correct_type, data) {

        /**
         * Binds both strings and copies item.selected onto the row view's selected state, which is
         * how the chosen row is shown.
         */
        override fun convert(helper: BaseViewHolder, item: TypeItem) {
            helper.setText(ViewIds.tv_name1, item.name1)
                .setText(ViewIds.tv_name2, item.name2)
                .itemView.isSelected = item.selected

        }
    }

    /**
     * Inner class so it can call requireContext(); both strings are resolved once, when the item
     * is constructed.
     */
    private inner class TypeItem(@StringRes name1Id:Int, @StringRes name2Id:Int){
        var name1 :String = requireContext().getString(name1Id)
        var name2 :String =requireContext().getString(name2Id)
        var selected = false
    }
}
