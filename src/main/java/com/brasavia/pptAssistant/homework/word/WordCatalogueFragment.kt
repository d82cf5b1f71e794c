/*
 * Shows the chapter tree of the word book held in the activity-scoped WordVM and lets the user
 * drill down into it. initView wires the clicks, builds the adapter and observes the book
 * LiveData. Each book it emits either opens the book picker, when its id is empty, or runs
 * loadCatalog, which fetches the catalogs, sets their depths through setTreeRank and hands them to
 * the adapter. Top-level rows expand or collapse, and deeper rows open WordSelectFragment.
 */
package com.brasavia.pptAssistant.homework.word

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentWordCatalogueBinding
import com.brasavia.pptAssistant.homework.word.adapter.WordChapterAdapter
import com.brasavia.pptAssistant.homework.word.model.Catalog
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

class WordCatalogueFragment : BaseFragment(LayoutIds.fragment_word_catalogue),View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentWordCatalogueBinding::class.java, this)

    /**
     * Scoped to the activity, so a book chosen in another fragment of the same activity reaches
     * this fragment's observer.
     */
    private val viewModel by activityViewModels<WordVM>()

    private var loadJob:Job?=null

    /**
     * Assigned in initView before the book observer is registered, so loadCatalog never touches it
     * uninitialised.
     */
    private lateinit var mAdapter: WordChapterAdapter

    companion object{
        fun newInstance(): WordCatalogueFragment {
            val args = Bundle()
            val fragment = WordCatalogueFragment()
            fragment.arguments = args
            return fragment
        }
    }



    private fun loadCatalog(bookId:String){
        // While a load is running, it is cancelled so only the latest book's catalogue is shown.
        if(loadJob.isJobActive()){
            loadJob?.cancel()
        }
        mAdapter.reset()
        // The job runs in the view lifecycle scope, so it ends with the view; any failure goes to
        // the second lambda and is shown as a toast instead of crashing.
        loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val catalogs = WordAPI.getBookCatalogs(bookId)
            catalogs.forEach {
                it.isSelected = false
                // Top chapters get rank 1, their sections rank 2, and sections' children rank 3,
                // which the click handler uses to decide between toggling and navigating.
                setTreeRank(it, 1)
            }
            mAdapter.replaceData(catalogs)
        },{
            ToastUtils.showError(it)
        })
    }

    // Assigns tree depth to each catalog and registers children as expandable sub items
    private fun setTreeRank(catalog: Catalog, rank:Int) {
        catalog.rank = rank
        catalog.child?.forEach {
            it.isSelected = false
            catalog.addSubItem(it)
            setTreeRank(it, rank+1)
        }
    }

    override fun initView() {
        binding.headerView.setListener(this)
        binding.selectsLayout.setOnClickListener(this)
        viewModel.loadPreview()
        mAdapter = WordChapterAdapter().apply {
            setShowAll(false)
            setOnItemClickListener { adapter, view, position ->
                val catalog = mAdapter.getItem(position) ?: return@setOnItemClickListener
                // Only depth-1 rows toggle on a row click; any deeper row records its id with
                // setKeyword and opens the selection screen with its name and id.
                if(catalog.rank==1){
                    if(catalog.isExpanded){
                        mAdapter.collapse(position)
                    }else{
                        mAdapter.expand(position)
                    }
                }else{
                    mAdapter.setKeyword(catalog.id)
                    _mActivity.start(WordSelectFragment.newInstance(catalog.name,catalog.id))
                }
            }

            // A child-view click toggles expansion whatever the row's depth.
            setOnItemChildClickListener{  adapter,view,position ->
                val catalog = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
                if(catalog.isExpanded){
                    mAdapter.collapse(position)
                }else{
                    mAdapter.expand(position)
                }
            }
        }
        binding.catalogList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false)
        binding.catalogList.adapter = mAdapter
        viewModel.getBookLiveData().observe(this){
            // An empty book_id means no book is chosen yet, so the user is sent to pick one
            // instead of loading a catalogue.
            if(it.book_id.isEmpty()){
              _mActivity.start(WordBookSelectFragment.newInstance())
            }else{
                binding.bookNameText.text = it.book_name
                loadCatalog(it.book_id)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        //初始化一次书册和习题包
        viewModel.loadWordCatch()
    }

    override fun onClick(v: View) {
        when(v.id){
            ViewIds.iv_back->{
               _mActivity.onBackPressedSupport()
            }
            ViewIds.ll_selects->{
                _mActivity.start(WordBookSelectFragment.newInstance())
            }
        }
    }
}
