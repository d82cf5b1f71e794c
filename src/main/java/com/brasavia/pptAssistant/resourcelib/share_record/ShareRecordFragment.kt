/*
 * Shows a paged list of the current user's shares and a banner that links to the unified share
 * list. initView reads the arguments and builds the adapter. lazyInit then sets up the refresh
 * view, whose callback loads pages through requestList; a pull-to-refresh also reruns the one-row
 * banner probe. Each page's rows are rewritten (title extension, date, URL, image list) before
 * loading. Item taps open the study page, and child taps offer preview or delete. A successful
 * delete or a ShareFlag event reloads the list. activityType and isUnified come from newInstance
 * and shape every request.
 */
package com.brasavia.pptAssistant.resourcelib.share_record

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.CourseWareActivity
import com.brasavia.pptAssistant.databinding.FragmentShareRecordBinding
import com.brasavia.pptAssistant.homework.HomeWorkEntryChecker
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationActivity
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.popup.showCommonPopupFromFragment
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 课件库的分享记录
 */
class ShareRecordFragment : BaseFragment(R.layout.fragment_share_record), View.OnClickListener {
    /**
     * "FROM_MICRO" sends type "2" and skips image-list building; any other value, including null,
     * sends type "1".
     */
    private var activityType: String? = null
    /**
     * Chooses lessonLeaderShare "1" or "-1", which id a delete sends, and whether share_batch_id
     * is passed to the study page.
     */
    private var isUnified = false

    private val binding by FragmentViewBinding(FragmentShareRecordBinding::class.java, this)
    /**
     * Holds the running list request, so requestList can drop or replace it.
     */
    private var requestJob: Job? = null
    /**
     * Assigned in initView; initRefreshView reads it, so initView must have run before lazyInit.
     */
    private lateinit var mAdapter: ShareRecordAdapter

    /**
     * In unified mode the banner is never probed, and the probe also needs
     * HomeWorkEntryChecker.lessonsAvailable to be true.
     */
    private fun checkUnifiedStatusIfNeeded() {
        if (!isUnified && HomeWorkEntryChecker.lessonsAvailable) {
            checkUnifiedStatus()
        }
    }

