/*
 * Full-screen viewer for a bundled help image, chosen by the integer extra INTENT_PIC_TYPE.
 * initView2 reads that extra, sets the header title and loads the drawable through an
 * android.resource Uri. For type 0, a long press on the image opens a one-item action dialog. That
 * action captures the window into a bitmap and passes it to QrCodeHelper on the io thread. A
 * non-empty result string is then opened as a VIEW intent on the main thread. The scan
 * subscription is kept in bottomDialogDisposable so that only one scan runs at a time.
 */
package com.brasavia.pptAssistant.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.databinding.ActivityConnectHelpBinding
import com.brasavia.pptAssistant.utils.QrCodeHelper
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import com.github.piasy.biv.loader.ImageLoader
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.binding.ActivityViewBinding
import java.io.File

class LongPicActivity : BaseActivity(LayoutIds.activity_connect_help), View.OnClickListener {
    /**
     * The layout is shared with the connect-help screen, so the same binding type serves every
     * picture type.
     */
    private val binding by ActivityViewBinding(ActivityConnectHelpBinding::class.java, this)
    /**
     * Created on the first long press and reused after that, so the item callback and its action
     * list are built only once.
     */
    private var scanDialog: ActionListDialog? = null

    /**
     * Holds the current scan subscription; showBottomDialog checks it before starting a new scan.
     * It becomes null when scanQrCode returns null.
     */
    private var bottomDialogDisposable: Disposable? = null
    /**
     * Both the header back button and the tvToUse button close the screen. tvToUse only gets this
     * listener in the PIC_USE and type 0 branches.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back, ViewIds.tv_to_use -> {
                finish()
            }
        }
    }

    override fun initView2() {
        binding.headerView.setListener(this)
        // Only onSuccess does anything: once the file has loaded, zooming on the underlying scale
        // view is turned off so the long picture can only be scrolled.
        binding.image.setImageLoaderCallback(object : ImageLoader.Callback {
            override fun onStart() {
            }

            override fun onCacheHit(imageType: Int, file: File) {
            }

            override fun onCacheMiss(imageType: Int, file: File) {
            }

            override fun onProgress(progress: Int) {}
            override fun onFinish() {}
            override fun onSuccess(file: File) {
                binding.image.getSSIV().setZoomEnabled(false)
            }

            override fun onFail(error: Exception) {}
        })
        // A missing extra defaults to 0, so the connect-help branch is shown. A type outside 0..3
        // matches no branch and leaves the title and image unset.
        val picType = intent.getIntExtra(INTENT_PIC_TYPE, 0)
        when (picType) {

            PIC_USE -> {
                setVisible(binding.tvToUse.apply {
                    text = "我知道了"
                    setOnClickListener(this@LongPicActivity)
                })
                binding.headerView.setTitle("使用教程")
                binding.image.showImage(buildResourceUri(this, DrawableIds.paper_shiyongjiaocheng))
            }
            PIC_ANSWER -> {
                binding.headerView.setTitle("作答拍照详情")
                binding.image.showImage(buildResourceUri(this, DrawableIds.pic_custom_photo_help))
            }
            PIC_QUEATION -> {
                binding.headerView.setTitle("错题反馈详情")
                binding.image.showImage(buildResourceUri(this, DrawableIds.pic_custom_wrong_help))
            }
            // The literal 0 equals PIC_CONNECT. This is the only branch that enables the
            // long-press QR action.
            0 ->{
                binding.tvToUse.setOnClickListener(this)
                setVisible(binding.tvToUse)
                binding.image.setOnLongClickListener {
                    showBottomDialog()
                    true
                }
                binding.headerView.setTitle("连接提示")
                binding.image.showImage(buildResourceUri(this, DrawableIds.pic_connect_help))
            }
        }
    }

    private fun buildResourceUri(context: Context, resId: Int): Uri {
        return Uri.parse("android.resource://" + context.packageName + "/" + resId)
    }

    /**
     * The decor view is captured on the calling thread, which is the main thread here. Only the
     * QrCodeHelper call runs on io, and the result comes back on main for the UI. A null helper
     * result becomes an empty string so the subscriber can treat empty as "nothing found". Returns
     * null when the decor view is not a ViewGroup, and then no scan starts.
     */
    private fun scanQrCode(activity: Activity): Observable<String>? {
        val view = activity.window.decorView
        val bitmap = BitmapUtils.captureView(view)
        if (view is ViewGroup) {
           return Observable.just(bitmap).observeOn(Schedulers.io())
                .map {
                    QrCodeHelper.saveBitmapAsJpeg(it) ?: ""
                }.observeOn(AndroidSchedulers.mainThread())
        }
        return  null
    }
    /**
     * Position 0 is the only action item, the scan entry. If the dialog is already showing, it is
     * dismissed before show so that it reappears once rather than stacking.
     */
    private fun showBottomDialog() {
        if (scanDialog == null) {
            scanDialog = ActionListDialog(
                this, { p, _ ->
                    if (p == 0) {
                        // skip while a previous scan is still running
                        if (!bottomDialogDisposable.isNotDisposed()) {
                            bottomDialogDisposable =
                                scanQrCode(this)?.life(this)?.subscribe({
                                    if (it.isEmpty()) {
                                        ToastUtils.show("未识别到图中二维码")
                                    } else {
                                        openUrl(this, it)
                                        LogUtils.info("识别到二维码 $it")
                                    }
                                }, {
                                    ToastUtils.show("未识别到图中二维码")
                                })
                        }
                    }
                }, arrayListOf(
                    ActionListDialog.ActionItem(
                        ResourceStrings.dialog_scan_qrcode
                    )
                )
            )
        }
        if (scanDialog!!.isShowing) {
            scanDialog!!.dismiss()
        }
        scanDialog!!.show()
    }

    /**
     * @param url scheme跳转
     */
    fun openUrl(context: Context, url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse(url)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtils.show("QQ打开失败")
            false
        }
    }
    companion object {
        const val INTENT_PIC_TYPE = "INTENT_PIC_TYPE" //跳转时明确需要显示的图片是哪个

        const val PIC_CONNECT = 0

        const val PIC_ANSWER = 1

        const val PIC_QUEATION = 2

        const val PIC_USE = 3

        /**
         * Pass one of the PIC_* constants as type; other values show an empty screen.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, LongPicActivity::class.java)
            intent.putExtra(INTENT_PIC_TYPE, type)
            context.startActivity(intent)
        }
    }
}
