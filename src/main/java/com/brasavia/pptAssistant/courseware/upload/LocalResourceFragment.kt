/*
 * Lists the user's local files from a database table, filters and searches them by document type,
 * and sends the selected ones to an upload service, either into a textbook chapter or into a
 * folder. Files reach the table by scanning a cache folder when the view starts, or by importing
 * from the album or a system picker. Each import saves a row through saveLocalResource. The first
 * seven filter tabs read the table through one swapped LiveData. The last two tabs hide that list
 * and host an embedded BaseResourceFragment, which receives search keywords over EventBus instead.
 */
package com.brasavia.pptAssistant.courseware.upload

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.res3.LayoutIds
import app.res3.ViewIds
import app.resource.model.SearchKeyword
import com.brasavia.camera.PickerHelper
import com.brasavia.common.data.entities.LocalResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.dialog.SelectDirDialog
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.courseware.upload.adapter.DiffResourceCallBack
import com.brasavia.pptAssistant.courseware.upload.adapter.LocalResourceAdapter
import com.brasavia.pptAssistant.courseware.upload.adapter.ResourceFilterAdapter
import com.brasavia.pptAssistant.courseware.upload.model.ResourceFilter
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentResourceLocalBinding
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger
import com.brasavia.pptAssistant.utils.FilePathResolver
import com.brasavia.pptAssistant.utils.PPTCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 本地资源上传界面：按类型筛选、搜索本地资源，并上传到所选章节或网盘目录。
 */
