/*
 * Edits or creates one evaluation item: name, score, icon and category fields are filled from the
 * EvaluationBean in the arguments, and saving sends them to the server. initView reads the bean
 * and wires the clicks, then calls getUserClassifyList. That call loads the default icons and the
 * user's metric tree in a coroutine and publishes the chosen category through
 * EvaluationEventBus.metricsLiveData. initView observes that value to set selectedClassify and the
 * category text. Saving runs an Rx chain that either uploads a local image or strips the base url
 * of a remote one, then posts every field. On success it broadcasts REFRESH_EVALUATION and goes
 * back.
 */
package com.brasavia.pptAssistant.evaluation.edit

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.camera.PickerHelper
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.databinding.FragmentEditEvaluationAddBinding
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.bean.DefaultEvaImgBean
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus
import com.brasavia.pptAssistant.evaluation.edit.adapter.EvaluationIconAdapter
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.loadRoundedCorners
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.rxjava.rxlife.life
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import app.widget.ScoreSelectDialog
import app.widget.NameValuePair
import api.ApiUrls
import session2.UserInfo
import kotlinx.coroutines.Job
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding
import io.reactivex.Observable

class EvaluationAddOrEditFragment : BaseFragment(), View.OnClickListener {
    private val binding: FragmentEditEvaluationAddBinding by FragmentViewBinding(
        FragmentEditEvaluationAddBinding::class.java,
        this
    )
    /**
     * Assigned in initView from the arguments. Every later method reads it, so nothing may run
     * before initView.
     */
    private lateinit var mCurrentBean: EvaluationBean
    private lateinit var mIconAdapter: EvaluationIconAdapter
    private var iconList: MutableList<DefaultEvaImgBean> = mutableListOf()
    private var metricsList: MutableList<MetricsBean> = mutableListOf()
    /**
     * Holds a local picker path, a default icon url, or an empty string. saveNewEvaluation checks
     * its prefix to decide whether to upload it.
     */
    private var selectedIcon: String = ""
    /**
     * Kept so getUserClassifyList can skip a reload while the previous one is still running.
     */
    private var classifyJob: Job? = null
    /**
     * Starts as a blank bean. The metricsLiveData observer replaces it, and its id, title and
     * targetType feed the save request.
     */
    private var selectedClassify: MetricsBean = MetricsBean()
    /**
     * Lets saveNewEvaluation ignore repeated taps while a save chain is still undisposed.
     */
    private var saveDisposable: Disposable? = null

    private val mBottomSelectDialog: ActionListDialog by lazy {
        val data =
            listOf(
                ActionListDialog.ActionItem(ResourceStrings.dialog_image_select_from_photo),
                ActionListDialog.ActionItem(ResourceStrings.dialog_image_select_from_album)
            )
        // Position 0 opens the camera and position 1 opens album cropping. Either way, the first
        // returned url becomes the selected icon.
        ActionListDialog(requireContext(), { position, _ ->
            when (position) {
                0 -> {
                    PickerHelper.takePhoto(listener = { urls ->
                        setSelectedIconText(urls.first())
                    })
                }

                1 -> {
                    PickerHelper.albumCrop(listener = { urls ->
                        setSelectedIconText(urls.first())
                    })
                }
            }
        }, data)
    }

    /**
     * The wheel offers scores 1 to 20, with each number used as both name and value.
     */
    private val mBottomWheelDialog: ScoreSelectDialog by lazy {
        val builder = ScoreSelectDialog.Builder(requireContext())
        val itemList = (1..20).map { i ->
            NameValuePair(i.toString(), i.toString())
        }
        // The picked name is written into scoreText, which is where saveNewEvaluation reads the
        // score.
        builder.setItems(itemList).setListener { name, _ ->
            binding.scoreText.text = name
        }.build()
    }

