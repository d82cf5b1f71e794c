/*
 * Screen for building a custom homework: the teacher picks a type code, fills in questions through
 * a child editor, and attaches question and answer documents from the camera, the album or a
 * resource picker. homeWorkBean holds the shared state. The type callback and the editor result
 * both replace or rewrite it, and the two list views hold the attached documents. Saving a draft
 * or sending runs in this order: validateQuestions, then uploadFileToOss, which uploads local
 * files and registers them, then saveDraft or sendToStudent with comma-joined ids. Work in
 * progress goes to a local cache on back and after each editor result, and initView reads it back.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.config.AppPaths
import app.homework.HomeworkPathBuilder
import app.quiz.HomeWorkUtils
import app.quiz.TiKuHelper
import api.ApiUrls
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCustomCreateMainBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.custom.bean.LocalCacheModel
import com.brasavia.pptAssistant.homework.create.custom.bean.UploadResponseBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.CustomSaveDraftBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.main.LongPicActivity
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.compress.Compressor
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import session2.UserInfo
import ui.binding.FragmentViewBinding
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkCreateListFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkDraftFragment
import com.weikaiyun.fragmentation.SupportFragment
import java.io.File
import java.net.UnknownHostException

/**
 * Also acts as the click listener for the add-question view, send, save-draft and back controls;
 * onClick dispatches on view id.
 */
