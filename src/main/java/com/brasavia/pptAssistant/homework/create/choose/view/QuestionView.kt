/*
 * Shows one question-bank question as a card: each show method takes a web view from WebViewPool
 * for the flWebView container and loads content in one of three formats, and the setters fill the
 * labels around it. setListState switches between two label layouts, where the flag named
 * nightMode picks the top-bar set over the bottom set. The view registers on the default EventBus
 * when built and reacts to AudioPlayEvent: a position other than audioTag pauses its audio, and -1
 * also unregisters it. Audio calls do nothing until a show method has set webView.
 */
package com.brasavia.pptAssistant.homework.create.choose.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ViewTikuQuestionBinding
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TiKuWebView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.drabelia.mkbase.ext.ResourceExt
import event.AudioPlayEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.res3.DimenRes2
import app.res3.DrawableRes2
import ui.binding.InflateViewBinding
import java.util.Locale
import kotlin.math.min

class QuestionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Replaced by each show call; while still null, pauseAudio, setAudioPlay and the event handler
   * have no effect.
   */
  private var webView: TiKuWebView? = null
  /**
   * Compared with AudioPlayEvent.position; the adapter sets it to the row's adapter position, so
   * events posted by other rows pause this one.
   */
  var audioTag = 0
  private val binding: ViewTikuQuestionBinding by InflateViewBinding(
    ViewTikuQuestionBinding::class.java,
    LayoutInflater.from(getContext()),
    this
  )

  init {
    setBackgroundResource(DrawableRes2.common_dialog_bg)
    // Clicks on the placeholder are passed on as a click on the whole view, so listeners set on
    // QuestionView still fire.
    binding.flPlaceholder.setOnClickListener { performClick() }
    // In this view, only an AudioPlayEvent with position -1 undoes this registration.
    EventBus.getDefault().register(this)
  }

  /**
   * AT_MOST caps the default at the limit, EXACTLY takes the spec size, UNSPECIFIED keeps the
   * default; e.g. default 500 under AT_MOST 300 gives 300.
   */
  private fun measureDimension(measureSpec: Int, defaultSize: Int): Int {
    var result = defaultSize
    val mode = MeasureSpec.getMode(measureSpec)
    val size = MeasureSpec.getSize(measureSpec)
    when (mode) {
      MeasureSpec.AT_MOST -> result = min(defaultSize, size)
      MeasureSpec.EXACTLY -> result = size
      MeasureSpec.UNSPECIFIED -> {
      }
    }
    return result
  }

  /**
   * 音频暂停
   */
  fun pauseAudio() {
    webView?.pauseAudio()
  }

  /**
   * 加载JY题库数据
   */
  fun showJYQuestion(content: String?, tag: String) {
    // The reference to any earlier web view is dropped; content may be null and is passed on
    // unchanged.
    webView = WebViewPool.obtain(binding.flWebView, tag, true)
      .apply {
        loadJYQuestion(content)
      }
  }

  /**
   * 加载YQ题库数据
   */
  fun showQuesHtml(
    html: String?,
    jsonData: String?,
    tag: String,
    isSchool: Boolean
  ) {
    webView = WebViewPool.obtain(binding.flWebView, tag, true)
      .apply {
        // A null html becomes an empty string before escaping, while jsonData is passed through as
        // is.
        loadQuesHtml(TikuQuesHelper.escapeForScript(html ?: ""), jsonData, false, isSchool)
      }
  }

  /**
   * 加载学科题库数据
   */
  fun showSubjectQuestion(content: String?, tag: String) {
    webView = WebViewPool.obtain(binding.flWebView, tag, true)
      .apply {
        loadSubjectQuestion(content)
      }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = measureDimension(widthMeasureSpec, measuredWidth)
    val height = measureDimension(heightMeasureSpec, measuredHeight)

    // Width never falls below dp_74; height keeps the spec-resolved value.
    setMeasuredDimension(width.coerceAtLeast(ResourceExt.getDimen(DimenRes2.dp_74)), height)
  }

  fun setAudioPlay(listener: TiKuWebView.AudioPlayListener?) {
    webView?.setAudioPlay(listener)
  }

  /**
   * 设置难度
   */
  fun setDifficulty(isFloat: Boolean, difficulty: Int) = setDifficulty(isFloat, difficulty.toFloat())

  /**
   * isFloat passes the raw value as a rate; otherwise it is truncated, e.g. 2.9 becomes tag level
   * 2. Both labels are set, whichever is visible.
   */
  fun setDifficulty(isFloat: Boolean, difficulty: Float) {
    if (isFloat) {
      TagStyleUtils.setDifficultyByRate(binding.tvBottomDifficulty, difficulty)
      TagStyleUtils.setDifficultyByRate(binding.tvTopDifficulty, difficulty)
    } else {
      val diff = difficulty.toInt()
      TagStyleUtils.setDifficultyTag(binding.tvBottomDifficulty, diff)
      TagStyleUtils.setDifficultyTag(binding.tvTopDifficulty, diff)
    }
  }

  /**
   * nightMode true shows the top bar, sort and top difficulty and hides the bottom labels, false
   * the reverse; disableSelect alone hides the bottom row, and customMode matters only with
   * nightMode, hiding delete and showing the move group.
   */
  fun setListState(nightMode: Boolean, disableSelect: Boolean, customMode: Boolean = false) {
    binding.rlTop.visibility = if (nightMode) View.VISIBLE else View.GONE
    binding.tvSort.visibility = if (nightMode) View.VISIBLE else View.GONE
    //自定义模式不显示删除
    binding.tvDelete.visibility = if (nightMode && !customMode) View.VISIBLE else View.GONE
    binding.tvTopDifficulty.visibility = if (nightMode) View.VISIBLE else View.GONE

    binding.tvBottomDifficulty.visibility = if (nightMode) View.GONE else View.VISIBLE
    binding.tvTime.visibility = if (nightMode) View.GONE else View.VISIBLE
    binding.tvType.visibility = if (nightMode) View.GONE else View.VISIBLE
    binding.tvChoose.visibility = if (nightMode) View.GONE else View.VISIBLE
    binding.rlBottom.visibility = if (disableSelect) View.GONE else View.VISIBLE
    //自定义模式 排序功能显示
    binding.groupMove.visibility = if (customMode && nightMode) View.VISIBLE else View.GONE
  }

  fun setOriginSort(sort: String) {
    binding.tvOriginSort.text = sort
  }

  fun setScore(isCustomMode: Boolean, score: String?) {
    // Custom mode underlines the score; a null score is formatted as the text "null".
    binding.tvScore.text =
      Html.fromHtml(String.format(Locale.CHINA, if (isCustomMode) "<u>%s分</u>" else "%s分", score))
  }

  fun setSelect(selected: Boolean) {
    TagStyleUtils.setSelectTag(binding.tvChoose, selected)
  }

  fun setSort(sort: String?) {
    binding.tvSort.text = sort
  }

  @SuppressLint("SetTextI18n")
  fun setTime(time: String?) {
    // Null or empty clears the label instead of showing the prefix with no number.
    if (time.isNullOrEmpty()) {
      binding.tvTime.text = ""
    } else {
      binding.tvTime.text = "已用：${time}次"
    }
  }

  fun setType(type: String?) {
    binding.tvType.text = type
  }

  @Subscribe
  fun subscribePauseAudio(baseEvent: AudioPlayEvent) {
    // Another row started playing, or a stop-all was posted: this view pauses and stops loading
    // its page.
    if (baseEvent.position != audioTag) {
      pauseAudio()
      webView?.stopLoading()
    }
    // -1 is the stop-all signal; after pausing, the view leaves the bus and gets no further
    // events.
    if (baseEvent.position == -1) {
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this)
      }
    }
  }
}
