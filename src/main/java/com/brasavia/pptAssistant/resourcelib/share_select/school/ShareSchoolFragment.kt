/*
 * Lets the user pick a textbook and one of its catalogue entries, then shares a resource to the
 * school under that choice. On the first lazy load or a pull-to-refresh it fetches the user's
 * cached selection, parses it into a ShareSchoolCacheBean, shows its book name and loads that
 * book's catalogue tree into the adapter. With no cached book it opens the textbook picker
 * instead. cacheBean is the shared state: the cache request and the picker result replace it,
 * catalogue loads and row taps overwrite its catalogue fields, and the send button reads it to
 * build the share request.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectMainFragment
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.ShareSchoolTextbookFragment
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorMessage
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

class ShareSchoolFragment : BaseFragment(LayoutIds.fragment_share_select_school), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private var textbookNameView: TextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Each request keeps its Disposable here, and its method returns early while that Disposable
     * is still live, so repeated taps or refreshes never start a second copy of the same request.
     */
    private var commonCacheDisposable: Disposable? = null
    private var bookCatalogueDisposable: Disposable? = null
    private var shareDisposable: Disposable? = null

    /**
     * Current textbook and catalogue choice. It stays null until the cache request returns a
     * non-empty list or the picker returns a result, and sharing is refused while it is null.
     */
    private var cacheBean: ShareSchoolCacheBean? = null
    private lateinit var mAdapter: ShareSchoolCatalogueAdapter

    /**
     * Created on first use in updateEmptyView and then reused, so every later load only changes
     * its text.
     */
    private var emptyView: CommonEmptyView? = null

    companion object {
        /**
         * Always attaches an empty Bundle, so the fragment starts with arguments present but no
         * keys in them.
         */
        fun createInstance(): ShareSchoolFragment {
            val fragment = ShareSchoolFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Wires the two buttons to onClick and builds the catalogue list. The adapter and its
     * listeners are set only when the RecyclerView is found.
     */
    override fun initView() {
        findViewById<View>(ViewIds.tv_change_textbook)?.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_send)?.setOnClickListener(this)
        textbookNameView = findViewById(ViewIds.tv_textbook_name)
        refreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        val catalogueRvView: RecyclerView = findViewById(ViewIds.rv_catalogue)
                ?: return
        catalogueRvView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = ShareSchoolCatalogueAdapter()
        catalogueRvView.adapter = mAdapter
        // A row tap highlights that row and copies its code, title and fullTitle into cacheBean.
        // When cacheBean is null, only the highlight changes.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.getItem(position) as ShareSchoolCatalogueBean? ?: return@setOnItemClickListener
            mAdapter.selectItem(position)
            cacheBean?.run {
                cataCode = bean.code
                cataName = bean.title
                fullName = bean.fullTitle
            }
        }
        // A tap on a row's child view toggles that node: it collapses if already expanded and
        // expands otherwise, using the sub-items linked by linkChildren.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val bean = mAdapter.getItem(position) as ShareSchoolCatalogueBean? ?: return@setOnItemChildClickListener
            if (bean.isExpanded) {
                mAdapter.collapse(position)
            } else {
                mAdapter.expand(position)
            }
        }
        refreshLayout!!.setOnRefreshListener(this)

    }

    /**
     * The first visible load starts the chain: cache, then catalogue.
     */
    override fun lazyInit() {
        super.lazyInit()
        loadCommonCache()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_change_textbook -> {
                openTextbookPicker()
            }
            ViewIds.tv_send -> {
                shareToSchool()
            }
            else -> {
            }
        }
    }

    /**
     * Handles the picker's reply; other request codes and cancelled or empty results leave the
     * current state untouched.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 3232: request code of the textbook picker
        if (requestCode == 3232) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker's bean replaces cacheBean whole. Its catalogue fields are then reset
                // by loadBookCatalogue, which selects row 0.
                cacheBean = data.getParcelable("KEY_TEXTBOOK_SELECTED")
                cacheBean?.run {
                    loadBookCatalogue(bookCode)
                    textbookNameView!!.text = bookName
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads from the cache rather than only the catalogue. The spinner is
     * cleared by the catalogue request's doFinally or by this request's error handler.
     */
    override fun onRefresh() {
        loadCommonCache()
    }

    /**
     * Fetches the stored selection for this user, then decides between showing the cached book and
     * asking for a new one.
     */
    private fun loadCommonCache() {
        if (commonCacheDisposable.isNotDisposed()) return
        val url = WebPath.getCommonCatchList()
        commonCacheDisposable =
                MkHttp.get(url)
                        .checkParam("uId", UserInfo.getUserId())
                        .checkParam("appType", "113")
                        .asResponse2(CommonCacheModel::class.java)
                        .compose(RxSchedulers.switchSchedulers())
                        .life(this)
                        .subscribe({ commonCacheModel: CommonCacheModel? ->
                            if (!commonCacheModel?.catch_list.isNullOrEmpty()) {
                                // The cache arrives as a JSON string and is parsed here. When
                                // catch_list is null or empty, cacheBean keeps whatever it held
                                // before, such as an earlier picker result.
                                cacheBean = GsonUtil.fromJson(commonCacheModel?.catch_list, ShareSchoolCacheBean::class.java) as ShareSchoolCacheBean?
                            }
                            // No usable book name means no usable selection: a hint replaces the
                            // name, the picker opens, and the list gets just the unrestricted
                            // entry.
                            if (cacheBean?.bookName.isNullOrEmpty()) {
                                textbookNameView!!.text = getString(ResourceStrings.share_school_textbook_tint)
                                openTextbookPicker()
                                loadBookCatalogue("")
                            } else {
                                cacheBean?.run {
                                    textbookNameView!!.text = bookName
                                    loadBookCatalogue(bookCode)
                                }
                            }
                        }, {
                            // Only the error path clears the spinner here; on success the
                            // follow-up catalogue request clears it.
                            refreshLayout!!.isRefreshing = false
                            updateEmptyView(it)
                        })
    }

    /**
     * Loads the catalogue tree for a book. An empty bookCode is allowed and yields a one-row list.
     */
    private fun loadBookCatalogue(bookCode: String) {
        if (bookCatalogueDisposable.isNotDisposed()) return
        val url = WebPath.getSchoolTextbookBookCatalogue()
        bookCatalogueDisposable =
                MkHttp.get(url)
                        .checkParam("bookCode", bookCode)
                        .asList(ShareSchoolCatalogueBean::class.java)
                        .map { list ->
                            // leading entry that stands for no catalogue restriction
                            val all = ShareSchoolCatalogueBean()
                            all.title = "不限"
                            all.code = ""
                            // With no book, the server list is dropped. The result is just the
                            // unrestricted entry with code "", so sharing sends an empty
                            // catalogCode.
                            if (bookCode.isEmpty()) {
                                val js = ArrayList<ShareSchoolCatalogueBean>()
                                js.add(all)
                                js
                            } else {
                                // A server list of, say, 3 chapters becomes 4 rows, with the
                                // unrestricted entry at index 0. Only top-level nodes are rows at
                                // first; children are linked below and shown through expand.
                                val result = list.toMutableList()
                                result.add(0, all)
                                for (bean in list) {
                                    linkChildren(bean!!)
                                }
                                result
                            }
                        }
                        .compose(RxSchedulers.switchSchedulers())
                        .doFinally { refreshLayout!!.isRefreshing = false }
                        .life(this)
                        .subscribe({

                            // Selecting row 0 here also copies its catalogue fields into the
                            // cached bean, so the share matches the highlighted row.
                            mAdapter.replaceData(it)
                            mAdapter.selectItem(0)
                            (mAdapter.getItem(0) as ShareSchoolCatalogueBean?)?.let { first ->
                                cacheBean?.run {
                                    cataCode = first.code
                                    cataName = first.title
                                    fullName = first.fullTitle
                                }
                            }
                            updateEmptyView(null)
                        }, {
                            updateEmptyView(it)
                        })
    }

    /**
     * Walks the tree depth-first, linking each child to its parent both ways. For A with children
     * B and C, where B has child D, the order is: B under A, D under B, then C under A. Nodes with
     * an empty children list end the recursion.
     */
    private fun linkChildren(bean: ShareSchoolCatalogueBean) {
        if (bean.children.isEmpty()) {
            return
        }
        for (sub in bean.children) {
            sub.parentEntity = bean
            bean.addSubItem(sub)
            linkChildren(sub)
        }
    }

    /**
     * A null error means a successful load, so the tip text is cleared; an error shows its
     * message. Both cases attach the same view to the adapter.
     */
    private fun updateEmptyView(e: Throwable?) {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        if (e == null) {
            emptyView?.setTipText("")
        } else {
            emptyView?.setErrorText(e.errorMessage())
        }
        mAdapter.setEmptyView(emptyView!!)
    }

    /**
     * Sends the current textbook and catalogue choice together with the resource id taken from the
     * parent's share model.
     */
    private fun shareToSchool() {
        if (shareDisposable != null && !shareDisposable!!.isDisposed) return
        var id = ""
        // The resource id comes only from a ShareSelectMainFragment parent, using the first entry
        // of its JSON list. Under any other parent an empty id is sent.
        if (parentFragment is ShareSelectMainFragment) {
            val resList = GsonUtil.jsonToList((parentFragment as ShareSelectMainFragment).getShareModel(), ShareModel::class.java)
            id = resList[0].resourceId
        }
        // Nothing is sent without a selection; the user is told to choose a textbook first.
        if (cacheBean == null) {
            ToastUtils.showToast("请先选择教材")
            return
        }
        // Grade, subject and edition are stored as JSON strings inside cacheBean. Any that parse
        // to null are sent as empty strings.
        val gradeInfo: ShareSchoolTextbookBean? = GsonUtil.fromJson(cacheBean!!.gradeInfo, ShareSchoolTextbookBean::class.java) as ShareSchoolTextbookBean?
        val subjectInfo: ShareSchoolTextbookBean? = GsonUtil.fromJson(cacheBean!!.subjectInfo, ShareSchoolTextbookBean::class.java) as ShareSchoolTextbookBean?
        val editionInfo: ShareSchoolTextbookBean? = GsonUtil.fromJson(cacheBean!!.editionInfo, ShareSchoolTextbookBean::class.java) as ShareSchoolTextbookBean?
        val url = WebPath.shareToSchool()
        // The response body is ignored (Any). Success only matters for closing the screen.
        shareDisposable =
                MkHttp.get(url)
                        .checkParam("userId", UserInfo.getUserId())
                        .checkParam("resourceIds", id)
                        .checkParam("gradeId", if (gradeInfo != null) gradeInfo!!.id.toString() + "" else "")
                        .checkParam("gradeCode", if (gradeInfo != null) gradeInfo!!.code else "")
                        .checkParam("gradeName", if (gradeInfo != null) gradeInfo!!.name else "")
                        .checkParam("subjectId", if (subjectInfo != null) subjectInfo!!.id.toString() + "" else "")
                        .checkParam("subjectName", if (subjectInfo != null) subjectInfo!!.name else "")
                        .checkParam("subjectCode", if (subjectInfo != null) subjectInfo!!.code else "")
                        .checkParam("editionCode", if (editionInfo != null) editionInfo!!.code.toString() + "" else "")
                        .checkParam("editionName", if (editionInfo != null) editionInfo!!.name else "")
                        .checkParam("bookCode", cacheBean!!.bookCode)
                        .checkParam("bookName", cacheBean!!.bookName)
                        .checkParam("catalogCode", cacheBean!!.cataCode)
                        .checkParam("catalogName", cacheBean!!.cataName)
                        .asResponse2(Any::class.java)
                        .life(this)
                        .subscribe({
                            // On success the hosting activity is finished, closing the whole share
                            // flow.
                            ToastUtils.showToast("分享成功")
                            _mActivity.finish()
                        }, { e -> e.handleError() })


    }

    /**
     * Opens the picker through the parent fragment and passes the current cacheBean, which may be
     * null, with request code 3232. Without a parent fragment the call does nothing.
     */
    private fun openTextbookPicker() {
        if (parentFragment != null) {
            (parentFragment as SupportFragment).startForResult(ShareSchoolTextbookFragment.newInstance(cacheBean), 3232)
        }
    }

}
