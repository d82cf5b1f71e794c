/*
 * Shows a searchable list of regions handed in as arguments and opens a district screen for the
 * tapped entry. newInstance stores the list as JSON, initView decodes it once into mCityList, and
 * both the search button and the debounced text flow call filterCities. filterCities rebuilds the
 * shown list from mCityList each time, so earlier filters never narrow later ones.
 */
package com.drabelia.tchlogin.register

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.LayoutIds
import app.resources.ViewIds
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.textChangeFlow
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentCitySearchBinding
import com.drabelia.tchlogin.register.adapter.CitySearchAdapter
import com.drabelia.tchlogin.register.model.RegionalEntity
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import ui.binding.FragmentViewBinding

/**
 * Title:城市搜索界面
 */
class RegisterSearchCityFragment : BaseFullScreenFragment(), View.OnClickListener {

    companion object {
        /**
         * The list travels as one JSON string under "REGIONAL_LIST"; initView reads it back with
         * the same key, so the two keys must match.
         */
        fun newInstance(cityEntitys: List<RegionalEntity>): RegisterSearchCityFragment {
            val fragment = RegisterSearchCityFragment()
            bundleOf(
                "REGIONAL_LIST" to GsonUtil.toJson(cityEntitys)
            ).run {
                fragment.arguments = this
            }
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentCitySearchBinding::class.java, this)

    private lateinit var mAdapter: CitySearchAdapter
    /**
     * Holds the full decoded list for the fragment's lifetime; each filter reads from it and never
     * writes to it.
     */
    private lateinit var mCityList: List<RegionalEntity>

    override fun getLayoutId(): Int = LayoutIds.fragment_city_search

    override fun initView() {

        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        binding.tvStartSearch.setOnClickListener(this)

        mCityList = GsonUtil.fromJsonList(arguments?.getString("REGIONAL_LIST"), RegionalEntity::class.java)
        // The adapter gets its own ArrayList copy, so changes to the adapter's data do not touch
        // mCityList.
        mAdapter = CitySearchAdapter(ArrayList(mCityList))
        binding.rlCityList.layoutManager = LinearLayoutManager(context)
        binding.rlCityList.adapter = mAdapter
        mAdapter.setEmptyView(createEmptyView())
        //城市选中事件
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Passes the tapped region's id and name on to the district screen.
            start(RegisterDistrictFragment.newInstance(item.id, item.areaName))
        }

        //监听输入城市，自动搜索
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // drop(1) skips the first value the flow emits. debounce(1000) waits for 1000 ms with
            // no new text: typing three letters quickly runs one filter a second after the last
            // key.
            binding.llCitySearch.editText
                .textChangeFlow()
                .drop(1)
                .debounce(1000)
                .collect {
                    //搜索
                    filterCities()
                }
        })

    }

    @SuppressLint("InflateParams")
    fun createEmptyView(): View {
        val emptyView =
            layoutInflater.inflate(LayoutIds.layout_no_city, binding.rlCityList, false)
        return emptyView
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.tv_start_search -> filterCities()
        }
    }

    //过滤城市
    private fun filterCities() {
        // Trimming means "  ab " searches for "ab". Text that is null or only spaces becomes
        // empty, which restores the whole list.
        val searchText = binding.llCitySearch.text?.trim()?.toString() ?: ""
        val newList = if (searchText.isEmpty()) {
            mCityList
        } else {
            // Case-sensitive substring match on areaName; when nothing matches, the adapter shows
            // the empty view set in initView.
            mCityList.filter {
                it.areaName.contains(searchText)
            }
        }
        mAdapter.replaceData(newList)
    }

    /**
     * Hides the keyboard before the base class handles the fragment becoming hidden.
     */
    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        showSoftInput(binding.llCitySearch.editText)
    }
}
