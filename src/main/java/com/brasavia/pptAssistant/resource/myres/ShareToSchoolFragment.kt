/*
 * Shares the resources chosen in the parent ShareSelectMainFragment to the school or the region,
 * under a textbook and catalogue node. On first visibility, the last chosen book is read from the
 * user's common cache. If no book is cached, the textbook picker opens; otherwise that book's
 * catalogue tree is loaded. The picker returns its choice through onFragmentResult, which loads
 * that book's catalogue. A catalogue tap writes the node into cacheBean, and share sends cacheBean
 * together with the resource ids. The three disposables each keep one request of their kind in
 * flight at a time.
 */
package com.brasavia.pptAssistant.resource.myres

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls as WebPath
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentShareToSchoolBinding
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.resource.adapter.ShareToSchoolAdapter
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resource.model.ShareToSchoolBean
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.ShareSchoolTextbookFragment
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import com.weikaiyun.fragmentation.SupportFragment
import io.reactivex.disposables.Disposable
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 分享到校本 / 区域：选择教材与章节后，把所选资源分享过去
 */
class ShareToSchoolFragment : BaseFragment(LayoutIds.fragment_share_to_school), View.OnClickListener {

    companion object {
        fun newInstance(isRegion: Boolean): ShareToSchoolFragment {
            val fragment = ShareToSchoolFragment()
            fragment.arguments = Bundle().apply { putBoolean("IS_REGION", isRegion) }
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentShareToSchoolBinding::class.java, this)
    private val mAdapter = ShareToSchoolAdapter()
    private var cacheBean: ShareSchoolCacheBean? = null
    /**
     * Read from the arguments; it picks the title, the picker request code and the share endpoint.
     */
    private var isRegion = false
    /**
     * Each disposable guards its own loader, which returns early while the previous request is not
     * yet disposed.
     */
    private var cacheDisposable: Disposable? = null
    private var catalogueDisposable: Disposable? = null
    private var shareDisposable: Disposable? = null

    override fun initView() {
        isRegion = arguments?.getBoolean("IS_REGION") ?: false
        binding.tvTitle.text = if (isRegion) "分享到区域" else "分享到校本"
        // The platform and type rows of the shared layout are not used on this page.
        binding.clChoosePlatform.visibility = View.GONE
        binding.clType.visibility = View.GONE
        binding.tvChangeTextbook.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.rvCatalogue.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCatalogue.adapter = mAdapter
        // A chosen row writes its code and titles into the cached book, which the share sends.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.getItem(position) ?: return@setOnItemClickListener
            mAdapter.setSelectedId(bean.id)
            cacheBean?.run {
                cataCode = bean.code
                cataName = bean.title
                fullName = bean.fullTitle
            }
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            // The row's child view toggles expansion in place, without changing the selected
            // catalogue node.
            if (bean.isExpanded) mAdapter.collapse(position) else mAdapter.expand(position)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { loadCommonCache() }
    }

    /**
     * The cache is read on first visibility, not in initView, so the picker cannot open for a page
     * the user has not reached.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadCommonCache()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_change_textbook -> openTextbookPicker()
            ViewIds.tv_send -> share()
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only results that match this page's own picker code, are OK and carry data are taken.
        if (requestCode == pickerCode() && resultCode == Activity.RESULT_OK && data != null) {
            // The picked book replaces cacheBean as a whole, and its catalogue is loaded next.
            cacheBean = data.getParcelable("KEY_TEXTBOOK_SELECTED")
            cacheBean?.run {
                binding.tvTextbookName.text = bookName
                loadBookCatalogue(bookCode)
            }
        }
    }

    private fun loadCommonCache() {
        if (cacheDisposable.isNotDisposed()) return
        cacheDisposable = MkHttp.get(WebPath.getCommonCatchList())
            .checkParam("uId", UserInfo.getUserId())
            .checkParam("appType", "113")
            .asResponse2(CommonCacheModel::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .life(this)
            .subscribe({ model: CommonCacheModel? ->
                if (!model?.catch_list.isNullOrEmpty()) {
                    cacheBean = GsonUtil.fromJson(model?.catch_list, ShareSchoolCacheBean::class.java) as ShareSchoolCacheBean?
                }
                val book = cacheBean
                // A missing book, or one with an empty name, shows the hint and opens the picker.
                // The spinner is stopped here because no catalogue request follows.
                if (book == null || book.bookName.isEmpty()) {
                    binding.tvTextbookName.text = getString(ResourceStrings.share_school_textbook_tint)
                    binding.swipeRefreshLayout.isRefreshing = false
                    openTextbookPicker()
                } else {
                    binding.tvTextbookName.text = book.bookName
                    loadBookCatalogue(book.bookCode)
                }
            }, {
                binding.swipeRefreshLayout.isRefreshing = false
                it.handleError()
            })
    }

    private fun loadBookCatalogue(bookCode: String) {
        // While a catalogue request is running, a call for any book, including a different one, is
        // dropped.
        if (catalogueDisposable.isNotDisposed()) return
        catalogueDisposable = MkHttp.get(WebPath.getSchoolTextbookBookCatalogue())
            .checkParam("bookCode", bookCode)
            .asList(ShareToSchoolBean::class.java)
            .map { list ->
                list.forEach { linkChildren(it) }
                list
            }
            .compose(RxSchedulers.switchSchedulers())
            .doFinally { binding.swipeRefreshLayout.isRefreshing = false }
            .life(this)
            .subscribe({ mAdapter.replaceData(it) }, { it.handleError() })
    }

    /**
     * Recurses through every depth: each child gets its parent and is registered as a sub item, so
     * the adapter can expand and collapse it.
     */
    private fun linkChildren(bean: ShareToSchoolBean) {
        for (sub in bean.children) {
            sub.parentEntity = bean
            bean.addSubItem(sub)
            linkChildren(sub)
        }
    }

    private fun share() {
        // A share already in progress blocks a second tap.
        if (shareDisposable.isNotDisposed()) return
        val book = cacheBean
        if (book == null) {
            ToastUtils.showToast("请先选择教材")
            return
        }
        // The ids come from the parent's JSON share model. If the parent is another type or the
        // JSON is empty, the list is null and an empty id string is sent.
        val shareModels = GsonUtil.jsonToList((parentFragment as? ShareSelectMainFragment)?.getShareModel(), ShareModel::class.java)
        val ids = shareModels?.joinToString(",") { it.resourceId } ?: ""
        // Grade, subject and edition are stored as JSON strings on the book. Any that fail to
        // parse are sent as empty strings.
        val grade = GsonUtil.fromJson(book.gradeInfo, ShareSchoolTextbookBean::class.java) as ShareSchoolTextbookBean?
        val subject = GsonUtil.fromJson(book.subjectInfo, ShareSchoolTextbookBean::class.java) as ShareSchoolTextbookBean?
        val edition = GsonUtil.fromJson(book.editionInfo, ShareSchoolTextbookBean::class.java) as ShareSchoolTextbookBean?
        shareDisposable = MkHttp.get(if (isRegion) WebPath.shareResourceToRegion() else WebPath.shareToSchool())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("resourceIds", ids)
            .checkParam("gradeId", grade?.id?.toString() ?: "")
            .checkParam("gradeCode", grade?.code ?: "")
            .checkParam("gradeName", grade?.name ?: "")
            .checkParam("subjectId", subject?.id?.toString() ?: "")
            .checkParam("subjectCode", subject?.code ?: "")
            .checkParam("subjectName", subject?.name ?: "")
            .checkParam("editionCode", edition?.code ?: "")
            .checkParam("editionName", edition?.name ?: "")
            .checkParam("bookCode", book.bookCode)
            .checkParam("bookName", book.bookName)
            .checkParam("catalogCode", book.cataCode)
            .checkParam("catalogName", book.cataName)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .subscribe({
                ToastUtils.showToast("分享成功")
                // A successful share closes the hosting activity.
                _mActivity.finish()
            }, { it.handleError() })
    }

    private fun openTextbookPicker() {
        (parentFragment as? SupportFragment)?.startForResult(ShareSchoolTextbookFragment.newInstance(cacheBean), pickerCode())
    }

    // The school and region pages sit side by side, so each has its own request code.
    private fun pickerCode() = if (isRegion) 3234 else 3233
}
