/*
 * Hosts a HomeWorkListFragment, created with argument 2, in fl_container and filters it through a
 * hidden search bar. The right icon shows the bar and the keyboard. Submitting or cancelling a
 * search calls searchList, which hands the key to the child list. Cancelling also hides and clears
 * the bar, then searches with an empty key.
 */
package com.brasavia.pptAssistant.homework.list

import android.os.Bundle
import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkDraftBinding
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.drabelia.mkbase.base.BaseFragment
import ui.binding.FragmentViewBinding

/**
 * 草稿箱
 */
class HomeWorkDraftFragment : BaseFragment(LayoutIds.fragment_home_work_draft), HomeWorkSearchView.SearchListener,
    View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkDraftBinding::class.java, this)

    companion object {
        fun newInstance(): HomeWorkDraftFragment {
            // The bundle stays empty, so the fragment gets no arguments.
            val bundle = Bundle()
            val fragment = HomeWorkDraftFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onInvisible() {
        // The keyboard is hidden whenever the fragment becomes invisible, even if the search bar
        // is still showing.
        super.onInvisible()
        hideSoftInput()
    }

    override fun onCancel() {
        hideSoftInput()
        binding.searchBar.visibility = View.GONE
        binding.searchBar.edtInput.setText("")
        searchList("")
    }

    override fun onSearch(search: String) {
        hideSoftInput()
        searchList(search)
    }

    override fun initView() {
        // Both icons are looked up as nullable, so a layout that lacks either one just gets no
        // click handler for it.
        val back: View? = findViewById(ViewIds.iv_back)
        back?.setOnClickListener(this)
        val right: View? = findViewById(ViewIds.iv_right)
        right?.setOnClickListener(this)
        binding.searchBar.setSearchListener(this)
        loadRootFragment(ViewIds.fl_container, HomeWorkListFragment.newInstance(2))
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.iv_right -> {
                binding.searchBar.visibility = View.VISIBLE
                showSoftInput(binding.searchBar.edtInput)
            }
        }
    }

    fun searchList(key: String) {
        // If no HomeWorkListFragment child is found, the safe call skips the search.
        val fragment = findChildFragment(HomeWorkListFragment::class.java)
        fragment?.search(key)
    }
}
