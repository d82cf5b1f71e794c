/*
 * Sorts throwables from network calls into auth, timeout, network, parse and server errors and
 * turns them into user-facing texts. It also logs them and shows them as toasts, and checks for an
 * internet-capable network. errorMessage is the one mapping. The many alias functions all route to
 * errorMessage, logError or handleError. toast hands the work to the main looper when called from
 * another thread.
 */
package com.drabelia.mkbase.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.google.gson.JsonParseException
import io.reactivex.exceptions.CompositeException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import rxhttp.wrapper.exception.ParseException

/**
 * Tag for every log line written here.
 */
private const val TAG = "ErrorExt"

@JvmName("isTimeoutErrorOf") fun isTimeoutError(t: Throwable?): Boolean = t is SocketTimeoutException

/**
 * A timeout counts as a network error too, which is why errorMessage tests for timeouts first to
 * give them their own text.
 */
@JvmName("isNetworkErrorOf") fun isNetworkError(t: Throwable?): Boolean =
    t is UnknownHostException || t is ConnectException || t is NoRouteToHostException || isTimeoutError(t)

/** HTTP 401 and 402 both mean the login has expired. */
@JvmName("isAuthErrorOf") fun isAuthError(t: Throwable?): Boolean = t is ParseException && (t.errorCode == "401" || t.errorCode == "402")

/** The server's code of a failed response, or 0 for other errors. */
fun Throwable.errorCode(): Int = (this as? ParseException)?.errorCode?.toIntOrNull() ?: 0

/**
 * The text shown for an error: login expired for 401/402, a network or timeout text when the
 * server could not be reached, the server's message for other failed responses.
 */
fun Throwable?.errorMessage(): String = when {
    // Checks run top to bottom and the first match wins, so auth comes before timeout, and timeout
    // before the wider network check.
    this == null -> "请求失败"
    isAuthError(this) -> "登录过期，请重新登录"
    isTimeoutError(this) -> "网络连接超时，请稍后重试"
    isNetworkError(this) -> "网络连接失败，请检查网络"
    this is JsonParseException -> "数据解析异常"
    // The last inner exception decides the text, recursively. An empty list gives null and so the
    // generic failure text.
    this is CompositeException -> exceptions.lastOrNull().errorMessage()
    else -> message?.takeIf { it.isNotBlank() } ?: "请求失败"
}

/**
 * JvmName is needed because each top-level overload would otherwise clash on the JVM with the
 * extension of the same name, which compiles to a static method taking the same Throwable. Every
 * alias down to throwableMessage returns errorMessage's text unchanged.
 */
@JvmName("errorMessageFor") fun errorMessage(t: Throwable?): String = t.errorMessage()
fun Throwable?.errorMsg(): String = errorMessage()
fun Throwable?.msg(): String = errorMessage()
fun Throwable?.message(): String = errorMessage()
fun Throwable?.getErrorMessage(): String = errorMessage()
@JvmName("getErrorMessageOf") fun getErrorMessage(t: Throwable?): String = t.errorMessage()
@JvmName("getErrorMsgOf") fun getErrorMsg(t: Throwable?): String = t.errorMessage()
fun Throwable?.errorText(): String = errorMessage()
fun Throwable?.errorMessageOf(): String = errorMessage()
fun Throwable?.toErrorText(): String = errorMessage()
val Throwable?.throwableMessage: String get() = errorMessage()

/**
 * Full stack trace text from Log.getStackTraceString.
 */
fun Throwable.logText(): String = Log.getStackTraceString(this)
fun Throwable.toLogString(): String = Log.getStackTraceString(this)

fun Throwable?.logError() {
    // A null throwable is logged as the text "null" with no stack trace.
    Log.e(TAG, this?.message ?: "null", this)
}

@JvmName("logErrorOf") fun logError(t: Throwable?) = t.logError()
fun Throwable?.logThrowable() = logError()
@JvmName("logThrowableOf") fun logThrowable(t: Throwable?) = t.logError()
@JvmName("printCompositExceptionOf") fun printCompositException(t: Throwable?) {
    // A CompositeException logs each inner exception as its own entry.
    if (t is CompositeException) t.exceptions.forEach { it.logError() } else t.logError()
}

/** Crash reporting stays on the device: the error goes to the log. */
fun Throwable?.reportError() = logError()
/**
 * Like the other report aliases, only writes the error to the log.
 */
@JvmName("reportErrorOf") fun reportError(t: Throwable?) = t.logError()
fun Throwable?.report() = logError()
@JvmName("reportOf") fun report(t: Throwable?) = t.logError()
@JvmName("reportThrowableOf") fun reportThrowable(t: Throwable?) = t.logError()

fun toast(text: CharSequence?) {
    // Null or empty text shows nothing.
    if (text.isNullOrEmpty()) return
    val show = { Toast.makeText(ResourceExt.app(), text, Toast.LENGTH_SHORT).show() }
    // On the main thread the toast shows at once; from any other thread it is posted to the main
    // looper.
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}

fun Throwable?.showError() = toast(errorMessage())
@JvmName("showErrorOf") fun showError(t: Throwable?) = t.showError()
fun Throwable?.toastError() = showError()
@JvmName("toastErrorOf") fun toastError(t: Throwable?) = t.showError()

/** Logs the error and shows its text. */
fun Throwable?.handleError() {
    // Logs first, then shows the text from errorMessage.
    logError()
    showError()
}

@JvmName("handleErrorOf") fun handleError(t: Throwable?) = t.handleError()
fun Throwable?.handleThrowable() = handleError()
@JvmName("handleThrowableOf") fun handleThrowable(t: Throwable?) = t.handleError()
fun Throwable?.handle() = handleError()
fun Throwable?.handleException() = handleError()
@JvmName("handleExceptionOf") fun handleException(t: Throwable?) = t.handleError()

fun checkNetwork(context: Context): Boolean {
    // When there is no active network, getNetworkCapabilities returns null, giving false.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    // Tests that the network has the internet capability.
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Same as handleError: logs the throwable and toasts its text.
 */
@JvmName("throwableOf") fun throwable(t: Throwable?) = t.handleError()
