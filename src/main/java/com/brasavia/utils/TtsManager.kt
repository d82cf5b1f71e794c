/*
 * Speaks text through one shared Android TextToSpeech engine that is created lazily by the first
 * speak call. speak starts initEngine on the UI thread when the engine is not ready, and calls
 * itself again once initialization succeeds. On success, applyConfig sets the language, rate,
 * pitch and voice, and the utterance listener is attached. The atomic flags ready and initializing
 * decide whether to reuse, wait for or create an engine. shutdownEngine resets the engine, both
 * flags and the stored callback together, and release calls it.
 */
package com.brasavia.utils

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * TTS 管理器（单例）
 */
class TtsManager private constructor() {

    /**
     * Double-checked locking on the companion object with a volatile field, so concurrent first
     * calls still build only one instance.
     */
    companion object {
        @Volatile
        private var instance: TtsManager? = null

        fun getInstance(): TtsManager {
            return instance ?: synchronized(this) {
                instance ?: TtsManager().also { instance = it }
            }
        }
    }

    private val tag = "TtsManager"

    private var tts: TextToSpeech? = null
    /**
     * Callback of the latest speak call, which the utterance listener reports to; each speak call
     * replaces it and shutdownEngine clears it.
     */
    private var callback: ((Int, String) -> Unit)? = null

    /**
     * True only after a successful init has configured the engine; speak proceeds to the engine
     * only while this is true.
     */
    private val ready = AtomicBoolean(false)
    /**
     * True while an engine's init listener is still pending; this blocks a second engine from
     * being created meanwhile.
     */
    private val initializing = AtomicBoolean(false)

    // 可配置参数
    private val speechRate = 1.0f
    private val pitch = 1.0f

    // ================= 初始化在这里配置=================
    private fun applyConfig() {
        // 1. 设置语言（中文优先，降级英文）
        val result = tts?.setLanguage(Locale.CHINESE)
        // Only these two results trigger the English fallback; if tts is null, result is null and
        // no fallback runs.
        if (result == TextToSpeech.LANG_MISSING_DATA ||
            result == TextToSpeech.LANG_NOT_SUPPORTED) {
            LogUtils.d(tag, "不支持中文，降级英文")
            tts?.setLanguage(Locale.ENGLISH)
        }

        // 2. 语速
        tts?.setSpeechRate(speechRate)

        // 3. 音调
        tts?.setPitch(pitch)

        // 4. 音色选择（女声优先）
        selectVoice()
    }

    /**
     * Reports SUCCESS at once if the engine is already ready, or -1 if another init is pending, in
     * which case this caller is not notified when that init finishes.
     */
    private fun initEngine(onResult: ((Int, String) -> Unit)?) {

        if (ready.get() && tts != null) {
            onResult?.invoke(TextToSpeech.SUCCESS, "TTS 已初始化")
            return
        }

        if (initializing.get()) {
            onResult?.invoke(-1, "TTS 正在初始化")
            return
        }

        initializing.set(true)

        // The listener runs asynchronously. A callback from an engine already released is ignored;
        // otherwise the initializing flag is cleared first so that a failed attempt can be retried.
        var created: TextToSpeech? = null
        created = TextToSpeech(AppContextHolder.getApp()) { status ->

            val current = created
            // If the listener fires before the assignment below, created is still null and this
            // check is skipped.
            if (current != null && tts !== current) {
                onResult?.invoke(-1, "TTS 已释放")
                return@TextToSpeech
            }

            initializing.set(false)

            // On failure, shutdownEngine clears tts, both flags and the stored callback before the
            // status is reported, so the next speak starts a new engine.
            if (status != TextToSpeech.SUCCESS) {
                shutdownEngine()
                onResult?.invoke(status, "TTS 初始化失败 status=$status")
                return@TextToSpeech
            }

            // ===== 初始化在这里做集中配置 =====
            applyConfig()

            // 监听器
            attachUtteranceListener()

            // Set only after configuration and the listener are in place, so speak never uses a
            // half-configured engine.
            ready.set(true)
            onResult?.invoke(TextToSpeech.SUCCESS, "初始化成功")
        }
        tts = created
    }

