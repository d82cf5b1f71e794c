/*
 * Shows one big question with its title, a five-column grid of small questions, a red error count
 * and a three-column grid of answer images. bindQuestion fills all of these from a
 * HomeWorkBigQuesBean and can be called again to rebind. Tapping an image opens a full-screen
 * browser over every image currently held by the image adapter, starting at the tapped one.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import app.res3.DimenRes2
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.ViewUploadWrongBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongImageAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongSmallAdapter
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.SpanUtils

/**
 * 上传错题大题组件
 */
class UploadWrongBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var bigQues: HomeWorkBigQuesBean? = null

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding: ViewUploadWrongBinding = ViewUploadWrongBinding.inflate(
        LayoutInflater.from(context), this
    )

    private val smallAdapter = UploadWrongSmallAdapter()
    private val imageAdapter = UploadWrongImageAdapter()

    init {
        this.orientation = VERTICAL
        // Small questions use five columns with 15 dp and 12 dp spacing values; the image grid
        // below uses three columns with 5 dp both ways.
        binding.rvSmallList.layoutManager = GridLayoutManager(context, 5)
        binding.rvSmallList.addItemDecoration(
            GridSpaceDecoration(
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_15),
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_12)
            )
        )
        binding.rvSmallList.adapter = smallAdapter

        binding.rvImageList.layoutManager = GridLayoutManager(context, 3)
        binding.rvImageList.addItemDecoration(
            GridSpaceDecoration(
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_5),
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_5)
            )
        )
        binding.rvImageList.adapter = imageAdapter

        // 设置图片点击事件
        imageAdapter.setOnItemClickListener { _, _, position ->
            val imageList = imageAdapter.data
            // Each url goes through ApiUrls.resolveApiUrl. The whole list and the tapped position
            // are passed, so the browser opens on that image and can page through the rest.
            val dataList = imageList.map {
                MultiplexImage(
                    ApiUrls.resolveApiUrl(it.url)
                )
            }
            ImageBrowseActivity.launch(
                context,
                MangoConfigModel(dataList, position)
            )
        }
    }

    /**
     * 绑定大题数据
     */
    fun bindQuestion(bigQues: HomeWorkBigQuesBean) {
        this.bigQues = bigQues
        binding.tvBigTitle.text = bigQues.title
        smallAdapter.setBigQues(bigQues)
        // Only the count, the size of selectSmallList, is coloured #F56C6C; the prefix keeps the
        // view's own text colour.
        SpanUtils.with(binding.tvErrorCount)
            .append("错题：")
            .append(bigQues.selectSmallList.size.toString())
            .setForegroundColor(ResourceExt.parseColor("#F56C6C"))
            .create()
        imageAdapter.replaceData(bigQues.answerResList)
    }
}