class HomeWorkCustomCreateFragment : BaseFragment(R.layout.fragment_home_work_custom_create_main),View.OnClickListener {
    companion object {



        /**
         * Arguments are an empty Bundle; all starting state comes from the local cache in initView
         * instead.
         */
        fun newInstance(): HomeWorkCustomCreateFragment {
            val fragment = HomeWorkCustomCreateFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /*图片来源 1.题目 2.答案*/
    private var sourceType: Int = 0
    /**
     * Holds the draft-save request; saveDraft returns early while isNotDisposed reports it active,
     * so repeated taps do not start a second save.
     */
    private var sendDisposable: Disposable?=null


    /**
     * Current homework; onFragmentResult replaces it with a new object, so every use reads the
     * field again rather than keeping a reference.
     */
    private var homeWorkBean= HomeWorkBean()
    /**
     * Passed to HomeWorkSendFragment; nothing in this class assigns it after this line.
     */
    private var sendType = 2 //	发布方式

    /**
     * Activity-scoped, so it supplies the subject name, id and year chosen elsewhere in the same
     * activity.
     */
    private val homeWorkViewModel by activityViewModels<HomeWorkVM>()
    private val binding by FragmentViewBinding(FragmentHomeWorkCustomCreateMainBinding::class.java, this)



    /*初始化界面*/
    override fun initView() {
        // Looked up without the binding and used with ?., so a layout lacking any of these ids
        // simply gets no listener for it.
        val tvSendToStudent = this.findViewById<TextView>(R.id.tv_send_to_student)
        val tvSaveToDraft = this.findViewById<TextView>(R.id.tv_save_to_draft)
        val ivBack         = this.findViewById<View>(R.id.iv_back)

        //添加题目的点击事件
        binding.mAddQuestionView.setOnClickListener(this);
        tvSendToStudent?.setOnClickListener(this)
        tvSaveToDraft?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)


        //题目列表点击事件（添加资源）
        binding.mQuestionListView.run {
            // Both lists are in editable, unsent mode; a tap on a child opens the source dialog
            // and records which list receives the picked files.
            setPreview(false)
            setSent(false)
            onClickChildListener = { showImageSelectDialog(true) }
        }
        //答案列表点击事件（添加资源）
        binding.mAnswerListView.run {
            setPreview(false)
            setSent(false)
            onClickChildListener = { showImageSelectDialog(false) }
        }



        //作业类型改变、指导说明的点击事件
        binding.mAnswerTypeView.run {
            // When the type code changes, questions built for the old type are cleared and the tip
            // is refreshed. Seeding and the add-view update run even when the code is unchanged,
            // so reselecting 202 resets its single default question.
            typeChangeCallback = {
                if (homeWorkBean.hwTypeCode!=it){
                   //任务类型发生改变、需要删除当前的作业题目
                    homeWorkBean.quesdatas.clear();
                    refreshTipText();
                }
                homeWorkBean.hwTypeCode=it;
                seedDefaultQuestions(it);
                updateAddQuestionView(it);
            }
            // Only the wrong and photo types open a guide picture, with argument 2 and 1
            // respectively; any other type ignores the click.
            guideClickCallback = {
                when{
                    //查看指导说明长图
                    homeWorkBean.isCustomWrongType()->{
                       LongPicActivity.start(requireContext(),2)
                    }
                    homeWorkBean.isCustomPhotoType()->{
                        LongPicActivity.start(requireContext(),1)
                    }
                }
            }
            showTypes("")
            canEdit = true
        }


        // Restores the previous session before the defaults below, so a cached type code wins over
        // the 201 fallback.
        getLocalCache()?.let {
            homeWorkBean.quesdatas = it.quesBeans
            homeWorkBean.hwTypeCode = it.hwTypeCode
            binding.mQuestionListView.setData(it.quesDocBeans)
            binding.mQuestionListView.setTip(it.quesRemark, true)
            binding.mAnswerListView.replaceDocs(it.ansDocBeans)

            //刷新提示文字
            refreshTipText()
        }
        // Fresh start with no cache leaves the code empty; it becomes 201, so the add view shows
        // the answer-sheet title.
        if (homeWorkBean.hwTypeCode.isEmpty()){
            homeWorkBean.hwTypeCode="201"
        }
        // Runs after restoring, so a cached 202 work has its questions replaced by one default
        // short-answer question.
        seedDefaultQuestions(homeWorkBean.hwTypeCode)
        binding.mAnswerTypeView.selectType = homeWorkBean.hwTypeCode
        updateAddQuestionView(homeWorkBean.hwTypeCode)
    }


    /**
     * Saves the cache first so edits survive leaving; pops when another fragment is below,
     * otherwise closes the activity, and returns true to consume the event.
     */
    override fun onBackPressedSupport():Boolean{
        saveLocalCache()
        if (preFragment!=null){
            pop()
        }else{
            _mActivity.finish()
        }
        return true
    }

    override fun onClick(view: View) {
        when {
            //返回
            view.id == R.id.iv_back -> {
                // Goes through the activity's back handling rather than popping here, so the same
                // cache-saving path runs as for the system back key.
                _mActivity.onBackPressed()
            }
            //存草稿的按钮
            view.id == R.id.tv_save_to_draft -> {
                //验证作业
                if (validateQuestions()){
                    //开始上传
                    setLoading(true)
                    // true selects the draft branch at the end of the upload chain; the loader is
                    // dismissed by saveDraft's callbacks or by the upload error handler.
                    uploadFileToOss(true);
                    PointNormal.save("0080"){
                        operation_type="homeWork"
                    }

                }

            }
            //发布作业
            view.id == R.id.tv_send_to_student -> {
                //验证作业
                if (validateQuestions()){
                    //开始上传
                    setLoading(true)
                    // false selects sendToStudent once every document has an id.
                    uploadFileToOss(false);
                }
            }

            //添加题目的控件
            view.id == R.id.mAddQuestionView -> {
                // Clears the error mark that validateQuestions sets on an empty question list.
                // Both editors return under request code 1637, handled in onFragmentResult.
                binding.mAddQuestionView.setErrorState(false);
                if (homeWorkBean.isCustomWrongType()){
                    startForResult(HomeWorkCustomWrongFragment.newInstance(homeWorkBean), 1637)
                    PointNormal.mark("0125")
                }else{
                    startForResult(HomeWorkCustomPreviewFragment.newInstanceFromBean(homeWorkBean), 1637)
                    PointNormal.mark("0124")
                }
            }
        }
    }

    /**
     * Recomputes both list layouts, since column counts can depend on the new screen
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.mAnswerListView.updateGridLayout();
        binding.mQuestionListView.setupLayout();
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loader still showing when the fragment goes away mid-upload.
        CommonLoadView.dismissAll();
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The editor sends the whole homework back as JSON; if parsing yields null, a blank
        // HomeWorkBean takes its place.
        if (requestCode== 1637
            && resultCode==Activity.RESULT_OK && data != null){
            val json = data.getString("HOME_WORK_JSON")
            homeWorkBean=GsonUtil.fromJson(json, HomeWorkBean::class.java) ?: HomeWorkBean()
            if (homeWorkBean.isCustomSheetType()){
                PointNormal.insert("0124"){
                    operation_type="homeWork"
                }
            }else if (homeWorkBean.isCustomWrongType()){
                PointNormal.insert("0125"){
                    operation_type="homeWork"
                }
            }
            // Refreshes the counts shown on the add view and caches at once, so the returned
            // questions survive an unexpected exit.
            refreshTipText();
            saveLocalCache();
        }
    }
    override fun onInvisible() {
        super.onInvisible()
        // Hides the keyboard when the page is covered, for example by the editor or send screen.
        hideSoftInput()
    }
    /*校验填写内容*/
    private fun validateQuestions():Boolean{
        // An empty question list always fails. Only types 203 and 201 explain why with a toast and
        // error mark; other types fail silently.
        if (homeWorkBean.quesdatas.isEmpty()){

            when (homeWorkBean.hwTypeCode) {
                "203" -> {
                    ToastUtils.show("请设置题号")
                    binding.mAddQuestionView.setErrorState(true)
                }
                "201" -> {
                    ToastUtils.show("请设置答题卡")
                    binding.mAddQuestionView.setErrorState(true)
                }
            }
            return false
        }
        // forEach is inline, so the return false inside these lambdas leaves validateQuestions
        // itself at the first small question without an answer.
        homeWorkBean.quesdatas.forEach { questionbean ->
            run {
                questionbean.ques.forEach { childQuestionBean ->
                    run {
                        // Type ids 3, 6 and 4 need no correct answer. Type 7 needs a structured
                        // fill-in answer, and every other type needs non-empty answer text.
                        if (questionbean.typeid!= 3
                           && questionbean.typeid!= 6
                           && questionbean.typeid!= 4
                        ){
                            if (questionbean.typeid== 7){
                                var hasAnswer = true
                                if (TextUtils.isEmpty(childQuestionBean.answer)) {
                                    //答案为空
                                    hasAnswer = false
                                } else {
                                    // Example: answer JSON whose second entry has detailAnswer
                                    // with blanks "a" and "" fails at the empty blankAnswer. The
                                    // toast then names the question's title and quesort.
                                    val model =GsonUtil.fromJson(childQuestionBean.answer, FillEvaRightAnswerBean::class.java)
                                    if (model==null) {
                                        //答案格式错误
                                        hasAnswer = false
                                    } else {

                                        // An empty model.answer list never enters the loop, so it
                                        // counts as answered. break only exits the inner loop,
                                        // which is why hasAnswer is checked again to exit this
                                        // one.
                                        for (rightAnswerDetailBean in model.answer) {
                                            if (rightAnswerDetailBean.detailAnswer.size < 1) {
                                                hasAnswer = false
                                                break
                                            }
                                            for (answerString in rightAnswerDetailBean.detailAnswer) {
                                                if (TextUtils.isEmpty(answerString.blankAnswer)) {
                                                    hasAnswer = false
                                                    break
                                                }
                                            }
                                            if (!hasAnswer) {
                                                break
                                            }
                                        }
                                    }
                                }
                                if (!hasAnswer){
                                    ToastUtils.show("${questionbean.title}第${childQuestionBean.quesort}题未设置正确答案!")
                                    return false
                                }
                            }else{
                                if (TextUtils.isEmpty(childQuestionBean.answer)) {
                                    ToastUtils.show("${questionbean.title}第${childQuestionBean.quesort}题未设置正确答案!")
                                    return false
                                }
                            }

                        }

                    }
                }
            }
        }
        return true
    }

    /**
     * 设置默认的题目
     */
    private fun seedDefaultQuestions(hwTypeCode:String){
        // Only 202 gets seeded, and it always replaces existing questions with exactly one
        // short-answer question.
        if(hwTypeCode == "202"){
            homeWorkBean.quesdatas.clear();
            homeWorkBean.quesdatas.add(HomeWorkUtils.createShortAnswerQuestion())
        }
    }

    /*获取LocalCache*/
    private fun getLocalCache():LocalCacheModel?{
        return HomeWorkLocalCache.getCustomCache()
    }

    /**
     * Target list comes from sourceType, set by showImageSelectDialog before the picker opens: 1
     * is the question list, 2 the answer list, and any other value drops the paths. New entries
     * carry only localPath, so uploadFileToOss will upload them.
     */
    private fun addDocsFromPaths(paths:List<String>?){
        if (paths.isNullOrEmpty()) return

        when (sourceType) {
            //相册 或者照相
            1 -> binding.mQuestionListView.addItems(paths.map { path ->
                DocBean("")
                    .apply { localPath = path }
            })
            2 -> binding.mAnswerListView.addDocs(paths.map { path ->
                DocBean("")
                    .apply { localPath = path }
            })
        }


    }


    /**
     * 处理资源选择器返回的选中数据
     */
    private fun handleResourceResult(isQuestion: Boolean, data: Intent) {
        // Missing extra means nothing is added. Cloud resources arrive with id and file_url
        // already set, so the upload step passes them through unchanged. Local ones carry only
        // localPath and are uploaded later.
        val resource = data.getParcelableExtra<ResourceModel>("SELECT_RESOURCE")
            ?: return
        val isCloud = data.getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false)
        val docBean = DocBean("").apply {
            title = resource.title
            if (isCloud) {
                id = resource.qid
                file_url = resource.remoteUrl
                imageList = resource.imgUrls
            } else {
                localPath = resource.localUrl
            }
        }
        if (isQuestion) {
            binding.mQuestionListView.addItem(docBean)
        } else {
            binding.mAnswerListView.addDoc(docBean)
        }
    }