    private fun shutdownEngine() {
        // Exceptions from stop or shutdown are swallowed so that the state reset below always
        // runs.
        try {
            tts?.stop()
            tts?.shutdown()
        } catch (_: Exception) { }

        tts = null
        ready.set(false)
        initializing.set(false)
        // Clearing the callback stops late events from a released engine from reaching the
        // previous caller.
        callback = null
    }

    // ================= 音色选择 =================
    private fun selectVoice() {

        // Reading voices may throw on some engines; that case is treated the same as having no
        // voices.
        val voices = try {
            tts?.voices
        } catch (_: Exception) {
            null
        }

        if (voices.isNullOrEmpty()) {
            LogUtils.d(tag, "当前无可用 Voice")
            return
        }

        // Prefers a Chinese voice whose name contains "female". Otherwise it keeps the voice chosen
        // by the language setting.
        val femaleVoice = voices.firstOrNull { voice ->
            voice.locale.language == "zh" &&
                    voice.name.contains("female", ignoreCase = true)
        }

        val selectedVoice = femaleVoice ?: return

        try {
            tts?.voice = selectedVoice
        } catch (e: Exception) {
            LogUtils.e(tag, "setVoice 异常", e)
        }
    }

    private fun attachUtteranceListener() {

        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {

            override fun onStart(utteranceId: String?) {
                LogUtils.d(tag, "onStart $utteranceId")
            }

            override fun onDone(utteranceId: String?) {
                // Completion is reported only for the fixed id that speak uses, while errors below
                // are reported for any id.
                if (utteranceId == "tts_default_id") {
                    callback?.invoke(TextToSpeech.SUCCESS, "播放完成")
                }
            }

            override fun onError(utteranceId: String?) {
                LogUtils.e(tag, "setUtteranceListener onError $utteranceId")
                callback?.invoke(-1, "播放失败")
            }
        })
    }

    // ================= 对外 API =================

    fun release() {
        // Can be called at any time; a later speak call creates a new engine.
        shutdownEngine()
        LogUtils.d(tag, "TTS 已释放")
    }

    fun speak(
        text: String,
        callback: ((Int, String) -> Unit)?
    ) {

        // Blank means empty or whitespace-only, for example "  ", which is rejected with -1.
        if (text.isBlank()) {
            callback?.invoke(-1, "文本为空")
            return
        }

        // Example: the first call starts init and returns; on SUCCESS it re-enters speak, now
        // finds ready set, and speaks. A second call made while that init is pending gets -1 and
        // is not spoken.
        if (!ready.get()) {
            AppContextHolder.runOnUiThread {
                initEngine { status, msg ->
                    if (status == TextToSpeech.SUCCESS) {
                        speak(text, callback)
                    } else {
                        callback?.invoke(status, msg)
                    }
                }
            }
            return
        }

        val engine = tts
        if (engine == null) {
            callback?.invoke(-1, "TTS 不可用")
            return
        }

        // Stored before speaking so the listener reports to this caller; the previous caller's
        // utterance is flushed and it gets no further report.
        this.callback = callback

        try {
            engine.stop()

            val bundle = Bundle().apply {
                putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "tts_default_id")
            }

            val result = engine.speak(
                text,
                TextToSpeech.QUEUE_FLUSH,
                bundle,
                "tts_default_id"
            )

            // SUCCESS here only means the text was queued; completion arrives later through
            // onDone.
            if (result != TextToSpeech.SUCCESS) {
                callback?.invoke(-1, "speak 调用失败")
            }

        } catch (e: Exception) {
            LogUtils.e(tag, "speak error", e)
            callback?.invoke(-1, "朗读异常")
        }
    }
}
