/*
 * Sets up a screen that reads a group count, a class id and a class name from the fragment
 * arguments, builds an editable list of groups and offers two ways to continue. GroupAllotAdapter
 * holds the GroupEntity list, and each row's TitleWatcher writes typed names back into those
 * entities. When either button is tapped, the adapter's current data is serialized to JSON and
 * passed to GroupManageFragment with mode 1 or 2. initView must run before onClick, because
 * mAdapter is lateinit.
 */
package com.brasavia.pptAssistant.evaluation.group

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.pptAssistant.databinding.FragmentGroupAllotMainBinding
import com.brasavia.pptAssistant.evaluation.group.adapter.GroupAllotAdapter
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.GsonUtil
import res.R
import ui.binding.FragmentViewBinding

/**
 * 类的介绍:分组大等级
 */
class GroupAllotMainFragment : BaseFragment(), View.OnClickListener {

    companion object {

    }

    private val binding by FragmentViewBinding(FragmentGroupAllotMainBinding::class.java, this)

    private lateinit var mAdapter: GroupAllotAdapter
    private var groupSize: Int = 0
    private var classId: String = ""
    private var className: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_group_allot_main

    override fun initView() {
        findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        binding.tvRandomGroup.setOnClickListener(this)
        binding.tvCustomGroup.setOnClickListener(this)
        // Missing arguments fall back to 0 and empty strings, and a size of 0 is passed to
        // GroupUtil.createGroups unchanged.
        groupSize = arguments?.getInt("GROUP_SIZE") ?: 0
        classId = arguments?.getString("CLASS_ID") ?: ""
        className = arguments?.getString("CLASS_NAME") ?: ""
        binding.rlTitle.setTitle(className)

        binding.rlGroupAllotMain.layoutManager = LinearLayoutManager(context)
        mAdapter = GroupAllotAdapter(GroupUtil.createGroups(groupSize))
        binding.rlGroupAllotMain.adapter = mAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                // The soft keyboard is hidden before going back, since the rows are text inputs
                // that may still hold focus.
                hideSoftInput()
                _mActivity.onBackPressed()
            }
            // The JSON is taken at tap time, so titles typed so far are included; the random
            // button passes mode 1.
            R.id.tv_random_group -> start(GroupManageFragment.newInstance(classId, className, 1, GsonUtil.toJson(mAdapter.data)))

            // The custom button sends the same snapshot with mode 2.
            R.id.tv_custom_group -> start(GroupManageFragment.newInstance(classId, className, 2, GsonUtil.toJson(mAdapter.data)))
        }
    }

}