    /**
     * 打开相册选择图片
     */
    private fun openAlbumPicker(maxSelectNum: Int) {
        // Picked paths go through addDocsFromPaths, which reads sourceType to pick the list.
        PickerHelper.album(
            maxSelectNum,
            permissionTip = "是否允许设备相册访问权限，用来上传图片"
        ) {
            addDocsFromPaths(it)
        }

    }

    /*根据作业类型显示、隐藏添加题目控件*/
    private fun updateAddQuestionView(hwTypeCode: String) {
        // Only 203 and 201 edit questions through the add view; other types hide it.
        when (hwTypeCode) {
            "203" -> {
                binding.mAddQuestionView.setVisible()
                binding.mAddQuestionView.setTitle("设置题号")
            }
            "201" -> {
                binding.mAddQuestionView.setVisible()
                binding.mAddQuestionView.setTitle("设置答题卡")
            }
            else -> {
                binding.mAddQuestionView.setGone()
            }
        }
    }

    /*显示图片来源选择界面 1.题目 2.答案*/
    private fun showImageSelectDialog(isQuestion: Boolean) {
        // Stored in a field because the camera and album callbacks do not receive the target list.
        sourceType = if (isQuestion) 1 else 2
        val itemList = mutableListOf(
            R.string.dialog_image_select_from_photo,
            R.string.dialog_image_select_from_album,
            R.string.dialog_image_select_from_cloud,
            R.string.dialog_image_select_from_local
        )
        requireContext().showBottomSelect(resIds = itemList) { position, _ ->
            val count = if (isQuestion) binding.mQuestionListView.itemCount else binding.mAnswerListView.getItemCount()
            // Example: with 3 entries counted by the list, maxSelectNum is 9 - 3 + 1 = 7 more
            // pictures.
            val maxSelectNum = 9 - count + 1
            // Position 0 is camera, 1 album, 2 and 3 the resource picker with true and false; the
            // returned code "1" to "4" is recorded as the event's type.
            val from = when (position) {
                0 -> {
                    openCameraPicker(maxSelectNum)
                    "1"
                }
                1 -> {
                    ///打开本地相册
                    openAlbumPicker(maxSelectNum)
                    "2"
                }
                2 -> {
                    //打开资源选择器
                    DLauncher.ofFragment(this@HomeWorkCustomCreateFragment)
                        .launchIntent(HomeWorkResourceActivity.createIntent(requireContext(), true)) { resultCode, data ->
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                handleResourceResult(isQuestion, data)
                            }
                        }
                    "3"
                }
                3 -> {
                    DLauncher.ofFragment(this@HomeWorkCustomCreateFragment)
                        .launchIntent(HomeWorkResourceActivity.createIntent(requireContext(), false)) { resultCode, data ->
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                handleResourceResult(isQuestion, data)
                            }
                        }
                    "4"
                }
                else-> ""
            }

