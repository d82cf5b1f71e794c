/*
 * Shows a searchable list of schools handed in as arguments and records the tapped school in the
 * activity-scoped RegisterViewModel before moving to RegisterUserNameFragment. newInstance stores
 * the list as JSON, initView decodes it once into mSchoolList, and the search button and the
 * debounced text flow both call filterSchools. filterSchools always filters from the full
 * mSchoolList, never from the list already shown. The empty view reuses the city layout but
 * replaces its tip text with a school message.
 */
package com.drabelia.tchlogin.register

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.LayoutIds
import app.resources.StringRes2
import app.resources.ViewIds
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.textChangeFlow
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentSchoolSearchBinding
import com.drabelia.tchlogin.register.adapter.SchoolSearchAdapter
import com.drabelia.tchlogin.register.model.SchoolEntity
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import ui.binding.FragmentViewBinding

/**
 * Title:学校搜索界面
 */
class RegisterSearchSchoolFragment : BaseFullScreenFragment(), View.OnClickListener {

    companion object {
        /**
         * Serialized under "SCHOOL_LIST", the same key initView reads, so the two must stay in
         * step.
         */
        fun newInstance(schoolEntities: List<SchoolEntity>): RegisterSearchSchoolFragment {
            val fragment = RegisterSearchSchoolFragment()
            bundleOf(
                "SCHOOL_LIST" to GsonUtil.toJson(schoolEntities)
            ).run {
                fragment.arguments = this
            }
            return fragment
        }
    }

    /**
     * Scoped to the activity, so the school written here is visible to other fragments of the same
     * activity that use this view model.
     */
    private val viewModel: RegisterViewModel by activityViewModels()

    private val binding by FragmentViewBinding(FragmentSchoolSearchBinding::class.java, this)

    private lateinit var mAdapter: SchoolSearchAdapter
    private lateinit var mSchoolList: List<SchoolEntity>

    override fun getLayoutId(): Int = LayoutIds.fragment_school_search

    override fun initView() {

        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        binding.startSearch.setOnClickListener(this)

        mSchoolList = GsonUtil.fromJsonList(arguments?.getString("SCHOOL_LIST"), SchoolEntity::class.java)
        // Hands the adapter a separate ArrayList copy so mSchoolList keeps the unfiltered source.
        mAdapter = SchoolSearchAdapter(ArrayList(mSchoolList))
        binding.schoolList.layoutManager = LinearLayoutManager(context)
        binding.schoolList.adapter = mAdapter
        mAdapter.setEmptyView(createEmptyView())
        //学校选中事件
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Looks up an existing RegisterUserNameFragment instead of creating a new one.
            val fragment = findFragment(RegisterUserNameFragment::class.java)
            // If data holds no value, the safe call skips the assignment and the choice is not
            // stored.
            viewModel.data.value?.school = item
            start(fragment, 2)
        }

        //监听输入学校，自动搜索
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // drop(1) ignores the first emitted value, and debounce(1000) waits for a full second
            // with no typing, so quick keystrokes produce one filter call.
            binding.citySearch.editText
                .textChangeFlow()
                .drop(1)
                .debounce(1000)
                .collect {
                    //搜索
                    filterSchools()
                }
        })

    }

    @SuppressLint("InflateParams", "MissingInflatedId")
    fun createEmptyView(): View {
        val emptyView =
            layoutInflater.inflate(LayoutIds.layout_no_city, binding.schoolList, false)
        // The shared no-result layout has a city tip by default; this replaces it with the school
        // text.
        emptyView.findViewById<TextView>(ViewIds.tv_tip)
            .setText(StringRes2.register_search_school_empty)
        return emptyView
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.tv_start_search -> filterSchools()
        }
    }

    //过滤学校
    private fun filterSchools() {
        // Text that is null or only whitespace becomes empty and brings back the full list; " abc
        // " searches for "abc".
        val searchText = binding.citySearch.text?.trim()?.toString() ?: ""
        val newList = if (searchText.isEmpty()) {
            mSchoolList
        } else {
            // Case-sensitive substring test on name; no matches leaves the adapter empty, so its
            // empty view shows.
            mSchoolList.filter {
                it.name.contains(searchText)
            }
        }
        mAdapter.replaceData(newList)
    }

    /**
     * The keyboard is hidden first, then base handling runs; onVisible reverses this by showing it
     * after the base call.
     */
    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        showSoftInput(binding.citySearch.editText)
    }
}
