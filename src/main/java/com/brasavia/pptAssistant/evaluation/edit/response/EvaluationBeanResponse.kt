/*
 * Wrapper whose data list holds the evaluation items returned in a response.
 */
package com.brasavia.pptAssistant.evaluation.edit.response

import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean

class EvaluationBeanResponse {
    var data: MutableList<EvaluationBean?> = ArrayList()
}