            // Question and answer sources are recorded under different point codes with the same
            // payload shape.
            PointNormal.save(
                if (isQuestion) "0056"
                else "0057"){
                dy_data = mapOf("type" to from)
                operation_type="homeWork"
            }
        }
    }

    /*loading动画显示、隐藏*/
    private fun setLoading(on: Boolean) {
        // dismissAll rather than a single dismiss, so repeated show calls cannot leave a loader
        // behind.
        if (on) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /*照相返回*/
    private fun openCameraPicker(maxSelectNum:Int) {
        PickerHelper.photoImage(
            maxCount = maxSelectNum,
            permissionTip = "拍照上传图片需要获取相机访问权限"
        ) { paths ->
            addDocsFromPaths(paths)
        }

    }

    /*上传资源到ali*/
    private fun uploadFileToOss(isSaveToDraft: Boolean) {
        // Numbering restarts at 1 in each list. sortNum and isQuestion are later used in error
        // messages and to split ids back into question and answer strings.
        val questionList = binding.mQuestionListView.data
        val answerList = binding.mAnswerListView.getData()
        //排序
        questionList.forEachIndexed { index, docBean ->
            docBean.isQuestion=true
            docBean.sortNum=index+1
        }
        answerList.forEachIndexed { index, docBean ->
            docBean.isQuestion=false
            docBean.sortNum=index+1
        }
        if (questionList.isEmpty() && answerList.isEmpty()) {
            return
        }
        // Questions flow first, then answers. concatMap handles one document at a time and keeps
        // input order, and toList waits for all of them. Any error ends the whole chain.
        Observable.just(questionList, answerList).observeOn(Schedulers.io())
            .flatMap { Observable.fromIterable(it) }
            .filter {
                // 过滤添加按钮
                "add" != it.file_url
            }.observeOn(Schedulers.io())
            .concatMap {
                //文件在本地，则进行上传
                if (!TextUtils.isEmpty(it.localPath) && TextUtils.isEmpty(it.file_url)) {
                    //资源路径
                    val remoteUrl = HomeworkPathBuilder.buildFilePath(it.localPath)
                    //压缩资源
                    val rhdSource = Observable.just(it.localPath).observeOn(Schedulers.io())
                        .map { localPath ->
                            var messagePath = localPath
                            // Only images are compressed, into the homework directory. cachePath
                            // is set only when the result lies in that directory, so a returned
                            // original is never deleted in the cleanup step.
                            if (ResourceOpenHelper.resolveDocType(localPath) == DocType.image) {
                                val compressPath = AppPaths.getHomeworkDir()
                                val compressFileList: List<File> = Compressor
                                    .with(requireContext())
                                    .load(messagePath)
                                    .limit(600)
                                    .setTargetDir(compressPath)
                                    .compress()
                                messagePath = compressFileList[0].absolutePath
                                if (!TextUtils.isEmpty(messagePath) && messagePath.contains(compressPath)) {
                                    it.cachePath = messagePath
                                }
                                LogUtils.i("检查本地资源 图片 压缩路径：$messagePath")
                            } else {
                                LogUtils.i("检查本地资源 非图片 路径：${it.localPath}")
                            }
                            messagePath
                        }
                        .flatMap { source ->
                            //检查文件是否存在
                            if (FileUtils2.exists(source)) {
                                //获取到压缩路径
                                Observable.just(source)
                            } else {
                                val name = if (it.isQuestion) "题目" else "答案"
                                val errorMsg = "上传${name}资源，本地文件不存在。路径为${it.localPath}"
                                LogUtils.e(errorMsg)
                                val error = String.format("%s第%s个资源不存在",
                                     if (!it.isQuestion) "答案" else "题目",it.sortNum)
                                Observable.error<String>(Exception(error))
                            }
                        }
                    rhdSource.flatMap { compressPath: String ->
                        //上传资源
                        OssHelper.upload(remoteUrl, compressPath)//上传ali
                        // Client-side identifier sent with the registration, made of the local_
                        // prefix and a random number.
                        val fileId = "local_" + NumberUtils.randomNumber()
                        Observable.just(it).observeOn(Schedulers.io())
                            .flatMap { item ->
                                val name = FileUtils2.getFileName(item.localPath)
                                // Name and MD5 come from the original file, not the compressed
                                // copy that was uploaded.
                                val fileMd5 = FileUtils2.getFileMd5(item.localPath)
                                val userId = UserInfo.getUserId()
                                // Registers the uploaded file with the server. The returned id
                                // becomes the document's id and file_url is set, which marks it as
                                // uploaded for later retries.
                                MkHttp
                                    .create(ApiUrls.saveResource())
                                    .checkParam("url", remoteUrl)
                                    .checkParam("title", name)
                                    .checkParam("md5", fileMd5)
                                    .checkParam("userId", userId)
                                    .checkParam("fileId", fileId)
                                    .asResponse2(UploadResponseBean.DataBean::class.java)

                            }
                            .flatMap { dataBean: UploadResponseBean.DataBean ->
                                val uuid = dataBean.id
                                //修改doc bean 数据
                                it.id = uuid
                                it.file_url = remoteUrl
                                Observable.just(it)
                            }
                    }


                } else {
                    //资源不在本地。直接发布
                    Observable.just(it);
                }
            }.toList().toObservable().observeOn(Schedulers.io())
            .map {
                // Example: question q1 uploaded as id1, cloud question with id c2, answer uploaded
                // as idA gives "id1,c2" and "idA". Compressed temporary files are deleted here,
                // after all uploads finish.
                val questionUuids:MutableList<String> = mutableListOf()
                val answerUuids:MutableList<String> = mutableListOf()
                it.forEach { bean ->
                    if (bean.isQuestion){
                        questionUuids.add(bean.id)
                    }else{
                        answerUuids.add(bean.id)
                    }
                    if (!TextUtils.isEmpty(bean.cachePath)){
                        //删除缓存的压缩文件
                        FileUtils2.delete(bean.cachePath)
                        LogUtils.i("上传完成，清除临时文件：${bean.cachePath}")
                    }
                }
                val questionUuid = TextUtils.join(",", questionUuids)
                val answerUuid = TextUtils.join(",", answerUuids)
                // Runs on the io scheduler; sendToStudent hops to the main thread itself before
                // touching the UI.
                if (isSaveToDraft){
                    saveDraft(questionUuid,answerUuid)
                }else{
                    sendToStudent(questionUuid,answerUuid)
                }
                return@map it
            }.observeOn(AndroidSchedulers.mainThread()).life(this).subscribe({
                val message = String.format("作业资源上传完成，共%s个。%s",it.size,GsonUtil.toJson(it))
                LogUtils.i(message)
            }, {
                // Only a cause of UnknownHostException gets the network message; other errors show
                // their message. The loader is dismissed in both cases.
                if (it.cause is UnknownHostException){
                    ToastUtils.show("网络异常，请检查网络连接")
                }else{
                    ToastUtils.show("作业资源上传失败，请尝试删除重新添加 ${it.message}")
                    LogUtils.e("作业资源上传失败 $it")
                }
                setLoading(false)
            })
            .isDisposed

    }

    /*存草稿*/
    private fun saveDraft(question: String, answer: String) {
        if(sendDisposable.isNotDisposed()){
            return
        }
        // A title typed by the user wins. Otherwise the title is the formatted month-day prefix
        // plus the subject name plus 作业. Type-105 codes take the subject name from the bank id
        // instead of the view model.
        val draftBean = homeWorkBean
        val customSaveDraftBean = CustomSaveDraftBean()
        customSaveDraftBean.workid         = draftBean.workId
        customSaveDraftBean.uid            = UserInfo.getUserId()
        customSaveDraftBean.title          =  when{
            draftBean.title.isNotEmpty() -> {
                draftBean.title
            }
            else -> {
                val subjectName = if (TiKuHelper.isType105(homeWorkBean.hwTypeCode))
                    TiKuHelper.getShowNameBySubjectId(homeWorkBean.bankId)
                else homeWorkViewModel.currentSubjectName
                TimeUtils.format("MM月dd日")+ subjectName+"作业"
            }
        }

        customSaveDraftBean.hwTypeCode     = draftBean.hwTypeCode
        customSaveDraftBean.quesdatas      = draftBean.quesdatas
        customSaveDraftBean.docids         = question
        customSaveDraftBean.remarks        = binding.mQuestionListView.remark
        customSaveDraftBean.anwserdocids   = answer
        // Drafts are always sent with send type 2, whatever the sendType field holds.
        customSaveDraftBean.sendType       = 2 // 保存草稿。
        customSaveDraftBean.year = homeWorkViewModel.currentSubjectYear;
        val workJson         = HomeWorkUtils.toJson(  false, customSaveDraftBean)
        val userId           = UserInfo.getUserId()
        val workId           = homeWorkBean.workId
        val correctType      = homeWorkBean.correctType.toString()
        // Type-105 works are sent with an empty subject code.
        val subjectCode = if(TiKuHelper.isType105(homeWorkBean.hwTypeCode)) "" else homeWorkViewModel.currentSubjectId;

        // On success the loader is closed, the creation page is refreshed and navigateAfterSave
        // picks the next screen; on failure the loader is closed and handleError reports it.
        sendDisposable = HomeWorkHttp.saveDraft(false, workJson, userId, workId, "", "1", "2","0", correctType, "0", subjectCode)
            .life(this).subscribe({
            // 保存成功
            setLoading(false)
            ToastUtils.show("保存成功")
            HomeWorkUtils.refreshCreatePage()
            navigateAfterSave(this)
        }, {
            setLoading(false)
            handleError(it)
        })
    }

    /*发布作业*/
    private fun sendToStudent(question: String, answer: String) {
        // 发布作业
        homeWorkBean.docids = question
        homeWorkBean.remarks = binding.mQuestionListView.remark
        homeWorkBean.anwserdocids = answer
        // Observable.just with observeOn(mainThread) moves the navigation onto the main thread,
        // because this is called from the io-thread map.
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 跳转到发布界面
                setLoading(false)
                start(HomeWorkSendFragment.newInstance(sendType, "", false, homeWorkBean,""))
            }, {})
            .isDisposed
    }

    /*刷新提示文字*/
    private fun refreshTipText() {
        // Type 203 shows only the small-question count; 201 shows the count and the total score.
        when (homeWorkBean.hwTypeCode) {
            "203" -> {
                binding.mAddQuestionView.setTip(homeWorkBean.getSumSmallCount())
            }
            "201" -> {
                binding.mAddQuestionView.setTip(homeWorkBean.getSumSmallCount(),homeWorkBean.getSumScore())
            }
        }

    }

    /*保存本地缓存*/
    private fun saveLocalCache() {
        // Field order matches what initView reads back: question beans, answer docs as a copy,
        // question docs, remark, type code.
        val homeWorkLocalCache = LocalCacheModel(
            homeWorkBean.quesdatas,
            binding.mAnswerListView.getData().toMutableList(),
            binding.mQuestionListView.data,
            binding.mQuestionListView.remark,
            homeWorkBean.hwTypeCode)


        HomeWorkLocalCache.saveCustomCache(homeWorkLocalCache)


    }
}

