package callback

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean

/**
 * A big question was added (isNew) or edited in a dialog.
 */
fun interface ResultCallback {
    fun onResult(isNew: Boolean, bigQuesBean: BigQuesBean)
}