class LocalResourceFragment : BaseFragment(LayoutIds.fragment_resource_local),
    View.OnClickListener {

    private val courseWareVM: CourseWareVM by activityViewModels()
    /**
     * Highest filter position served by the local table; positions above it (7 and 8) switch to
     * the embedded child fragment. Both onFilterItemClick and the observe/search methods route on
     * this index.
     */
    private var filterSplitIndex = 6
    /**
     * True uploads into the textbook chapter held in schoolCache; false uploads into the folder
     * given by parentId. It is read from arguments and defaults to true when the argument is
     * absent.
     */
    private var chapterMode: Boolean = true
    /**
     * Target folder id for folder mode; the folder dialog replaces it, and uploadSelectedResources
     * copies it onto each pending item.
     */
    private var parentId: String = ""
    private var parentName: String = ""
    /**
     * Starts from the activity-scoped view model's book cache and is replaced by the chapter
     * dialog; bookCode, cataCode and the JSON info fields are read from it at upload time.
     */
    private var schoolCache: ShareSchoolCacheBean? = null
    /**
     * Created on first use; picking a chapter replaces schoolCache and shows only its fullName,
     * unlike the book/chapter form built in initView.
     */
    private val selectBookDialogLazy: SelectBookDialog by lazy {
        SelectBookDialog(requireContext(), "选择章节") { cache, _ ->
            schoolCache = cache
            binding.stvUploadTarget.setText(cache.fullName)
        }
    }
    /**
     * Created on first use; choosing a folder updates both the upload target and the label shown.
     */
    private val selectDirDialogLazy: SelectDirDialog by lazy {
        SelectDirDialog(requireContext(), "选择文件夹") { folder ->
            parentId = folder.id
            parentName = folder.treeName
            binding.stvUploadTarget.setText(parentName)
        }
    }
    private val binding by FragmentViewBinding(FragmentResourceLocalBinding::class.java, this)
    private lateinit var resourceAdapter: LocalResourceAdapter
    private lateinit var filterAdapter: ResourceFilterAdapter
    /**
     * Holds the cache-scan job so that a repeated loadResourceCache call does not start a second
     * scan while one is running.
     */
    private var cacheJob: Job? = null
    /**
     * Arguments must be read before the upload target text is built. filterAdapter must exist
     * before observeDocType runs, because that method reads its selectedPosition.
     */
    override fun initView() {
        chapterMode = arguments?.getBoolean(KEY_IS_CHAPTER_MODE) ?: true
        parentId = arguments?.getString(KEY_PARENT_ID) ?: ""
        parentName = arguments?.getString(KEY_PARENT_NAME) ?: ""
        schoolCache = courseWareVM.bookCache.value
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener { onBackClick(it) }
        findViewById<View>(ViewIds.tv_right)?.setOnClickListener(this)
        LogUtils.info("LocalResourceFragment", parentId, schoolCache?.cataCode)
        // 搜索框
        binding.mSearchView.setCallBack({
            searchResources(it)
        }) {
            observeDocType(filterAdapter.selectedItem?.docType)
        }
        // Start on the local-list layout; the embedded container is shown only for positions above
        // filterSplitIndex.
        binding.clCommom.visibility = View.VISIBLE
        binding.flResource.visibility = View.GONE
        // Order matters: the positions 0–6 map to table queries and 7–8 to embedded sources. "其他"
        // and "本地课件" share DocType.zip, so routing relies on position, not on docType.
        filterAdapter = ResourceFilterAdapter(
            mutableListOf(
                ResourceFilter("全部", DocType.all),
                ResourceFilter("PPT", DocType.ppt),
                ResourceFilter("PDF", DocType.pdf),
                ResourceFilter("Word", DocType.doc),
                ResourceFilter("图片", DocType.image),
                ResourceFilter("音频", DocType.audio),
                ResourceFilter("其他", DocType.zip),
                ResourceFilter("本地微课", DocType.video),
                ResourceFilter("本地课件", DocType.zip)
            )
        )
        filterAdapter.setOnItemClickListener { _, _, position ->
            onFilterItemClick(position)
        }
        binding.rvResourceFilter.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvResourceFilter.adapter = filterAdapter
        // 资源列表
        resourceAdapter = LocalResourceAdapter()
        resourceAdapter.setOnItemClickListener { _, _, position -> onResourceItemClick(position) }
        binding.rvResourceList.adapter = resourceAdapter
        binding.stvUploadTarget.setOnClickListener(this)
        binding.stvResourceUpload.setOnClickListener(this)
        // Chapter mode shows "bookName/fullName", falling back to cataName when fullName is null
        // or empty. For example, book "A" with an empty fullName and chapter "B" gives "A/B".
        // Folder mode shows parentName or a default label.
        binding.stvUploadTarget.text = if (chapterMode) {
            val fullName = schoolCache?.fullName
            "${schoolCache?.bookName}/${if (fullName.isNullOrEmpty()) schoolCache?.cataName else schoolCache?.fullName}"
        } else if (parentName.isNotEmpty()) parentName else "我的网盘"
        // Scans cached files into the table on IO while the first query below is being observed.
        loadResourceCache()
        observeDocType(DocType.all)
        updateFilterCheckedState()
    }

    /**
     * 从系统相册选择图片
     * 功能说明：
     * 1. 调用系统相册选择图片
     * 2. 支持批量选择（最多9张）
     * 3. 选择后自动保存到本地资源
     * 使用方法：
     * pickImagesFromAlbum()
     */
    private fun pickImagesFromAlbum() {
        // Up to nine album images; every returned path is saved on the IO dispatcher, off the main
        // thread, because saving hashes each file.
        PickerHelper.album(9) { list ->
            viewLifecycleOwner.lifecycleScope.launchWithCatch {
                withContext(Dispatchers.IO) {
                    list.forEach { path -> saveLocalResource(File(path)) }
                }
            }
        }
    }

    /**
     * The header's right action is visible only for the all, image and audio types, which are the
     * three types onClick handles for tv_right.
     */
    private fun updateFilterCheckedState() {
        val docType = filterAdapter.getItem(filterAdapter.selectedPosition)
            ?: return
        binding.headerView.setRightTitleVisible(
            docType.docType == DocType.all || docType.docType == DocType.image || docType.docType == DocType.audio
        )
    }

    private fun loadResourceCache() {
        // Skips if a previous scan is still active; a finished or missing job lets a new scan
        // start.
        if (cacheJob.isJobActive()) {
            return
        }
        cacheJob = viewLifecycleOwner.lifecycleScope.launchWithCatch {
            withContext(Dispatchers.IO) {
                // Each file emitted by the cache listing goes through the same duplicate check as
                // user imports.
                PPTCache.listLocalResourceFiles().collect {
                    saveLocalResource(it)
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        _mActivity.onBackPressed()
    }

    /**
     * selectedPosition is set before either branch, because observeDocType and
     * updateFilterCheckedState read it.
     */
    private fun onFilterItemClick(position: Int) {
        val filter = filterAdapter.getItem(position)
            ?: return
        filterAdapter.selectedPosition = position
        // Example: tapping "本地微课" (position 7) gives 7 > 6, so the list is hidden and the embedded
        // fragment is shown with source "FROM_MICRO"; position 6 stays in the local list.
        if (position > filterSplitIndex) {
            binding.clCommom.visibility = View.GONE
            binding.flResource.visibility = View.VISIBLE
            when (filter.title) {
                "本地微课" -> {
                    //处理本地微课
                    showEmbeddedResource("FROM_MICRO")
                }

                "本地课件" -> {
                    //处理本地课件
                    showEmbeddedResource("FROM_TEACH")
                }

                else -> {

                }
            }
            updateFilterCheckedState()
        } else {
            binding.clCommom.visibility = View.VISIBLE
            binding.flResource.visibility = View.GONE
            // Positions 0–6 re-query the table for that tab's type.
            observeDocType(filter.docType)
            updateFilterCheckedState()
        }
    }

    /**
     * Source last passed to the embedded fragment, compared on the next request to avoid
     * rebuilding it.
     */
    private var embeddedFrom: String? = null

    private fun showEmbeddedResource(from: String) {
        // Rebuild only when the source changes or no embedded fragment is found. Switching between
        // "本地微课" and "本地课件" always replaces the fragment.
        if (embeddedFrom == from && findChildFragment(BaseResourceFragment::class.java) != null) {
            return
        }
        embeddedFrom = from
        // replace() keeps at most one embedded fragment in fl_resource, tagged with the class
        // name.
        childFragmentManager.beginTransaction()
            .replace(
                ViewIds.fl_resource,
                BaseResourceFragment.createFragment(1, from),
                BaseResourceFragment::class.java.name
            )
            .commit()
    }

    /**
     * Toggles selection by localPath, not by position, so a selection survives list refreshes that
     * reorder rows.
     */
    private fun onResourceItemClick(position: Int) {
        val item = resourceAdapter.getItem(position)
            ?: return
        // Items already uploading can't be selected.
        if (item.isUploading) {
            ToastUtils.show("正在上传")
            return
        }
        // The cap is checked only when adding: with nine paths selected, a tenth is refused, but
        // deselecting still works.
        if (!resourceAdapter.selectedPaths.contains(item.localPath) && resourceAdapter.selectedPaths.size >= 9) {
            ToastUtils.show("您一次最多上传9个文件")
            return
        }
        if (resourceAdapter.selectedPaths.contains(item.localPath)) {
            resourceAdapter.selectedPaths.remove(item.localPath)
        } else {
            resourceAdapter.selectedPaths.add(item.localPath)
        }
        resourceAdapter.notifyItemChanged(position)
    }

    /**
     * Builds a row from the file's metadata and its MD5. Because it reads and hashes the whole
     * file, every caller runs it on the IO dispatcher.
     */
    private fun saveLocalResource(file: File) {
        val resource = LocalResource(
            UserInfo.getUserId(),
            file.lastModified(),
            file.length(),
            FileUtils2.getFileNameNoExtension(file.name),
            file.absolutePath,
            FileUtils2.getFileMD5ToString(file),
            FileUtils2.getFileExtension(file.name),
            ResourceOpenHelper.resolveDocType(file.absolutePath).toString()
        )
        val dao = DatabaseHolder.db.getLocalResourceDao()
        // A row with the same user, path and MD5 is left as is. For a new path, or a changed file
        // whose MD5 differs, the row is passed to insert.
        dao.findByPath(resource.userId, resource.localPath)?.let {
            if (it.md5 == resource.md5) {
                return
            }
        }
        dao.insert(resource)
    }

    /**
     * The one query currently driving the list; observers are removed before it is replaced so
     * that two queries never write into the adapter.
     */
    private var docTypeData: LiveData<List<LocalResource>>? = null
    private fun observeDocType(docType: DocType?) {
        // On embedded tabs, an empty keyword is posted with the value 1 to the child fragment
        // instead of querying the table.
        if (filterAdapter.selectedPosition > filterSplitIndex) {
            EventBus.getDefault().post(SearchKeyword("", 1))
            return
        }
        docTypeData?.removeObservers(this)
        val dao = DatabaseHolder.db.getLocalResourceDao()
        // DocType.all reads every row of the user; any other type, including null, goes to
        // getResourcesByType with its toString() value.
        docTypeData = if (docType == DocType.all) {
            dao.getAllResources(UserInfo.getUserId())
        } else {
            dao.getResourcesByType(UserInfo.getUserId(), docType.toString())
        }
        // Observed with the fragment as lifecycle owner; each emission diff-updates the adapter
        // and scrolls back to the top.
        docTypeData?.observe(this) {
            LogUtils.debug("observeDocTypeData", it.size)
            resourceAdapter.setNewDiffData(DiffResourceCallBack(it))
            binding.rvResourceList.scrollToPosition(0)
        }
    }

    /**
     * Same routing as observeDocType, but the keyword is forwarded to the embedded tab, and the
     * list is not scrolled after results arrive.
     */
    private fun searchResources(keyword: String) {
        if (filterAdapter.selectedPosition > filterSplitIndex) {
            EventBus.getDefault().post(SearchKeyword(keyword, 1))
            return
        }
        docTypeData?.removeObservers(this)
        val docType = filterAdapter.selectedItem?.docType
        val dao = DatabaseHolder.db.getLocalResourceDao()
        // A null selected item is treated like DocType.all and searches every type.
        docTypeData = if (docType == null || docType == DocType.all) {
            dao.searchAll(UserInfo.getUserId(), keyword)
        } else {
            dao.searchByType(UserInfo.getUserId(), docType.toString(), keyword)
        }
        docTypeData?.observe(this) {
            LogUtils.debug("search", it.size)
            resourceAdapter.setNewDiffData(DiffResourceCallBack(it))
        }
    }

    /**
     * 选择音频文件
     * 功能说明：
     * 1. 调用系统文件选择器
     * 2. 限制选择类型为音频文件
     * 3. 选择完成后保存到本地资源
     * 使用方法：
     * launchAudioPicker()
     */
    private fun launchAudioPicker() {
        // Picker limited to audio MIME types; the returned URI must resolve to an existing file
        // path before it is saved.
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "audio/*"
        }
        DLauncher.from(this).launch(Intent.createChooser(intent, "选择要导入的音频")) { code, data ->
            if (code == Activity.RESULT_OK && data != null) {
                viewLifecycleOwner.lifecycleScope.launchWithCatch {
                    withContext(Dispatchers.IO) {
                        // Resolution runs on IO; a null path or a missing file shows a toast and
                        // saves nothing.
                        val path = FilePathResolver.getPath(requireContext(), data.data)
                        if (path != null && FileUtils2.isFileExists(path)) {
                            saveLocalResource(File(path))
                        } else {
                            ToastUtils.show("文件不存在")
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择文件
     * 功能说明：
     * 1. 调用系统文件选择器
     * 2. 不限制文件类型
     * 3. 选择完成后复制到目标路径并保存到本地资源
     * 使用方法：
     * launchFilePicker()
     */
    private fun launchFilePicker() {
        // Any MIME type; unlike audio, the pick is copied to a target path and that copy is what
        // gets saved.
        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        DLauncher.from(this).launch(Intent.createChooser(intent, "选择要导入的文件")) { code, data ->
            if (code == Activity.RESULT_OK && data != null) {
                viewLifecycleOwner.lifecycleScope.launchWithCatch {
                    withContext(Dispatchers.IO) {
                        // A null parse result silently does nothing.
                        val result = ResourceAddManger.parseIntent(data)
                        result?.let {
                            LogUtils.debug(
                                "selectFile",
                                it.toJson(),
                                it.targetPath,
                                it.fileName2
                            )
                            // The existence check after copying decides whether a row is saved or
                            // a toast is shown.
                            FileUtils2.copyFile(it.path, it.targetPath)
                            if (FileUtils2.isFileExists(it.targetPath)) {
                                saveLocalResource(File(it.targetPath))
                            } else {
                                ToastUtils.show("文件不存在")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 将已选中的本地文件批量交给上传服务，触发后自动清空选中状态。
     * 使用方法：由上传按钮点击事件触发。
     */
    private fun uploadSelectedResources() {
        // Pending items come from the adapter's current data, so selected paths no longer in the
        // displayed list are not uploaded.
        val pending = resourceAdapter.data.filter { it.localPath in resourceAdapter.selectedPaths }
        if (pending.isEmpty()) {
            ToastUtils.show("请选择本地资源")
            return
        }
        // Chapter mode requires a non-empty bookCode. Grade, subject and edition are parsed from
        // JSON strings in the cache for each item; any that parse to null leave that item's fields
        // unchanged.
        if (chapterMode) {
            if (schoolCache?.bookCode.isNullOrEmpty()) {
                ToastUtils.show("请选择上传课本")
                return
            }
            pending.forEach { item ->
                val grade = GsonUtil.fromJson(schoolCache?.gradeInfo, ShareSchoolTextbookBean::class.java)
                if (grade != null) {
                    item.gradeName = grade.name
                    item.gradeCode = grade.code
                }
                val subject =
                    GsonUtil.fromJson(schoolCache?.subjectInfo, ShareSchoolTextbookBean::class.java)
                if (subject != null) {
                    item.subjectCode = subject.code
                    item.subjectName = subject.name
                }
                val edition =
                    GsonUtil.fromJson(schoolCache?.editionInfo, ShareSchoolTextbookBean::class.java)
                if (edition != null) {
                    item.editionCode = edition.code
                    item.editionName = edition.name
                }
                // Missing cache values become empty strings instead of nulls.
                item.bookCode = schoolCache?.bookCode ?: ""
                item.bookName = schoolCache?.bookName ?: ""
                item.cataCode = schoolCache?.cataCode ?: ""
                item.cataName = schoolCache?.cataName ?: ""
            }
            // The boolean passed to enqueueUpload matches chapterMode: true here, false in the
            // folder branch.
            ResourceService.enqueueUpload(requireContext(), pending, true)
        } else {
            // Folder mode only stamps the target folder id; a blank parentId is passed on
            // unchanged.
            pending.forEach { item ->
                item.parentId = parentId
            }
            ResourceService.enqueueUpload(requireContext(), pending, false)
        }
        // Selection is cleared right after enqueueing and the whole list is redrawn so every
        // checkmark disappears.
        resourceAdapter.selectedPaths.clear()
        resourceAdapter.notifyDataSetChanged()
    }


    /**
     * Puts the mode and the optional folder id and name into arguments, which initView reads back
     * under the same keys.
     */
    companion object Factory {
        private const val KEY_IS_CHAPTER_MODE = "KEY_IS_CHAPTER_MODE"
        private const val KEY_PARENT_ID = "KEY_PARENT_ID"
        private const val KEY_PARENT_NAME = "KEY_PARENT_NAME"
        fun newInstance(
            chapterMode: Boolean,
            parentId: String = "",
            parentName: String = ""
        ): LocalResourceFragment = LocalResourceFragment().apply {
            arguments = bundleOf(
                KEY_IS_CHAPTER_MODE to chapterMode,
                KEY_PARENT_ID to parentId,
                KEY_PARENT_NAME to parentName
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Import action depends on the selected tab: image opens the album, audio the audio
            // picker, and all the generic picker. Other types do nothing, and the header hides
            // this action for them.
            ViewIds.tv_right -> {
                val docType = filterAdapter.getItem(filterAdapter.selectedPosition)
                    ?: return
                when (docType.docType) {
                    DocType.image -> {
                        //选择图片
                        pickImagesFromAlbum()
                    }

                    DocType.audio -> {
                        launchAudioPicker()
                    }

                    DocType.all -> {
                        launchFilePicker()
                    }

                    else -> {

                    }
                }
            }

            // The target dialog follows the mode: chapter picker in chapter mode, folder picker
            // otherwise.
            ViewIds.stv_upload_target -> {
                if (chapterMode) {
                    selectBookDialogLazy.showWithFiles()
                } else {
                    selectDirDialogLazy.show()
                }
            }

            // Upload button: validation and enqueueing happen in uploadSelectedResources.
            ViewIds.stv_resource_upload -> {
                uploadSelectedResources()
            }
        }
    }

}