    /**
     * A null name is ignored. Otherwise the icon is stored and previewed with a corner radius of
     * 4.
     */
    private fun setSelectedIconText(name: String?) {
        if (name != null) {
            selectedIcon = name
            binding.addIcon.loadRoundedCorners(selectedIcon, 4)
        }
    }

    /**
     * Linear search for the first entry whose icon equals selectedIcon. It returns -1 when nothing
     * matches, including on an empty list.
     */
    private fun findIconIndex(): Int {
        iconList.forEachIndexed { index, data ->
            if (selectedIcon == data.icon) {
                return index
            }
        }
        return -1
    }

    private fun getUserClassifyList() {
        // Turns the current selectedClassify into an "all tags" placeholder with an empty id. This
        // runs even when the early return below is taken.
        with(selectedClassify) {
            schoolId = UserInfo.getSchoolId()
            teacherId = UserInfo.getUserId()
            title = "全部标签"
            id = ""
        }
        if (classifyJob.isRunning()) return
        // Runs in the view lifecycle scope, so it stops with the view. Any exception is routed to
        // the error toast at the end.
        classifyJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val praise = mCurrentBean.praise
            // Praise values -1 and 1 pass through unchanged; any other value becomes 0. For
            // example, praise 5 requests the icon set for 0.
            val iconPraise = when (praise) {
                -1 -> {
                    -1
                }

                1 -> {
                    1
                }

                else -> {
                    0
                }
            }
            //加载默认的表情图标
            val defaultImageList = EvaluationAPI.getDefaultImgList2(iconPraise)

            // The "add" tile goes last in the grid. The click handler in initView treats it as a
            // request to open the image picker.
            val addIcon = DefaultEvaImgBean()
            addIcon.icon = "add"

            // Falls back to the first default icon only when the bean brought no icon.
            if (selectedIcon.isEmpty() && defaultImageList.isNotEmpty()) {
                setSelectedIconText(defaultImageList[0].icon)
            }

            val dataList = mutableListOf<DefaultEvaImgBean>()
            dataList.addAll(defaultImageList)
            dataList.add(addIcon)
            mIconAdapter.replaceData(dataList)
            // A custom picked image is not in this list, so the index becomes -1 and no grid cell
            // is highlighted.
            mIconAdapter.setSelectedPosition(dataList.indexOfFirst { it.icon == selectedIcon })

            //加载个人的标签列表
            if (mCurrentBean.classifyId.isEmpty() || mCurrentBean.classifyId == "-1") {
                // When the bean has no category (empty or "-1"), a placeholder with an empty title
                // and targetType 0 is posted. The empty title leaves classifyText blank, so saving
                // is refused until the user picks a category.
                val pMetrics = MetricsBean()
                pMetrics.schoolId = UserInfo.getSchoolId()
                pMetrics.teacherId = UserInfo.getUserId()
                pMetrics.title = ""
                pMetrics.id = ""
                pMetrics.targetType = 0
                EvaluationEventBus.metricsLiveData.postValue(pMetrics)
            }
            // The fetched tree is kept in metricsList so the category chooser opened from onClick
            // receives it.
            val list = EvaluationAPI.getSchoolMetrics2(UserInfo.getUserId())
            metricsList = list.toMutableList()
            if (metricsList.isNotEmpty()) {
                // Top-level ids are checked first, and a match there ends the whole search. Child
                // matches are posted as found.
                for (metrics in metricsList) {
                    if (metrics.id == mCurrentBean.classifyId) {
                        EvaluationEventBus.metricsLiveData.postValue(metrics)
                        break
                    }
                    // a match among the children only ends the search in this group
                    for (child in metrics.children) {
                        if (child.id == mCurrentBean.classifyId) {
                            EvaluationEventBus.metricsLiveData.postValue(child)
                            break
                        }
                    }
                }
            } else {
                // With no metrics returned, the current bus value is re-posted retitled as "all
                // tags". If the bus holds no value, nothing is posted.
                EvaluationEventBus.metricsLiveData.value?.let { metricsBean ->
                    metricsBean.title = "全部标签"
                    EvaluationEventBus.metricsLiveData.postValue(metricsBean)
                }
            }
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun saveNewEvaluation() {
        if (saveDisposable.isNotDisposed()) return
        val evaluationName = binding.evaluationNameEdit.text.toString().trim()
        // The name, score and category checks each stop the save with a toast before any upload or
        // request starts.
        if (evaluationName.isEmpty()) {
            ToastUtils.show("请输入评价名称")
            return
        }
        val score = binding.scoreText.text.toString().trim()
        if (score.isEmpty()) {
            ToastUtils.show("请输入评价分数")
            return
        }
        // classifyText is only set by the metricsLiveData observer, so it stays empty until a
        // category with a title arrives.
        val classifyName = binding.classifyText.text.toString()
        if (classifyName.isEmpty()) {
            ToastUtils.show("请选择所属指标")
            return
        }
        // The icon path is first turned into the value sent as img, then the request is made with
        // that value.
        saveDisposable = Observable.just(selectedIcon).flatMap { iconPath ->
            var iconUrl = iconPath
            // local images are uploaded first, remote ones only get their base url stripped
            if (!iconPath.startsWith(ApiUrls.getFsUrl()) && !iconPath.startsWith(
                    ApiUrls.getCdnUrl()
                )
            ) {
                // The object key is built from today's date, the school id, the user id and a
                // random id, always ending in f.png. The key itself, not a full url, continues
                // down the chain.
                iconUrl = "aliba/resources/classroomeva/evatype/${TimeUtils.formatNow("yyyy/MM/dd")}/${UserInfo.getSchoolId()}/${UserInfo.getUserId()}/${NumberUtils.randomId()}/f.png"
                OssHelper.upload(
                    iconUrl,
                    iconPath
                )
                Observable.just(iconUrl)
            } else {
                // Remote icons are not uploaded. Their base url is removed so the server receives
                // a relative path, just as it does for uploaded ones.
                Observable.just(ApiUrls.stripBaseUrls(iconUrl))
            }
        }.flatMap { iconPath ->
            mCurrentBean.sourceType = if (selectedClassify.targetType == 0) 1 else 2
            // sourceType is set just above: targetType 0 gives 1, and any other value gives 2. For
            // example, the placeholder from getUserClassifyList yields sourceType 1.
            return@flatMap MkHttp.factory.create(ApiUrls.addEvaType())
                .checkParam("id", mCurrentBean.typeId)
                .checkParam("name", evaluationName)
                .checkParam("userid", UserInfo.getUserId())
                .checkParam("score", score)
                .checkParam("img", iconPath)
                .checkParam("questionType", mCurrentBean.questionType)
                .checkParam("evaluateType", mCurrentBean.evaluateType)
                .checkParam("evaluateCategory", mCurrentBean.evaluateCategory)
                .checkParam("evaType", mCurrentBean.evaType)
                .checkParam("praise", mCurrentBean.praise.toString())
                .checkParam("type", mCurrentBean.action)
                .checkParam("classifyId", selectedClassify.id)
                .checkParam("classifyName", selectedClassify.title)
                .checkParam("targetType", mCurrentBean.targetType)
                .checkParam("sourceType", mCurrentBean.sourceType)
                .asResponse2(Any::class.java)
        }.compose(RxSchedulers.showLoading("保存中..."))
            .life(this)
            .subscribe(
                {
                    ToastUtils.show("保存成功")
                    // Listeners on the event bus are told to refresh their lists before this
                    // screen closes.
                    EvaluationEventBus.postMessage("REFRESH_EVALUATION")
                    _mActivity.onBackPressed()
                },
                {
                    // On failure the screen stays open with the entered values, and the server
                    // message is shown.
                    ToastUtils.show("保存失败:${it.message}")
                }
            )
    }

    private fun showSelectDialog() {
        // An already visible dialog is dismissed first, so show always starts it fresh.
        if (mBottomSelectDialog.isShowing) {
            mBottomSelectDialog.dismiss()
        }
        mBottomSelectDialog.show()
    }

    private fun showWheelDialog() {
        if (mBottomWheelDialog.isShowing) {
            mBottomWheelDialog.dismiss()
        }
        // The current score text is passed in so the wheel opens on the value already shown.
        mBottomWheelDialog.showWithSelection(binding.scoreText.text.toString().trim())
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_edit_evaluation_add
    }

    companion object {
        /**
         * The bean is stored under EVALUATION_BEAN and the id under TYPE_ID. initView reads only
         * EVALUATION_BEAN.
         */
        fun newInstance(
            bean: EvaluationBean,
            id: String
        ): EvaluationAddOrEditFragment {
            val fragment =
                EvaluationAddOrEditFragment()
            fragment.arguments =
                bundleOf(Pair("EVALUATION_BEAN", bean), Pair("TYPE_ID", id))
            return fragment
        }
    }

    override fun initView() {
        // The !! throws if the fragment was built without the bean, so create it through
        // newInstance.
        mCurrentBean = arguments?.getParcelable("EVALUATION_BEAN")!!
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_save)?.setOnClickListener(this)
        // Names are limited to 8 characters, and emoji input is rejected.
        binding.evaluationNameEdit.filters = arrayOf(
            InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(8)
        )
        binding.scoreText.setOnClickListener(this)
        binding.dropDownIcon.setOnClickListener(this)
        binding.classifyLayout.setOnClickListener(this)
        mIconAdapter = EvaluationIconAdapter(iconList)
        // The icon grid has 6 columns.
        binding.iconList.layoutManager = GridLayoutManager(context, 6)
        binding.iconList.adapter = mIconAdapter
        mIconAdapter.setOnItemClickListener { _, _, position ->
            if (mCurrentBean.targetType == 1) return@setOnItemClickListener
            val icon = mIconAdapter.getItem(position) ?: return@setOnItemClickListener
            if ("add" != icon.icon) {
                setSelectedIconText(icon.icon)
                mIconAdapter.setSelectedPosition(position)
            } else {
                showSelectDialog()
            }
        }
        selectedIcon = mCurrentBean.icon
        // This runs before getUserClassifyList fills the adapter, and the index is set again once
        // the icons load.
        mIconAdapter.setSelectedPosition(findIconIndex())
        setSelectedIconText(selectedIcon)
        binding.evaluationNameEdit.setText(mCurrentBean.name)
        if (mCurrentBean.name.isEmpty()) {
            binding.evaluationNameEdit.requestFocus()
        }
        binding.scoreText.text = mCurrentBean.score.toString()
        binding.header.setTitle(mCurrentBean.title)
        // The observer is registered after the load starts. LiveData hands an active observer its
        // latest value, so posts made earlier are still applied.
        getUserClassifyList()

        EvaluationEventBus.metricsLiveData.observe(viewLifecycleOwner) {
            selectedClassify = it
            binding.classifyText.text = selectedClassify.title
        }
    }

    override fun onClick(v: View) {
        // Clicks that DeviceUtils.isWithinInterval(1000) reports as too close to the previous one
        // are dropped.
        if (DeviceUtils.isWithinInterval(1000)) {
            return
        }
        when (v.id) {
            ViewIds.iv_back -> {
                pop()
            }

            ViewIds.tv_save -> {
                saveNewEvaluation()
            }

            ViewIds.iv_drop_down, ViewIds.tv_evaluation_score -> {
                if (mCurrentBean.targetType == 1) return
                showWheelDialog()
            }

            ViewIds.rl_evaluation_classfiy -> {
                // The chooser receives the loaded metric tree and the bean's current classifyId.
                _mActivity.start(
                    EvaTypeChooseFragment.newInstance(
                        metricsList,
                        mCurrentBean.classifyId
                    )
                )
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Hides the keyboard whenever this fragment becomes invisible.
        hideSoftInput()
    }
}
