package app.floatwindow3

import android.util.Log

import app.floatwindow.FloatWindowManager

/**
 * isDebug() is read once, when this object is first used; every later call relies on that stored
 * switch.
 */
object EasyFloatLogger {
    // EasyFloat的LOG开关
    private var isShowLog: Boolean = FloatWindowManager.isEnabled()

    // EasyFloat统一log标签
    private var msgTag: String = "EasyFloat--->"

    /**
     * 打印信息Log(默认标签)
     * @param msg 打印的内容
     */
    fun logInfoDefault(msg: Any) {
        // msg.toString() runs even when logging is off.
        logInfo(msgTag, msg.toString())
    }

    /**
     * 打印信息Log
     * @param tag log标签
     * @param msg 打印的内容
     */
    fun logInfo(tag: String, msg: String) {
        // All levels share one switch; when off, nothing reaches Logcat.
        if (isShowLog) {
            Log.i(tag, msg)
        }
    }

    /**
     * 打印错误Log(默认标签)
     * @param msg 打印的内容
     */
    fun logErrorDefault(msg: Any) {
        logError(msgTag, msg.toString())
    }

    /**
     * 打印错误Log
     * @param tag log标签
     * @param msg 打印的内容
     */
    fun logError(tag: String, msg: String) {
        if (isShowLog) {
            Log.e(tag, msg)
        }
    }

    /**
     * 打印调试Log
     * @param tag log标签
     * @param msg 打印的内容
     */
    fun logDebug(tag: String, msg: String) {
        if (isShowLog) {
            Log.d(tag, msg)
        }
    }

    /**
     * 打印警告Log(默认标签)
     * @param msg 打印的内容
     */
    fun logWarnDefault(msg: Any) {
        logWarn(msgTag, msg.toString())
    }

    /**
     * 打印警告Log
     * @param tag log标签
     * @param msg 打印的内容
     */
    fun logWarn(tag: String, msg: String) {
        if (isShowLog) {
            Log.w(tag, msg)
        }
    }

}
