/*
 * Hosts SelectorFragment for picking images or videos and turns the confirmed selection into an
 * activity result. The Launcher functions write the extras that initView2 reads back, and
 * initView2 registers the activity on EventBus so subscribeConfirmEvent receives
 * SelectConfirmEvent. In video mode the chosen paths are returned at once. Otherwise the images
 * are compressed into the target directory by an Rx chain held in subscription, behind a loading
 * view, and the final paths are returned under "images". onDestroy disposes that chain and
 * unregisters from EventBus.
 */
package com.brasavia.imageselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.WindowManager
import com.brasavia.imageselector.fragment.SelectorFragment
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.compress.Compressor
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.view.CommonLoadView
import event.SelectConfirmEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import java.util.UUID
import io.reactivex.Observable

class ImageSelectorActivity : BaseActivity(R.layout.activity_image_select, immersive = false) {
    private var maxSelectCount: Int = 0
    private var singleSelect: Boolean = false
    private var target: String? = null
    private var loadView: (CommonLoadView)? = null
    private var subscription: Disposable? = null

    companion object Launcher {

        fun buildIntent(context: Context?, singleSelect: Boolean, maxSelectCount: Int, target: String?): Intent {
            val intent = Intent(context, ImageSelectorActivity::class.java)
            intent.putExtra("max_select_count", maxSelectCount)
            intent.putExtra("is_single", singleSelect)
            intent.putExtra("target", target)
            return intent
        }

        /**
         * Sets no target or is_single extra, so initView2 reads null and false for them; the
         * "IS_VIDEO" flag makes the confirm handler skip compression.
         */
        fun buildVideoIntent(context: Context?, maxSelectCount: Int, videoMaxDuration: Long): Intent {
            val intent = Intent(context, ImageSelectorActivity::class.java)
            intent.putExtra("max_select_count", maxSelectCount)
            intent.putExtra("IS_VIDEO", true)
            intent.putExtra("VIDEO_MAX_DURATION", videoMaxDuration)
            return intent
        }

        /**
         * Puts the same extras as buildIntent but launches directly, so the result reaches the
         * caller's onActivityResult under requestCode.
         */
        fun startForResult(activity: Activity, requestCode: Int, singleSelect: Boolean, maxSelectCount: Int, target: String?) {
            val intent = Intent(activity, ImageSelectorActivity::class.java)
            intent.putExtra("max_select_count", maxSelectCount)
            intent.putExtra("is_single", singleSelect)
            intent.putExtra("target", target)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var isVideo: Boolean = false
    private var videoMaxDuration: Long = 0

    override fun initView2() {
        val intent = intent
        // Absent extras fall back to 0, false, null, false and 0L.
        maxSelectCount = intent.getIntExtra("max_select_count", 0)
        singleSelect = intent.getBooleanExtra("is_single", false)
        target = intent.getStringExtra("target")
        isVideo = intent.getBooleanExtra("IS_VIDEO", false)
        videoMaxDuration = intent.getLongExtra("VIDEO_MAX_DURATION", 0L)
        initStatusBar()
        // After recreation the fragment manager may already hold a SelectorFragment; checking
        // first avoids stacking a second one in fl_container.
        if (findFragment(SelectorFragment::class.java) == null) {
            addFragment(R.id.fl_container, SelectorFragment.newInstance(singleSelect, maxSelectCount, isVideo, videoMaxDuration))
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Disposing first stops a running compression, so its callbacks cannot set a result on or
        // finish an activity that is being destroyed.
        subscription?.dispose()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun dismissLoading() {
        loadView?.dismiss()
    }

    private fun initStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#373c3d")
    }

    private fun showLoading() {
        // Dismisses any earlier loader so that loadView refers only to the latest one.
        loadView?.dismiss()
        loadView = CommonLoadView.show("正在添加…")
    }

    @Subscribe
    fun subscribeConfirmEvent(confirmEvent: SelectConfirmEvent) {
        if (isVideo) {
            val ret = confirmEvent.images.map { it.path }
            val intent = Intent()
            intent.putStringArrayListExtra("images", ArrayList(ret))
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // A second confirm while compression is still running is ignored, so only one chain
            // and one result exist at a time.
            if (subscription != null && !subscription!!.isDisposed) {
                return
            }
            showLoading()
            // Null paths are dropped and the rest go to Compressor with max size 500 and target as
            // the output directory; its files are then collected into ret.
            subscription = Observable.just(confirmEvent.images)
                .map { it.mapNotNull { it.path } }
                .map { paths ->
                    Compressor.with(this).load(paths).setMaxSize(500).setTargetDir(target).get()
                }
                .map { files ->
                    val ret = mutableListOf<String>()
                    for (file in files) {
                        val path = file.absolutePath
                        // A null target makes target!! throw, which reaches the error callback and
                        // ends with RESULT_CANCELED.
                        if (path.startsWith(target!!)) {
                            ret.add(path)
                        } else {
                            // files outside the target directory are copied into it
                            val targetFile = "$target/${UUID.randomUUID()}/${System.currentTimeMillis()}.jpg"
                            FileUtils2.copyFile(path, targetFile)
                            ret.add(targetFile)
                        }
                    }
                    ret
                }
                .compose(RxSchedulers.io())
                .doFinally { dismissLoading() }
                .subscribe({
                    val intent = Intent()
                    intent.putStringArrayListExtra("images", ArrayList(it))
                    setResult(RESULT_OK, intent)
                    finish()
                }, {
                    setResult(RESULT_CANCELED)
                    finish()
                })
        }
    }
}
