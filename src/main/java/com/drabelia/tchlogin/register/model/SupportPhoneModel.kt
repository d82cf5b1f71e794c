/*
 * Plain holder for a support contact's mobile, time slot, avatar, name and id, all defaulting to
 * empty strings.
 */
package com.drabelia.tchlogin.register.model

//客服电话
class SupportPhoneModel {
    var userMobile = ""
    var timeSlot = ""
    var userAvatar = ""
    var userName = ""
    var userId = ""
}
