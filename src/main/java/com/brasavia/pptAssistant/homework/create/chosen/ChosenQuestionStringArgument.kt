/*
 * Supplies a fragment's String argument on each invoke, falling back to a default value.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import androidx.fragment.app.Fragment

class ChosenQuestionStringArgument(
    private val fragment: Fragment,
    private val key: String, private val default: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        //简化写法 as? 是安全转换操作符；如果值不能转换为目标类型，它返回 null 而不是抛出异常
        return (fragment.arguments?.get(key) as? String ?: default) ?: throw IllegalArgumentException(key)
    }
}
