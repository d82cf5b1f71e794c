/*
 * Downloads a class's student account spreadsheet from the server into a per-user folder, records
 * each finished download in a local database, and lists those records for opening, copying the
 * link or sharing. initView reads the class from the fragment arguments, wires the list and then
 * calls loadData, which reads the user's records back from the database and shows them. The export
 * button leads to exportExcel, which builds the request URL and target path, and then to
 * downloadResource, which asks for storage permission, shows a progress dialog and downloads. A
 * successful download is saved and the list reloaded. classEntity must be set by initView before
 * any export runs.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.brasavia.common.data.entities.ClassStuResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.utils.DownloadUtils
import com.brasavia.common.utils.ShareUtils
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.databinding.FragmentStuClassExportBinding
import com.brasavia.pptAssistant.main.user.myclass.adapter.ExportClassStuAdapter
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.utils.ClipboardUtils
import com.drabelia.mkbase.utils.FileOpenUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonProgressView
import app.config.ThemeColors
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo
import ui.binding.FragmentViewBinding
import java.io.File

class ExportClassStuFragment : BaseFragment(LayoutIds.fragment_stu_class_export),
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private val binding by FragmentViewBinding(FragmentStuClassExportBinding::class.java, this)
    /**
     * Fixed when the fragment is created: the files directory for "export", then the current
     * user's id as a subfolder, ending in a slash so a file name can be appended.
     */
    private val exportDir = "${DownloadUtils.getFilesDirPath("export")}/${UserInfo.getUserId()}/"
    private var classEntity: ClassEntity? = null
    private lateinit var mAdapter: ExportClassStuAdapter
    private var progressView: CommonProgressView? = null

    companion object {
        /**
         * The "classModel" key must match the one read back in initView, which assumes the
         * argument is present.
         */
        fun newInstance(classModel: ClassEntity): ExportClassStuFragment {
            val fragment = ExportClassStuFragment()
            fragment.arguments = bundleOf("classModel" to classModel)
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.rlTitle.setListener(this)
        binding.stvExport.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
        // Relies on newInstance having supplied the class; the `!!` on the next line and in
        // exportExcel fail if it did not.
        classEntity = arguments?.getParcelable("classModel")
        binding.tvExport.text = "导出${classEntity!!.fullName}学生账号"
        mAdapter = ExportClassStuAdapter(arrayListOf())
        binding.rvResource.layoutManager = LinearLayoutManager(requireContext())
        binding.rvResource.adapter = mAdapter

        // Only the iv_more child view reacts; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item: ClassStuResource = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (view.id == ViewIds.iv_more) {
                showBottomDialog(item)
            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item: ClassStuResource = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Opens the previously downloaded file at its saved local path.
            FileOpenUtils.openFile(requireContext(), item.localPath)
        }
        loadData()
    }

    private fun showBottomDialog(resource: ClassStuResource) {
        // Records are saved only after a successful download, so this blocks menu actions on any
        // record not marked "success".
        if (resource.downloadState != "success") {
            ToastUtils.showShort("请先下载文件")
            return
        }
        val items = arrayListOf("复制链接", "分享")
        requireContext().showBottomSelect(items) { position, _ ->
            when (position) {
                0 -> ClipboardUtils.copyToClipboard(resource.url, "链接已经复制到剪切板，快去分享吧")
                // Sharing failures are only logged, so the menu closes without feedback to the
                // user.
                1 -> try {
                    ShareUtils.shareFile(requireActivity(), File(resource.localPath))
                } catch (e: Exception) {
                    LogUtils.error("showBottomDialog", e.toJson())
                }
                2 -> {
                    FileUtils2.delete(resource.localPath)
                    DatabaseHolder.instance.getClassStuResourceDao()
                            .delete(resource)
                    loadData()
                }
            }
        }
    }

    private fun exportExcel() {
        // Asks for every student of the class in one request: page 0, limit -1 and an empty
        // keyword.
        val exportUrl = ApiUrls.getBaseUrl() + "userMgr/fileserveice/exportStudentBasicToExcel?classId=${classEntity!!.id}&page=0&limit=-1&keyWord="
        val resource = DatabaseHolder.instance.getClassStuResourceDao().findOne(UserInfo.getUserId(), classEntity!!.id)
        val timeMillis = System.currentTimeMillis()
        // An earlier export of this class gets a timestamp suffix so the new file does not overwrite it
        val title = if (resource == null) "C30账号·${classEntity!!.fullName}"
        else "C30账号·${classEntity!!.fullName}_${timeMillis}"
        // For example, a second export of a class named A gets the title with "_" and the current
        // milliseconds appended, and is saved as that title plus ".xlsx" inside exportDir.
        val localPath = "$exportDir$title.xlsx"
        // The record starts in state "init" and is not stored yet; downloadResource writes it to
        // the database only on success.
        val classStuResource = ClassStuResource(classEntity!!.id, UserInfo.getUserId(), timeMillis, title, localPath, "xlsx", "init", exportUrl)
        LogUtils.info("checkExport", classStuResource.toJson())
        downloadResource(classStuResource)

    }

    private fun downloadResource(resource: ClassStuResource) {
        // If the fragment has no activity, nothing is requested or downloaded.
        _mActivity?.let {
            PermissionHelper.requestByContext(it, {
                // Closes any dialog left from an earlier download before replacing the reference.
                progressView?.dismiss()
                progressView = CommonProgressView.show(
                        activity,
                        "下载中,请等待"
                )
                progressView!!.setProgressBarColor(ThemeColors.getPrimaryColor())
                progressView!!.setProgressTextColor(ThemeColors.getPrimaryColor())
                // The dialog cannot be cancelled, so it stays up until onSuccess or onError
                // dismisses it.
                progressView!!.setCancelable(false)
                MkFileDownloader.downloadPath(resource.url, resource.localPath, object : MkFileDownloader.Companion.DownloadCallback {
                    override fun onProgress(progress: Int) {
                        progressView?.setValue(progress)
                    }

                    override fun onSuccess(localPath: String) {
                        LogUtils.info("downExport", "onSuccess", localPath)
                        progressView?.dismiss()
                        // The state is set before insert so the stored record passes the check in
                        // showBottomDialog.
                        resource.downloadState = "success"
                        DatabaseHolder.instance.getClassStuResourceDao().insert(resource)
                        loadData()
                        ToastUtils.showShort("下载成功")
                    }

                    override fun onError(errorMsg: String) {
                        LogUtils.error("downExport error", errorMsg)
                        progressView?.dismiss()
                        ToastUtils.showShort("下载失败")
                        // Removes any partial file; no database row exists for this download, so
                        // none needs removing.
                        FileUtils2.delete(resource.localPath)
                    }

                })

            }, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, noticeMsg = null)
        }
    }

    /**
     * The back icon leaves the fragment; the export button starts a new download.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> pop()
            ViewIds.stv_export -> exportExcel()
        }
    }

    /**
     * Pull-to-refresh only re-reads the database; it does not download anything again.
     */
    override fun onRefresh() {
        loadData()
    }

    /**
     * Serves pull-to-refresh, the first display and the reload after a saved download. Which
     * records count as the first ten follows the order findByUser returns. For example, with 12
     * records, indices 10 and 11 lose both their file and their row.
     */
    private fun loadData() {
        val allResource = DatabaseHolder.instance.getClassStuResourceDao()
                .findByUser(UserInfo.getUserId())
        val tList = mutableListOf<ClassStuResource>()
        // Keep the first ten records; the rest are deleted along with their files
        if (allResource.size > 10) {
            allResource.forEachIndexed { index, classStuResource ->
                if (index < 10) tList.add(classStuResource)
                else {
                    FileUtils2.delete(classStuResource.localPath)
                    DatabaseHolder.instance.getClassStuResourceDao()
                            .delete(classStuResource)
                }
            }
        } else tList.addAll(allResource)
        mAdapter.replaceData(tList)
        // Stops the refresh spinner whether or not a pull started it.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