/** 提交保存后的页面跳转逻辑 */
internal fun navigateAfterSave(supportF: SupportFragment) {
        // A PhotoSearchFragment in the stack means the flow began there, so the activity closes
        // with a hint to check the draft box.
        if (supportF.findFragment(PhotoSearchFragment::class.java) != null) {
            ToastUtils.show("保存成功，请到作业中的草稿箱列表进行查看")
            supportF.activity?.finish()
        } else {
            // Existing draft list: popTo with false keeps it, then searchList with an empty
            // keyword reloads it.
            val f = supportF.findFragment(HomeWorkDraftFragment::class.java)
            if (f != null) {
                supportF.popTo(HomeWorkDraftFragment::class.java, false)
                f.searchList("")
            } else {
                // Creation list present: a new draft list starts and everything above the creation
                // list is popped, with false keeping that list in place. With neither list
                // present, the draft list replaces the current page.
                val f1 = supportF.findFragment(HomeWorkCreateListFragment::class.java)
                if (f1 != null) {
                    supportF.startWithPopTo(
                        HomeWorkDraftFragment.newInstance(),
                        HomeWorkCreateListFragment::class.java, false
                    )
                } else {
                    supportF.startWithPop(HomeWorkDraftFragment.newInstance())
                }
            }
        }
    }
