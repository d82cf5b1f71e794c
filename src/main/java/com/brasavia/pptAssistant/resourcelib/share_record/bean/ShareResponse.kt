/*
 * Wraps a page of share records together with the total row count.
 */
package com.brasavia.pptAssistant.resourcelib.share_record.bean

class ShareResponse {
   /**
    * Reading data before it is assigned throws.
    */
   lateinit var data: DataBean

    class DataBean {
        var rows: List<ShareBean> = mutableListOf()
        var total_rows: Int = 0
    }
}
