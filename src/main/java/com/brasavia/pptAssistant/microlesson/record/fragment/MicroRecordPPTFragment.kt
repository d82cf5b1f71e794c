/*
 * Shows the user's documents as a paged, refreshable list and returns a chosen document's preview
 * images to the fragment that opened it. Each load goes through loadResourceList, which requests
 * the server list, converts the rows to ResourceModel and hands them to the refresh view. Tapping
 * an item that has preview images sends their paths back as a fragment result and closes this
 * screen. Otherwise a toast is shown and the screen stays open.
 */
package com.brasavia.pptAssistant.microlesson.record.fragment

import android.os.Bundle
import android.view.View
import api.ApiUrls as WebPath
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentMicroRecordPptBinding
import com.brasavia.pptAssistant.microlesson.record.adapter.MicroRecordPPTAdapter
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.response.ResourceResponse
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import session2.UserInfo
import ui.binding.FragmentViewBinding

class MicroRecordPPTFragment : BaseFragment(LayoutIds.fragment_micro_record_ppt), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentMicroRecordPptBinding::class.java, this)

    private lateinit var mAdapter: MicroRecordPPTAdapter
    /**
     * Subscription of the latest request; a new load is skipped while it is still live.
     */
    private var disposable: Disposable? = null

    override fun initView() {
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        mAdapter = MicroRecordPPTAdapter()
        // Tapping an item is the only path that sets a result; the back button closes the screen
        // without one.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                if (!it.imgUrls.isNullOrEmpty()) {
                    val bundle = Bundle()
                    val images = arrayListOf<String>()
                    // Only the path of each preview image is passed back, in list order, e.g.
                    // three preview pages give a list of three paths.
                    it.imgUrls!!.forEach { image -> images += image.path }
                    bundle.putStringArrayList("KEY_IMAGE_LIST", images)
                    // The result is set before pop so it is in place when this fragment closes.
                    setFragmentResult(-1, bundle)
                    pop()
                } else {
                    ToastUtils.show("文件转换失败，暂不可用")
                }
            }
        }
        // loadResourceList is called only from the onRefresh callback registered here.
        binding.mRefreshView.setAdapter(mAdapter)
            .setEmptyTip("暂无资源")
            .addItemDecoration(SpacesItemDecoration(DimenRes2.dp_12.dimenPx()))
            .onRefresh { loadResourceList() }
            .refresh()
    }

    private fun loadResourceList() {
        // Returns early while the previous request's disposable is still live, so overlapping
        // refreshes do not send duplicate requests.
        if (disposable.isNotDisposed()) {
            return
        }
        // Page and limit are read from the refresh view at call time, so the same method serves
        // the first page and every later one.
        disposable = MkHttp.get(WebPath.getResourceList())
            .checkParam("suffix", "ppt,word,image,pdf,excel,txt")
            .checkParam("page", binding.mRefreshView.page.toString())
            .checkParam("limit", binding.mRefreshView.limit.toString())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("sortType", 5)
            .asPageList(ResourceResponse.DataBean.RowsBean::class.java)
            .flatMap {
                // Each row becomes one ResourceModel in the same order, and just emits the whole
                // page as a single list.
                Observable.just(it.rows.map { rows ->
                    ResourceModel().apply {
                        createTime = TimeUtils.parseTime(rows.createTime)
                        sortTime = TimeUtils.parseTime(rows.sortTime)
                        // The extension is appended to the title, e.g. a title of notes with
                        // fileExt pdf shows as notes.pdf.
                        title = "${rows.title}.${rows.fileExt}"
                        remoteUrl = rows.fileUrl
                        size = rows.fileSize
                        // The document type is taken from the file URL, not from fileExt.
                        docType = ResourceOpenHelper.resolveDocType(rows.fileUrl)
                        imgUrls = ResourceOpenHelper.buildPreviewImages(rows.createLoadImageModel())
                    }
                })
            }
            .life(this)
            .subscribe(
                { binding.mRefreshView.loadData(it) },
                { binding.mRefreshView.showError(it) }
            )
    }

    /**
     * Only the back button is handled; any other view id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
        }
    }
}
