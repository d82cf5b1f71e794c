/*
 * Mutable pair of nullable name and id strings.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.bean

class ProvincesBean {

    var name: String? = null
    var _id: String? = null

    /**
     * The no-argument form leaves both fields null.
     */
    constructor() : this(null, null)

    constructor(name: String?, id: String?) {
        this.name = name
        this._id = id
    }
}
