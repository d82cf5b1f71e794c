/*
 * Shows a photo, uploads it to OSS, sends its resolved URL with the current subject id to
 * HomeWorkHttp.searchOcrResult and lists the returned questions. Each row can be previewed or
 * toggled. A toggle updates both selectedQuestions and the draft homeWorkBean, then saves both to
 * HomeWorkLocalCache under key "103". Both are reloaded from that cache in initView and again in
 * onVisible, so choices made on other screens come back into this list. initView must create
 * mAdapter before fetchOcrResult and onVisible use it.
 */
package com.brasavia.pptAssistant.homework.create.choose.photosearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkPhotoSearchBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.choose.adapter.ChooseQuestionAdapter
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.utils.setSelectTag
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimensionPixelSize
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.report
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.view.CommonLoadView
import app.quiz.HomeWorkQuesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.homework.HomeworkPathBuilder
import ui.binding.FragmentViewBinding
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * 拍照搜题
 *
 */
class PhotoSearchFragment : BaseFragment(R.layout.fragment_home_work_photo_search), View.OnClickListener {

    /**
     * Activity-scoped, so currentSubjectId, miniModel and addQuesModel are shared with the other
     * fragments of the same activity.
     */
    private val viewModel: HomeWorkVM by activityViewModels()
    private val binding: FragmentHomeWorkPhotoSearchBinding by FragmentViewBinding(
        FragmentHomeWorkPhotoSearchBinding::class.java,
        this
    )

    /**
     * Draft homework kept in step with selectedQuestions; initView loads it from the cache or
     * builds it, and the !! uses in onItemChildClick rely on that.
     */
    private var homeWorkBean: HomeWorkBean? = null
    /**
     * Reassigned from the cache in initView and onVisible rather than merged, so the cache is the
     * source of truth after each return to this screen.
     */
    private var selectedQuestions: MutableList<BaseTikuQuesModel> = mutableListOf()
    /**
     * Assigned in initAdapter, which initView calls before fetchOcrResult; onVisible also needs it
     * set.
     */
    private lateinit var mAdapter: ChooseQuestionAdapter

    /**
     * Resolved on first access, which initView forces; a missing argument or one of another type
     * throws IllegalArgumentException.
     */
    private val miniModel: FenleLioMiniModel by lazy {
        arguments?.get("HOMEWORK_MULTI_SUBJECT_MINI_MODEL") as? FenleLioMiniModel
            ?: throw java.lang.IllegalArgumentException("HOMEWORK_MULTI_SUBJECT_MINI_MODEL")
    }

    companion object {
        /**
         * Both keys are required: miniModel throws without the model, and loadPreviewImage and
         * fetchOcrResult read the path.
         */
        fun newInstance(path: String, subjectModel: FenleLioMiniModel) = PhotoSearchFragment().apply {
            arguments = Bundle().apply {
                putString("HOMEWORK_PHOTO_SEARCH_PATH", path)
                putParcelable("HOMEWORK_MULTI_SUBJECT_MINI_MODEL", subjectModel)
            }
        }
    }

