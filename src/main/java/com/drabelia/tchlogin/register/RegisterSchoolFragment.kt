/*
 * Shows the schools of one district and lets the user pick one for registration. initView reads
 * the district id and title from the arguments, wires the lists and starts a single request that
 * returns up to 1000 schools; the result is sorted by pinyinFirst for the main list and reduced to
 * a sorted set of distinct first letters for the side index. Tapping a letter scrolls to the first
 * school with that letter. Tapping a school saves it in the shared RegisterViewModel, resets the
 * subject, and returns to a RegisterUserNameFragment already in the stack.
 */
package com.drabelia.tchlogin.register

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiUrls
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterSchoolBinding
import com.drabelia.tchlogin.register.adapter.LetterAdapter
import com.drabelia.tchlogin.register.adapter.SchoolAdapter
import com.drabelia.tchlogin.register.model.CLetterEntity
import com.drabelia.tchlogin.register.model.SchoolEntity
import com.drabelia.tchlogin.register.response.SchoolResponse
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import app.resources.LayoutIds
import app.resources.ViewIds
import ui.binding.FragmentViewBinding

class RegisterSchoolFragment : BaseFullScreenFragment(), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentRegisterSchoolBinding::class.java, this)
    /**
     * Holds the running request; loadSchools checks it to avoid starting a second one.
     */
    private var schoolRequest: Disposable? = null
    private val viewModel: RegisterViewModel by activityViewModels()

    private var title: String = ""
    private var districtId: String = ""
    private lateinit var schoolAdapter: SchoolAdapter
    private lateinit var letterAdapter: LetterAdapter

    companion object {
        /**
         * 学校界面
         *
         * @param districtId 地区id
         * @param title      地区名称
         */
        fun newInstance(
            districtId: String,
            title: String
        ) = RegisterSchoolFragment().apply {
            // The keys must match the ones read in initView, otherwise both values fall back to
            // "".
            arguments = bundleOf(
                "TITLE" to title,
                "DISTRICT_ID" to districtId
            )
        }
    }

    override fun getLayoutId() = LayoutIds.fragment_register_school

    override fun initView() {
        val backView: View? = findViewById(ViewIds.iv_back)
        backView?.setOnClickListener(this)
        val rightView: View? = findViewById(ViewIds.tv_right)
        rightView?.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        title = arguments?.getString("TITLE") ?: ""
        districtId = arguments?.getString("DISTRICT_ID") ?: ""
        binding.schoolCity.text = title
        val linearLayoutManager = LinearLayoutManager(context)
        binding.schoolList.layoutManager = linearLayoutManager
        schoolAdapter = SchoolAdapter()
        binding.schoolList.adapter = schoolAdapter
        // A tap does nothing when the item is missing or no RegisterUserNameFragment is found in
        // the stack; otherwise the school is stored and subject is reset to null on every pick.
        schoolAdapter.setOnItemClickListener { adapter, _, position ->
            val schoolEntity = schoolAdapter.getItem(position) ?: return@setOnItemClickListener
            findFragment(RegisterUserNameFragment::class.java)?.let {
                viewModel.data.value?.school = schoolEntity
                viewModel.data.value?.subject = null
                start(it, 2)
            }
        }
        binding.letterList.layoutManager = LinearLayoutManager(context)
        // The lambda refers to letterAdapter, which is assigned by this same statement, so it is
        // only read once a letter is tapped.
        letterAdapter = LetterAdapter { _, content ->
            letterAdapter.scrollToLetter(linearLayoutManager, binding.schoolList, findSchoolPosition(content))
        }
        binding.letterList.adapter = letterAdapter
        loadSchools()
    }

    /**
     * 查找首字母对应的第一个学校位置，找不到返回-1
     */
    private fun findSchoolPosition(schoolPinyin: String): Int {
        // Linear scan over the sorted data: for letters [A, B, B], "B" returns 1 and "C" returns
        // -1.
        var position = 0
        schoolAdapter.data.forEach {
            if (it.pinyinFirst == schoolPinyin) {
                return position
            }
            position++
        }
        return -1
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            ViewIds.iv_back -> {
                pop()
            }
            ViewIds.tv_right -> {
                start(RegisterHelpFragment())
            }
            ViewIds.rl_search -> {
                // Passes the current adapter list, which is empty if the request has not finished
                // yet.
                start(RegisterSearchSchoolFragment.newInstance(schoolAdapter.data))
            }
        }
    }

    /**
     * 请求学校列表数据
     */
    private fun loadSchools() {
        // Returns early while the previous request is still active.
        if (schoolRequest.isNotDisposed()) {
            return
        }
        // Fetches page 0 with pageSize 1000, so only the first 1000 schools of the district are
        // ever shown.
        schoolRequest = MkHttp.get(ApiUrls.zySchoolsUrl())
            .checkParam("regionCode", districtId)
            .checkParam("page", "0")
            .checkParam("pageSize", "1000")
            .asResponse(SchoolResponse.DataBean::class.java)
            .compose(RxTransformer.showLoading())
            .life(this)
            .subscribe({ result ->
                val data = result
                // sortedWith is stable, so schools sharing a first letter keep the server's order.
                schoolAdapter.replaceData(sortSchools(data.list))
                letterAdapter.replaceData(buildLetterEntries(data.list))
            }, {
                it.handleError()
            })
    }

    /**
     * 学校排序
     */
    private class PinyinComparator : Comparator<SchoolEntity> {
        override fun compare(o1: SchoolEntity, o2: SchoolEntity): Int = compareValues(o1.pinyinFirst, o2.pinyinFirst)
    }

    private fun sortSchools(schools: List<SchoolEntity>) = schools.sortedWith(PinyinComparator())

    /**
     * 字母按字母排序
     */
    private class LetterComparator : Comparator<CLetterEntity> {
        override fun compare(o1: CLetterEntity, o2: CLetterEntity): Int = compareValues(o1.letter, o2.letter)
    }

    /**
     * 生成学校右边英文列表
     */
    private fun buildLetterEntries(schools: List<SchoolEntity>): List<CLetterEntity> {
        val seen = HashSet<String>()
        // HashSet.add returns false for a letter already seen, so only the first school per letter
        // is kept: [B, A, B] becomes [B, A], then sorts to [A, B].
        val uniqueSchools = schools.filter { seen.add(it.pinyinFirst) }
        return uniqueSchools.map { CLetterEntity(it.pinyinFirst) }.sortedWith(LetterComparator())
    }
}
