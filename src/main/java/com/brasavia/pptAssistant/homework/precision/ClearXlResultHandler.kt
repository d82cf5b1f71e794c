/*
 * Result callback that ignores its Boolean, whether it is true, false or null.
 */
package com.brasavia.pptAssistant.homework.precision

internal object ClearXlResultHandler:Function1<Boolean?, Unit> {
    override fun invoke(result: Boolean?) {
        //结果无需处理
    }

}
