/*
 * Mutable holder for a user's mobile, time slot, avatar, name and id, each defaulting to empty.
 */
package com.brasavia.pptAssistant.evaluation.select_class.model

class SupportPhoneModel {

    var userMobile: String = ""
    var timeSlot: String = ""
    var userAvatar: String = ""
    var userName: String = ""
    var userId: String = ""
}