    /**
     * The row is looked up through mAdapter by position; items that are not BaseTikuQuesModel are
     * ignored.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
        val model = mAdapter.getItem(i) as? BaseTikuQuesModel ?: return
        when (view.id) {
            // 预览题目
            R.id.questionView -> {
                // Falls back to 0 when the adapter has no count recorded for this question ID.
                val useCount = mAdapter.findCountById(model.getID())?.useCount ?: 0
                SingleQuestionDetailFragment.newInstance(model, "103", true, useCount).also { _mActivity.start(it) }
            }

            // 选择题目
            R.id.rl_bottom -> {
                // flag is the requested new state; the limit is only checked when selecting, so
                // deselecting always goes through, and a true result aborts before isSelected
                // changes.
                val flag = !model.isSelected
                if (flag && HomeWorkQuesHelper.checkMaxQuesLimit(1, selectedQuestions, "103")) {
                    return
                }

                model.isSelected = flag
                if (model.isSelected) {
                    selectedQuestions.add(model)
                    // 标记为搜题添加
                    homeWorkBean!!.queSource = "1"
                    HomeWorkQuesHelper.addQuesModel(homeWorkBean!!, model, viewModel.currentSubjectId)
                    HomeWorkQuesHelper.removeEmptyBigQues(homeWorkBean)
                    refreshQuesTemp(model.getID())
                } else {
                    // Removal is by ID from both the list and the homework, so the two stay
                    // consistent even if the row object differs from the stored one.
                    HomeWorkQuesHelper.removeQuesById(selectedQuestions, model.getID())
                    HomeWorkQuesHelper.removeQuesByQuestionId(homeWorkBean, model.getID())
                }
                // Only the tapped row's tag view is updated; the adapter is not notified.
                view.findViewById<SuperTextView>(R.id.tv_choose).setSelectTag(model.isSelected)

                updateSelectedCount()
                // Saved after every toggle so the chosen-question screen and onVisible read the
                // same selection.
                saveSelectedQuestions()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshQuesTemp(id: String) {
        // Result and error are both discarded; only the side effect of the fetch is wanted here.
        TikuQuesHelper.fetchQuestion(id, "103", 0, viewModel.currentSubjectId, false).subscribe({}, {})
    }

    @SuppressLint("SetTextI18n")
    private fun updateResultCount() {
        // Counts whatever the adapter holds, which is zero if the start step cleared the list and
        // the request then failed.
        binding.tvSum.text = "共为您搜到${mAdapter.data.size}题"
    }

    private fun updateSelectedCount() {
        val count = selectedQuestions.size
        // With 3 selected the label reads 预览已选题(3); with none the entry is hidden.
        if (count == 0) {
            binding.tvChosen.visibility = View.GONE
        } else {
            binding.tvChosen.visibility = View.VISIBLE
            binding.tvChosen.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
        }
    }

    private fun saveSelectedQuestions() {
        HomeWorkLocalCache.saveHomeWork("103", homeWorkBean)
        HomeWorkLocalCache.saveQuestions("103", selectedQuestions)
    }

    private fun showLoading(state: Boolean) {
        if (state) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismiss()
        }
    }

    private fun loadPreviewImage() {
        Glide.with(requireContext())
            .load(requireArguments().getString("HOMEWORK_PHOTO_SEARCH_PATH"))
            .into(binding.ivPic)
    }

    private fun createEmptyView(e: Throwable?): View {
        return CommonEmptyView(requireContext()).apply {
            // A null throwable means the search succeeded with no hits; otherwise the error itself
            // is shown.
            if (e == null) {
                setTextAndImage("很遗憾，未搜索到相关题目", R.mipmap.default_nohomework)
            } else {
                setThrowable(e)
            }
        }
    }

    private fun fetchOcrResult() {
        val picPath = requireArguments().getString("HOMEWORK_PHOTO_SEARCH_PATH")
        // Of the four lambdas, the first does the work, the second handles errors, the third
        // clears the list and shows loading, and the fourth hides loading and shows the total.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // A fresh OSS object path per search; the upload runs on the IO dispatcher and
            // finishes before the URL is resolved.
            val ocrImagePath = HomeworkPathBuilder.buildOcrImagePath()
            withContext(Dispatchers.IO) {
                OssHelper.upload(ocrImagePath, picPath!!)
            }
            val url = ApiUrls.resolveUrl(false, ocrImagePath)
            val resp = HomeWorkHttp.searchOcrResult(url, viewModel.currentSubjectId)
            // Pre-marks results already chosen, matched by ID; also returns the same list, e.g. 20
            // results against 5 selections makes 100 comparisons.
            val dataBeans = resp.also { bs ->
                bs.forEach { r ->
                    selectedQuestions.forEach { s ->
                        if (s.getID() == r.getID()) {
                            r.isSelected = true
                        }
                    }
                }
            }
            mAdapter.setKeyword(viewModel.currentSubjectId)
            mAdapter.replaceData(dataBeans)
            // Set after the data so the no-result message only appears when dataBeans is empty.
            mAdapter.setEmptyView(createEmptyView(null))
        }, {
            // Cancellation, as when the view's lifecycle scope ends, shows no error and is not
            // reported.
            if (it !is CancellationException) {
                mAdapter.setEmptyView(createEmptyView(it))
                it.report()
            }
        }, {
            mAdapter.replaceData(ArrayList())
            // A blank empty view hides the no-result message while the request is running.
            mAdapter.setEmptyView(View(requireContext()))
            binding.rlSumScore.gone()
            showLoading(true)
        }, {
            // Guards against running after the fragment was detached, when the loading dialog and
            // views may no longer apply.
            if (isAdded) {
                showLoading(false)
                updateResultCount()
                binding.rlSumScore.visible()
            }
        })
    }

    //region 初始化

    private fun initAdapter() {
        // The fragment's hash code is passed as the adapter's string id.
        mAdapter = ChooseQuestionAdapter(hashCode().toString()).apply {
            setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }

        }
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(dimensionPixelSize(R.dimen.dp_12)))
    }

    override fun initView() {
        // Clears any pending added question before entering this screen; the list source is set to
        // "2".
        viewModel.addQuesModel = null
        HomeWorkLocalCache.setListSource("2")
        homeWorkBean = HomeWorkLocalCache.getHomeWork("103")
        // Loaded before the homework is built so a newly built homework contains the cached
        // selections.
        selectedQuestions = HomeWorkLocalCache.getQuesList("103").toMutableList()
        viewModel.miniModel = miniModel
        if (homeWorkBean == null) {
            homeWorkBean = HomeWorkQuesHelper.buildHomeWork(selectedQuestions, viewModel.currentSubjectId)
        }

        initAdapter()
        loadPreviewImage()
        fetchOcrResult()
        updateSelectedCount()

        binding.commonHeaderView.setListener(this)
        binding.tvChosen.setOnClickListener(this)
        binding.tvPhoto.setOnClickListener(this)
    }

    //endregion

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.finish()

            R.id.tv_chosen -> {
                // Passes addQuesModel, which initView cleared.
                start(ChosenQuestionFragment.newInstanceForAdd("103", viewModel.addQuesModel))
            }

            // An empty first path cancels; only the first picked path is used.
            R.id.tv_photo -> PickerHelper.photoImage("MODE_PHOTO_SEARCH", 1) { paths ->
                if (paths.getOrNull(0).isNullOrEmpty()) return@photoImage

                // The new bundle holds the photo path, which loadPreviewImage and fetchOcrResult
                // read, and the subject model, so a recreated fragment can still resolve miniModel.
                arguments = Bundle().apply {
                    putString("HOMEWORK_PHOTO_SEARCH_PATH", paths[0])
                    putParcelable("HOMEWORK_MULTI_SUBJECT_MINI_MODEL", miniModel)
                }
                loadPreviewImage()
                fetchOcrResult()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Reloads after returning from screens that may have changed the selection, and forces the
        // homework's type code to "103".
        selectedQuestions = HomeWorkLocalCache.getQuesList("103").toMutableList()
        homeWorkBean = HomeWorkLocalCache.getHomeWork("103").also {
            it!!.hwTypeCode = "103"
        }

        // Re-applies the selection marks to the rows already listed.
        mAdapter.markSelected(selectedQuestions)
        updateSelectedCount()
    }
}
