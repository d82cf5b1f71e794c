/*
 * Chooses how to attach a suppressed exception. At KitKat or above, or when the SDK level cannot
 * be read, it calls Throwable.addSuppressed directly; below KitKat it defers to the parent
 * SuppressionStrategy. The level is read once, reflectively, into SdkVersion.
 */
package util.compat

import android.os.Build
import platform.SuppressionStrategy

/**
 * SDK 感知的异常抑制策略：
 * - 无法读取 SDK 或 SDK >= Build.VERSION_CODES.KITKAT：使用原生的 Throwable.addSuppressed 方法
 * - 其他情况：回退到父类实现
 *
 * 通过反射直接读取 Build.VERSION.SDK_INT。
 */
open class SdkAwareSuppressionStrategy : SuppressionStrategy() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private fun isSdkAtLeast(sdkInt: Int): Boolean {
        // A null level is treated as Int.MAX_VALUE, so it passes the KITKAT (19) check; a level of
        // 16 fails it.
        val SDK_INT = SdkVersion.sdkInt
        // 无法读取时走原生路径
        return (SDK_INT ?: Int.MAX_VALUE) >= sdkInt
    }

    private object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            // Any exception, a non-Int value or a value of 0 or less leaves sdkInt null.
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }
}
