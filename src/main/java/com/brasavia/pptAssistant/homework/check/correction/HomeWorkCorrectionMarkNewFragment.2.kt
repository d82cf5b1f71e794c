package com.brasavia.pptAssistant.homework.check.correction

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectMarkSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.mAwait
import com.drabelia.mkbase.http.retry
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import api.ApiUrls

class HomeWorkCorrectionMarkNewFragment : BaseFragment(), View.OnClickListener,
    HwCorrectTimerView {
    private var superTextView: SuperTextView? = null
    private var markSelectPopupView: CorrectMarkSelectPopupView? = null
    private lateinit var mAdapter: HomeWorkCorrectMarkAdapter
    private lateinit var mCorrectData: CorrectData
    private var lastTime: Long = 0
    private var headerView: CommonHeaderView? = null
    private var ivFirst: ImageView? = null
    private var ivSecond: ImageView? = null
    private var keyBoardView: CorrectKeyBoardView? = null
    private var pager: ViewPager2? = null

    private val logTag = HomeWorkCorrectionMarkNewFragment::class.java.simpleName

    private var correctSettings = CorrectSettingSaveBean()

    private val correctInfoVM by lazy {
        // Scoped to the activity, so every fragment in it shares this view model's workId, classId
        // and stuId.
        ViewModelProvider(requireActivity())[CorrectInfoVM::class.java]
    }

    private var topInfoList = arrayListOf<TopInfoEntity>()

    private var selectedPos = 0

    companion object {
        fun newInstance(type: Int, stuKey: String, offset: Int): HomeWorkCorrectionMarkNewFragment {
            val fragment = HomeWorkCorrectionMarkNewFragment()
            fragment.arguments = bundleOf(
                "HOME_WORK_CORRECTION_TYPE" to type,
                "HOME_WORK_CORRECTION_TARGET_STUDENT" to stuKey,
                "HOME_WORK_CORRECTION_TARGET_OFFSET" to offset
            )
            return fragment
        }
    }

    /**
     * 获取已点评/没有打回的学生
     */
    private fun requestStudentInfo() {
        // Bound to the view lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val topData = MkHttp.get(ApiUrls.getStudentByWorkId())
                .checkParam("workId", correctInfoVM.workId)
                .checkParam("isRevise", if (getCorrectMode() == 3) 1 else 0)
                .checkParam("classId", correctInfoVM.classId)
                .mAwait<List<HwCorrectionStudentEntity>>()
                .retry(2)
                .await()
            val topInfoList = arrayListOf<TopInfoEntity>()
            topData.forEach {
                val topInfo = TopInfoEntity()
                topInfo.title = it.realname
                topInfo.id = it.id
                topInfo.isSelect = correctInfoVM.stuId == it.id
                topInfo.type = getCorrectMode()

                //获取未点评和学生
                if (getCorrectMode() == 1 && (it.correctState == 0 || it.correctState == 1)) {
                    topInfoList.add(topInfo)
                }
                //获取已点评和学生
                if (getCorrectMode() == 2 && (it.correctState == 1 || it.correctState == 2)) {
                    topInfoList.add(topInfo)
                }
            }
            // The field is swapped only after the whole list is built and only on success, so a
            // failed request keeps the previous list.
            this@HomeWorkCorrectionMarkNewFragment.topInfoList = topInfoList
        }, {
            LogUtils.eTag(logTag, "requestStudentInfo error", it.toJson())
            it.reportError()
        })
    }

    /**
     * 打回
     */
    private fun returnStuHw() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            //当前页面
            val data =
                mAdapter.getItem(pager!!.currentItem) ?: throw Throwable(
                    "获取页面信息失败"
                )
            CommonLoadView.show("打回中...")
            // Only a photo question still being corrected passes selectedPos along with the
            // upload.
            if (data.student.question.isCorrect == 0 && data.student.question.isPhoto == 1) {
                //说明在批改中 并且状态是图片的状态
                uploadResultFor(true, true, selectedPos)
            }else{
                uploadResultFor(true, true)
            }

            // Drops every work entry holding a question with the returned question's id, not only
            // the first match.
            mCorrectData.stuWorkList.removeAll {
                it.list.any { de ->
                    de.questionId == data.student.questionId
                }
            }

            // 从后往前处理该学生的数据
            for (i in mAdapter.data.indices.reversed()) {
                if (mAdapter.data[i].student.stuId == data.student.stuId) {
                    mAdapter.refreshItem(i)
                }
            }

            var posL = 0 // 后面的导致的，上一页的位置

            var posN = 0 // 先前
            if (correctSettings.correctType == 1) {
                //点评过的
                posN = if (pager!!.currentItem == topInfoList.size - 1) 0 else pager!!.currentItem
                topInfoList.removeAll {
                    val childList = it
                    if (childList.id == data.student.stuId) {
                        return@removeAll true
                    }
                    return@removeAll false
                }
            }

            // hasNew is false only when something remains and the pager is on its last page, e.g.
            // 3 pages with currentItem 2 gives 2 < 2 = false, so the next batch is loaded.
            val hasNew = if (correctSettings.correctType == 0) { // 批改中
                if (mCorrectData.itemCount == 0) true else pager!!.currentItem < mAdapter.data.size - 1
            } else {
                if (topInfoList.size == 0) true else pager!!.currentItem < mAdapter.data.size - 1
            }

            if (!hasNew) {
                loadDataSuspend(itemCount, 1) //打回成功之后会不一致
            }

            //  回到第一个，打回不展示已回到第一页...
            posN = if (pager!!.currentItem == 0) posL else posN

            ToastUtils.showShort("打回成功")
            mAdapter.notifyDataSetChanged()

            setPendingRefresh(true)

            // 如果都打回 则置空
            if (mAdapter.data.isEmpty()) {
                refreshCurrent()
            } else {
                if (correctSettings.correctType == 1) {
                    // 切换当前模式就自动更新
                    dispatchPageSelected(posN)
                } else {
                    dispatchPageSelected(pager!!.currentItem)
                }
            }
            PointNormal.save("0073") {
                put("stuId", data.student.stuId)
            }
        }, {
            LogUtils.eTag(logTag, "returnStuHw error", it.toJson())
            it.reportError()
        }) {
            // Runs after both success and failure, so the loader shown before the upload is always
            // dismissed.
            CommonLoadView.dismiss()
        }
    }

}
