/*
 * Shows a homework's comment resources in a swipeable pager, with a page counter and a panel
 * holding the text or voice comment for the current page. newInstance packs the resource list as
 * JSON into the arguments, and initView parses it into the adapter. Each page selection runs
 * updatePageInfo, which reads the shared commentExpanded flag, so packing up or expanding the
 * panel carries over to later pages.
 */
package com.brasavia.pptAssistant.homework.check.report.comment

import android.annotation.SuppressLint
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkResCommentBinding
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResCommentEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.GsonUtil
import ui.binding.FragmentViewBinding
import java.net.URLDecoder

class HomeWorkResCommentFragment : BaseFragment(), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkResCommentBinding::class.java, this)
    private var initialIndex: Int = 0

    /**
     * Set only by the expand and pack-up clicks, and kept across page changes.
     */
    private var commentExpanded = true

    private lateinit var commentAdapter: HomeWorkResCommentAdapter


    override fun getLayoutId() = LayoutIds.fragment_home_work_res_comment

    override fun initView() {
        val commentList = GsonUtil.jsonToList(
            arguments?.getString("HOME_WORK_RES_COMMENT_LIST"),
            HomeWorkResCommentEntity::class.java
        )
        initialIndex = arguments?.getInt("HOME_WORK_RES_COMMENT_INDEX") ?: 0
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)

        binding.header.setTitle(commentList.firstOrNull()?.title)

        binding.expandView.setOnClickListener(this)
        binding.commentBinding.stvPackUp.setOnClickListener(this)
        binding.rotateView.setOnClickListener(this)

        commentAdapter = HomeWorkResCommentAdapter(commentList)
        binding.viewPager.adapter = commentAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageInfo(position)
            }
        })

        // ViewPager2 ignores setCurrentItem for the page it is already on, so page 0 is filled in
        // directly. Any other index reaches updatePageInfo through the callback.
        if (initialIndex == 0) {
            updatePageInfo.invoke(0)
        } else {
            binding.viewPager.setCurrentItem(initialIndex, false)
        }
    }


    /**
     * 更新状态
     */
    @SuppressLint("SetTextI18n")
    private val updatePageInfo: (Int) -> Unit = { index ->
        commentAdapter.getItem(index)?.let { entity ->
            binding.apply {
                // The lambda is a property set during construction, so it already exists when
                // initView calls it. A null item makes it skip all updates. The counter is
                // 1-based, so index 2 of 5 items shows 3/5.
                indicatorView.text = "${index + 1}/${commentAdapter.data.size}"
                rotateView.visibility = if (entity.isImage) View.VISIBLE else View.GONE
                entity.getCommentBean().let {
                    // If the user packed the panel up earlier, it stays hidden here even though
                    // the text area inside it is switched on.
                    if (it.isWord) {
                        expandView.visibility = View.VISIBLE
                        commentBinding.root.visibility = if (commentExpanded) View.VISIBLE else View.GONE
                        commentBinding.audioPlayView.visibility = View.GONE
                        commentBinding.svWord.visibility = View.VISIBLE
                        // The text is Base64-decoded with the platform default charset, then
                        // URL-decoded as UTF-8. Any failure, such as input that is not valid
                        // Base64, falls back to the raw words.
                        commentBinding.tvCommentWord.text = try {
                            URLDecoder.decode(
                                String(Base64.decode(it.words, Base64.DEFAULT)),
                                "UTF-8"
                            )
                        } catch (e: Exception) {
                            it.words
                        }
                    } else if (it.isVoice) {
                        expandView.visibility = View.VISIBLE
                        commentBinding.root.visibility = if (commentExpanded) View.VISIBLE else View.GONE
                        commentBinding.svWord.visibility = View.GONE
                        commentBinding.audioPlayView.visibility = View.VISIBLE
                        commentBinding.audioPlayView.bind(it.voice.realPath(), it.voice.duration * 1000)
                    } else {
                        // With neither text nor voice, the expand button and the panel are both
                        // hidden, whatever commentExpanded holds.
                        expandView.visibility = View.GONE
                        commentBinding.root.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 关闭音乐
     */
    override fun onBackPressedSupport(): Boolean {
        AudioPlayManager.stop()
        return super.onBackPressedSupport()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressed()
            }
            ViewIds.stv_expand -> {
                // The flag is set together with the view, so the choice also holds for pages
                // selected later.
                commentExpanded = true
                binding.commentBinding.root.visibility = View.VISIBLE
            }
            ViewIds.stv_pack_up -> {
                commentExpanded = false
                binding.commentBinding.root.visibility = View.GONE
            }
            ViewIds.stv_rotate -> {
                val currentItem = commentAdapter.getItem(binding.viewPager.currentItem)
                if (currentItem?.isImage == true) {
                    // Each tap adds 90 with no wrap, so 270 becomes 360. notifyItemChanged rebinds
                    // the page, and the adapter then reloads the image at the new angle.
                    currentItem.rotation += 90
                    commentAdapter.notifyItemChanged(binding.viewPager.currentItem)
                }
            }
        }
    }

    companion object {
        /**
         * resJson must be a JSON list of HomeWorkResCommentEntity, and index a position in that
         * list. initView reads both back under the same keys.
         */
        fun newInstance(resJson: String, index: Int): HomeWorkResCommentFragment {
            return HomeWorkResCommentFragment().apply {
                arguments =
                    bundleOf(
                        "HOME_WORK_RES_COMMENT_LIST" to resJson,
                        "HOME_WORK_RES_COMMENT_INDEX" to index
                    )
            }
        }
    }
}
