/*
 * Collects a feedback text of up to 200 characters and up to 9 images, then submits them. Images
 * are held as strings in the adapter's list, next to an "ADD" entry that stands for the add tile.
 * Picker results are inserted before that entry. The entry is dropped once the grid is full and
 * restored after a deletion. On submit, the images are compressed on an IO thread and uploaded to
 * OSS under dated relative paths. The JSON list of those paths is then sent with the text to the
 * feedback API, with the request tied to this activity's lifecycle.
 */
package com.brasavia.pptAssistant.main.user.feedback

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import app.config.AppPaths
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.camera.PickerHelper
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.databinding.ActivityFeedbackBinding
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import imagepicker.ImagePickerManager
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import session2.UserInfo
import top.zibin.luban.Luban
import ui.binding.ActivityViewBinding

class FeedbackActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mAdapter: FeedbackImageAdapter
    private val binding: ActivityFeedbackBinding by ActivityViewBinding(ActivityFeedbackBinding::class.java, this)
    private var imageSelectDialog: BasePopupView? = null
    /**
     * Holds the running submission; onSubmit returns early while it is not disposed, so repeated
     * taps don't send the same feedback twice.
     */
    private var submitDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // Pad mode picks the landscape layout; the grid column count and the adapter's item layout
        // follow the same check.
        return if (ScreenConfig.isPadMode()) LayoutIds.activity_feedback_land else LayoutIds.activity_feedback
    }
    override fun initView2() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(this, if (ScreenConfig.isPadMode()) 7 else 3)
        // The list starts with only the "ADD" entry, so while that entry is present itemCount - 1
        // is the number of images.
        mAdapter = FeedbackImageAdapter(mutableListOf("ADD"))
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.getItem(position) ?: return@setOnItemClickListener) {
                "ADD" -> {
                    showImageSelectDialog()
                }
            }
        }
        // Child clicks come from the delete icon that the adapter registers on each tile.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            //删除
            mAdapter.remove(position)
            // Deleting from a full grid leaves no add tile, so it is appended again; with 9
            // images, one delete leaves 8 plus ADD, and itemCount - 1 shows 8/9.
            if (mAdapter.data.none { it == "ADD" }) {
                mAdapter.addData("ADD")
            }
            //更新个数
            binding.tvImageCount.text = java.lang.String.format(
                "%s/%s", mAdapter.itemCount - 1,
                9
            )
        }
        binding.recyclerView.adapter = mAdapter
        binding.headerView.setListener(this)
        binding.tvSubmit.setOnClickListener(this)
        //初始化输入监听
        binding.edtOpinion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                //更新个数
                binding.tvOpinionCount.text =
                    String.format("%s/200", s?.length)
            }
        })
        // The filter caps input at 200 characters, matching the limit shown by the counter in
        // afterTextChanged.
        binding.edtOpinion.filters =
            arrayOf<InputFilter>(InputUtils.MaxLengthFilter(200))
        //更新图片个数
        binding.tvImageCount.text =
            String.format("%s/%s", mAdapter.itemCount - 1, 9)
    }

    private fun onSubmit() {
        if (submitDisposable.isNotDisposed()){
            return
        }
        val opinion = binding.edtOpinion.text.toString().trim()
        // The text is trimmed first, so feedback made only of whitespace is rejected with a toast.
        if (opinion.isEmpty()) {
            ToastUtils.show("反馈内容不能为空")
            return
        }
        // More than one entry means at least one image: with the add tile the size is images + 1,
        // and a full grid holds nine images and no tile.
        val upload = if (mAdapter.data.size > 1) {
            Observable.just(mAdapter.data.filter {
                return@filter it != "ADD"
            })
                .subscribeOn(Schedulers.io())
                .flatMap {
                    Observable.just(
                        Luban.with(this@FeedbackActivity)
                            .load(it).get()
                    )
                }.flatMap {
                    val list = mutableListOf<String>()
                    //上传图片
                    it.forEach {
                        //相对路径
                        val relPath =
                            "aliba/resources/feedback/${TimeUtils.formatNow("yyyy/MM/dd")}/${NumberUtils.uniqueId()}.jpg"
                        OssHelper.upload(relPath, it.absolutePath)
                        list.add(relPath)
                    }
                    Observable.just(GsonUtil.toJson(list))
                }

        } else {
            // Without images, the next stage gets an empty string and sends it as imgUrl.
            Observable.just("")
        }
        submitDisposable = upload.flatMap {
            // Runs after the upload stage, so its argument is either the JSON list of paths or the
            // empty string.
            return@flatMap MkHttp.request(ApiUrls.addFeedBack())
                .checkParam("creator", UserInfo.getUserName())
                .checkParam("creatorId", UserInfo.getUserId())
                .checkParam("description", opinion)
                .checkParam("imgUrl", it)
                .checkParam("dictType", "30602")
                .checkParam("dictCategory", "30707")
                .checkParam("parent", "0")
                .checkParam("replyId", "0")
                .asResponse2(Any::class.java)
        }
            .compose(RxSchedulers.applyLoading("提交中..."))
            .life(this)
            .subscribe({
                ToastUtils.show("感谢反馈！您的支持是我们前进最大的动力~")
                // Only success closes the screen; on error the activity stays open with the typed
                // text and images kept for another try.
                finish()
            }, {
                ToastUtils.show("网络异常，请检查网络后重试！")
            })

    }

    //打开相册
    private fun openAlbum() {
        // The add tile makes the size images + 1, so this gives the number of free slots: with 3
        // images the size is 4, and 9 - 4 + 1 = 6.
        val batchCount = 9 - mAdapter.data.size + 1
        ImagePickerManager.instance.imagePicker(
            this,
            com.drabelia.mkbase.camera.ImageRequest(AppPaths.getCacheDir2(), batchCount),
            "是否允许访问设备相册权限，用来进行获取照片上传反馈？"
        ) { result ->
            onImageSelected(result)
        }
    }

    //拍照
    private fun takePhotos() {
        PickerHelper.takePhoto("是否允许访问设备相机或相册权限，用来进行获取照片上传反馈？") { result ->
            onImageSelected(result)
        }
    }

    private fun onImageSelected(result: List<String>) {
        if (result.isEmpty()) {
            return
        }
        // Inserts before the last entry, which is the add tile because the picker opens only from
        // that tile.
        mAdapter.addData(mAdapter.data.size - 1, result)
        // Above 9 entries the add tile is dropped so no more can be added. removeAll edits the
        // list directly, so a full refresh is needed.
        if (mAdapter.data.size > 9) {
            mAdapter.data.removeAll {
                it == "ADD"
            }
            mAdapter.notifyDataSetChanged()
        } else {
            // While slots remain, the add tile is kept, or added back if it is missing.
            if (mAdapter.data.none { it == "ADD" }) {
                mAdapter.data.add("ADD")
            }
        }
        //更新个数
        binding.tvImageCount.text = java.lang.String.format(
            "%s/%s", mAdapter.data.count { it != "ADD" },
            9
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> finish()
            ViewIds.tv_submit -> onSubmit()
        }
    }

    private fun showImageSelectDialog() {
        // Any open selector is dismissed before a new one is built, so only one is on screen.
        if (imageSelectDialog != null) {
            imageSelectDialog?.dismiss()
        }
        imageSelectDialog = showBottomSelect(
            resIds = listOf(
                ResourceStrings.dialog_image_select_from_photo,
                ResourceStrings.dialog_image_select_from_album
            )
        ) { position, _ ->
            when (position) {
                // The positions follow the order of resIds: 0 is the photo option and 1 the album.
                0 -> takePhotos()
                1 -> openAlbum()
            }
        }
    }
}
