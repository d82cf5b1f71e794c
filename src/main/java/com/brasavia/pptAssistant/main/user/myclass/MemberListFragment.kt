/*
 * Lists the students of the class selected in the activity-wide MyClassVM. Each change of
 * classEntity, and each pull-to-refresh, reloads the students for that class. The first list row
 * is a header that carries the student count, followed by one row per student.
 */
package com.brasavia.pptAssistant.main.user.myclass

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentClassMemberListBinding
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassMemberAdapter
import com.brasavia.pptAssistant.main.user.myclass.entity.CMemberEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.ItemHeader
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.FragmentViewBinding

/** The class page of the class screen: the students of the chosen class, sorted by pinyin. */
class MemberListFragment : BaseFragment(R.layout.fragment_class_member_list) {
    companion object {
        fun newInstance() = MemberListFragment()
    }

    private val binding by FragmentViewBinding(FragmentClassMemberListBinding::class.java, this)
    /**
     * Shared with the activity, so every fragment of the class screen sees the same selected
     * class.
     */
    private val viewModel: MyClassVM by activityViewModels()
    private val adapter = ClassMemberAdapter(ClassEntity())

    override fun initView() {
        binding.rvClassMemberList.layoutManager = LinearLayoutManager(context)
        binding.rvClassMemberList.adapter = adapter
        // A refresh with no class selected yet does nothing.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.classEntity.value?.let { load(it) } }
        viewModel.classEntity.observe(viewLifecycleOwner) { load(it) }
    }

    private fun load(classEntity: ClassEntity) {
        // The adapter learns the class before the students arrive, so rows bound in the meantime
        // already use the new class.
        adapter.setClassEntity(classEntity)
        lifecycleScope.launchWithCatch({
            val students = MkHttp.get(ApiUrls.getStuListByClassId())
                .checkParam("classId", classEntity.id)
                .await<List<CStudentEntity>>()
            // The header comes first and carries the total count, followed by the students ordered
            // by pinyin.
            val data = arrayListOf<MultiItemEntity>(ItemHeader(false, students.size))
            students.sortedBy { it.pinyin }.forEach { data.add(CMemberEntity(student = it)) }
            // The identity check drops the response when another class was selected while this
            // request ran, so an older reply cannot overwrite a newer list.
            if (viewModel.classEntity.value === classEntity) adapter.setNewData(data)
        }, catchBlock = {
            ToastUtils.showToast("网络错误，请检查网络后重试！")
        }, finallyBlock = {
            if (isAdded) binding.swipeRefreshLayout.isRefreshing = false
        })
    }
}