    /**
     * Requests one row of lesson-leader shares only to read total_rows. For example, total_rows 3
     * shows the banner and 0 hides it. Any error also hides it, and lifeOnMain ties the
     * subscription to this fragment.
     */
    private fun checkUnifiedStatus() {
        val isMicro: Boolean = (activityType == "FROM_MICRO")
        MkHttp.create(ApiUrls.getShareList())
            .checkParam(key = "page", value = "1")
            .checkParam(key = "limit", value = "1")
            .checkParam(key = "lessonLeaderShare", value = "1")
            .checkParam(key = "userId", value = UserInfo.getUserId())
            .checkParam(key = "type", value = if (isMicro) "2" else "1")
            .asPageList(ShareBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                binding.rlUnifiedReport.isVisible = it.total_rows > 0
            }, {
                binding.rlUnifiedReport.setGone()
            })
    }

    private fun initRefreshView() {
        binding.mRefreshView
            .setLayoutManager(LinearLayoutManager(requireContext()))
            .setAdapter(mAdapter)
            .setEmptyTip("暂无分享动态")
            .addItemDecoration(SpacesItemDecoration(R.dimen.dp_12.dimenPx()))
            .setOnRefreshCallback {
                // The banner probe reruns only when the callback fires during a refresh.
                if (binding.mRefreshView.isRefreshing) {
                    checkUnifiedStatusIfNeeded()
                }
                requestList()
            }.refresh()
    }

    private fun requestList() {
        // While a request runs, a non-refresh load is dropped, but a refresh cancels it and starts
        // over, so an older page cannot land in the refreshed list.
        if (requestJob.isJobActive()) {
            if (!binding.mRefreshView.isRefreshing) {
                return
            }
            requestJob?.cancel()
        }
        val isMicro: Boolean = (activityType == "FROM_MICRO")
        // Scoped to the view lifecycle, so the job is cancelled with the view before binding
        // becomes unusable.
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                MkHttp.create(ApiUrls.getShareList())
                    .checkParam(key = "page", value = binding.mRefreshView.page)
                    .checkParam(key = "limit", value = binding.mRefreshView.limit)
                    .checkParam(key = "lessonLeaderShare", value = if (isUnified) "1" else "-1")
                    .checkParam(key = "userId", value = UserInfo.getUserId())
                    .checkParam(key = "type", value = if (isMicro) "2" else "1")
                    .await<PageList<ShareBean>>()
                    .rows.onEach {
                        // Micro rows keep imgUrls as delivered and get no built list.
                        if (!isMicro) {
                            it.imgUrls = buildImageList(it)
                        }
                        it.title += ".${FileUtils2.getFileExtension(it.file_url)}"
                        // Reformats gmt_create to a yyyy-MM-dd date for display.
                        it.shareDate = TimeUtils.string2String(it.gmt_create, "yyyy-MM-dd")
                        it.file_url = ApiUrls.addAliYunUrlIfNeed(it.file_url)
                    }.let {
                        // The processed rows of the current page go to the refresh view together.
                        binding.mRefreshView.loadData(it)
                    }
            }, catchBlock = {
                binding.mRefreshView.showError(it)
            }, finallyBlock = {}
        )
    }

    override fun initView() {
        // Read once here and captured by the item click handler below.
        var isLandScape = false
        arguments?.let {
            activityType = it.getString("activityType")
            isUnified = it.getBoolean("KEY_IS_UNIFIED")
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandScape = true
        }
        binding.rlUnifiedReport.setOnClickListener(this)

        mAdapter = ShareRecordAdapter().apply {
            // Rapid taps are ignored. A tap opens the study page with the row's ids, passing the
            // batch id only in unified mode and an empty string otherwise. It then records point
            // event "0192" with the title.
            setOnItemClickListener { _, _, position ->
                if (DeviceUtils.isRapidClick()) {
                    return@setOnItemClickListener
                }
                this.getItem(position)?.let {
                    val isCourseWare = _mActivity is CourseWareActivity
                    StudySituationActivity.start(
                        requireContext(),
                        it.id,
                        it.share_id,
                        if (isUnified) it.share_batch_id else "",
                        R.color.myMainColor,
                        isLandScape
                    )
                    PointNormal.save("0192") {
                        dy_data = mapOf("name" to it.title)
                    }
                }
            }
            // Child views of a row open the preview/delete menu for that position.
            setOnItemChildClickListener { _, _, position ->
                showItemMenu(position = position)
            }
        }
    }

    /**
     * The first load starts here, because initRefreshView ends with refresh().
     */
    override fun lazyInit() {
        super.lazyInit()
        initRefreshView()
    }


    /**
     * 显示操作菜单
     */
    private fun showItemMenu(position: Int) {
        // The menu is skipped when the adapter has no item at this position.
        val shareBean = mAdapter.getItem(position) ?: return
        val actionList = mutableListOf<ActionListDialog.ActionItem>()
        actionList.add(ActionListDialog.ActionItem(R.string.share_preview))
        actionList.add(ActionListDialog.ActionItem(R.string.share_delete))
        // Picks the action by comparing the item text to string resources, so the labels must come
        // from the same resources.
        val actionListDialog = ActionListDialog(requireContext(), { _: Int, item: String ->
            if (item == getString(R.string.share_delete)) {
                showDeleteDialog(shareBean)
            } else if (item == getString(R.string.share_preview)) {
                // Preview shows the built images when there are any, otherwise it opens the
                // rewritten file_url with the extended title.
                if (shareBean.imgUrls.isNotEmpty()) {
                    ResourceOpenHelper.showImages(
                        requireContext(),
                        shareBean.title,
                        shareBean.imgUrls
                    )
                } else {
                    ResourceOpenHelper.openFile(
                        requireContext(),
                        shareBean.file_url,
                        shareBean.title,
                        false
                    )
                }
            }
        }, actionList)
        if (actionListDialog.isShowing) {
            actionListDialog.dismiss()
        }
        actionListDialog.show()
    }

    private fun showDeleteDialog(shareBean: ShareBean) {
        // The confirm action deletes by share_batch_id in unified mode, or by share_id otherwise.
        // On success it reloads the list, and on failure it only shows a toast.
        showCommonPopupFromFragment(
            content = "删除后，学生端将同步删除，\n确定删除吗？",
            onConfirm = {
                MkHttp.create(ApiUrls.deleteShare())
                    .checkParam(
                        key = "id",
                        value = if (isUnified) shareBean.share_batch_id else shareBean.share_id
                    )
                    .checkParam(key = "lessonLeaderShare", value = if (isUnified) "1" else "-1")
                    .asResponse(Any::class.java)
                    .compose(RxSchedulers.ioToMain())
                    .lifeOnMain(viewLifecycleOwner)
                    .subscribe({
                        ToastUtils.show("删除分享成功")
                        binding.mRefreshView.refresh()
                    }, {
                        ToastUtils.show("删除分享失败，请检查网络后重试")
                    }).isDisposed
            },
        )
    }

    /**
     * When result_url is set and img_count > 0, an image file yields its img_url, while other
     * types yield one page URL each. For example, img_count 3 gives result_url/0.0.1.png through
     * /0.0.3.png. Otherwise only an image file yields its file_url, and other types return an
     * empty list, so preview falls back to opening the file.
     */
    fun buildImageList(shareBean: ShareBean): MutableList<MultiplexImage> {
        val imgUrls = mutableListOf<MultiplexImage>()
        when {
            !TextUtils.isEmpty(shareBean.result_url) && shareBean.img_count > 0 -> {
                if (ResourceOpenHelper.resolveDocType(shareBean.file_url) == DocType.image) {
                    imgUrls.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(shareBean.img_url)))
                } else {
                    for (i in 1..shareBean.img_count) {
                        imgUrls.add(MultiplexImage("${ApiUrls.addAliYunUrlIfNeed(shareBean.result_url)}/0.0.$i.png"))
                    }
                }
            }

            else -> {
                if (ResourceOpenHelper.resolveDocType(shareBean.file_url) == DocType.image) {
                    imgUrls.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(shareBean.file_url)))
                }
            }
        }
        return imgUrls
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rl_unified_report) {
            // Opens the unified list with the same activityType and false.
            UnifiedShareActivity.start(requireContext(), activityType, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, which outlasts the view, so the subscriber
        // checks view before touching binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun subscribeRefresh(event: ShareFlag) {
        // A ShareFlag event reloads the list while the view exists.
        if (view == null) {
            return
        }
        binding.mRefreshView.refresh()
    }

    companion object {
        /**
         * The argument keys must match those read in initView.
         */
        fun newInstance(activityType: String?, isUnified: Boolean): ShareRecordFragment {
            val args = Bundle()
            val fragment = ShareRecordFragment()
            args.putString("activityType", activityType)
            args.putBoolean("KEY_IS_UNIFIED", isUnified)
            fragment.arguments = args
            return fragment
        }
    }
}
