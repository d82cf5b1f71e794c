/*
 * Pairs two string lists, record ids and target ids, each starting empty.
 */
package com.brasavia.pptAssistant.evaluation.bean

import java.util.ArrayList

class EvaGroupBean {
    var stuEvaRecordIdList = ArrayList<String>()
    var ids = ArrayList<String>()//班级或分组id
}
