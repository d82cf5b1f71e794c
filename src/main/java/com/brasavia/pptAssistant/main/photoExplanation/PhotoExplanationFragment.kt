/*
 * Runs the photo-explanation screen. It takes userId and uniqueId from the query of the info link.
 * The camera button and the gallery button each collect up to nine local image paths.
 * PhotoExplanationHelper uploads those paths, and on success the resulting URLs go out through
 * PhotoExplainSocket. The socket message used depends on which path segment the info link
 * contains. The socket is disconnected when the fragment is destroyed.
 */
package com.brasavia.pptAssistant.main.photoExplanation

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.brasavia.camera.PickerHelper
import com.brasavia.pptAssistant.databinding.FragmentPhotoExplanationBinding
import com.brasavia.pptAssistant.main.haveclass.connect.PhotoExplainSocket
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

/**
 * 拍照讲解主界面
 */
class PhotoExplanationFragment : BaseFragment(LayoutIds.fragment_photo_explanation),
    View.OnClickListener {

    private val binding: FragmentPhotoExplanationBinding by FragmentViewBinding(
        FragmentPhotoExplanationBinding::class.java,
        this
    )
    /**
     * Raw link from the arguments; userId and uniqueId come from its query and are empty when
     * absent.
     */
    private var info = ""
    private var userId = ""
    private var uniqueId = ""

    //拍照讲解支持9张
    private val maxCount = 9

    companion object {
        fun newInstance(info: String): PhotoExplanationFragment {
            val args = Bundle()
            args.putString("info", info)
            val fragment = PhotoExplanationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // For example, "…/explain_photo?userId=7&uniqueId=ab" gives userId "7" and uniqueId "ab".
        arguments?.let {
            info = it.getString("info", "")
            val uri = Uri.parse(info)
            userId = uri.getQueryParameter("userId") ?: ""
            uniqueId = uri.getQueryParameter("uniqueId") ?: ""
        }
        // The header's back view reaches onClick as iv_back.
        binding.header.setListener(this)
        binding.stvPhoto.setOnClickListener(this)
        binding.stvGallery.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
            ViewIds.stv_photo -> {
                // Only a RESULT_OK result that carries a "KEY_IMAGE_LIST" list reaches dealResult;
                // a cancel or missing data is ignored.
                TakeExplantaionActivity.startAlbum(
                    _mActivity,
                    "MODE_EXPLAIN",
                    "",
                    maxCount,
                    { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            val images =
                                data.getStringArrayListExtra("KEY_IMAGE_LIST")
                            if (images != null) {
                                dealResult(images)
                            }
                        }
                    }
                )
            }
            ViewIds.stv_gallery -> {
               // The picked list is copied into a mutable list because
               // PhotoExplanationHelper.start takes a MutableList.
               PickerHelper.album(
                   maxCount,
                   false,
                   false
               ) { list->
                   dealResult(list.toMutableList())
               }
                // Recorded when the gallery button is tapped, whether or not anything is picked.
                PointNormal.save("0120")
            }
            else -> {}
        }
    }

    private fun dealResult(result: MutableList<String>) {
        LogUtils.log("dealResult", result)
        PhotoExplanationHelper.start(result, object : PhotoExplanationHelper.Listener {
            override fun onSuccess(paths: List<String>) {
                LogUtils.log("onSucess", paths.toJson())
                // The joined string is used only by the mode-0 message; scan mode sends the list
                // itself.
                val pathsString =paths.joinToString(",");
                if (resolveMode() == 1) {
                    PhotoExplainSocket.sendPhotoExplainScan(_mActivity, uniqueId, paths)
                } else {
                    PhotoExplainSocket.sendPhotoExplain(
                        _mActivity, userId, uniqueId, pathsString
                    )
                }
            }

            // A failed upload is only logged, and the user gets no message.
            override fun onFail(reason: String) {
                LogUtils.log("onFail", reason)
            }
        })
    }

    /**
     * 区分拍照讲解的类型
     * 0 扫码拍照讲解：链接含 /explain_photo，其余情况也按此处理
     * 1 “扫一扫”扫码看照片拍照讲解：链接含 /photo-scan
     */
    private fun resolveMode(): Int {
        // "/explain_photo" is checked first, so a link that contains both segments resolves to 0;
        // a link with neither also gives 0.
        when {
            info.indexOf("/explain_photo") > -1 -> return 0
            info.indexOf("/photo-scan") > -1 -> return 1
            else -> return 0
        }
    }

    override fun onDestroy() {
        // Disconnects before super.onDestroy, while _mActivity is still available to pass in.
        PhotoExplainSocket.disconnectSocket(_mActivity)
        super.onDestroy()
    }
}
