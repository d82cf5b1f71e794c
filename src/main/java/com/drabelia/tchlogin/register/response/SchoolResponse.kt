/*
 * Wraps a page of SchoolEntity items in DataBean.list, which defaults to an empty list.
 */
package com.drabelia.tchlogin.register.response

import com.drabelia.tchlogin.register.model.SchoolEntity

/**
 * 区县下的学校分页
 */
class SchoolResponse {
    class DataBean {
        var list: List<SchoolEntity> = emptyList()
    }
}
