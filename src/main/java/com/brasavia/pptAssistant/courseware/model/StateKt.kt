@file:JvmName("StateKt")

package com.brasavia.pptAssistant.courseware.model

/**
 * 来源：我的课件
 */
const val FROM_MINE = "FROM_MINE"

/**
 * 来源：校本资源库
 */
const val FROM_SCHOOL = "FROM_SCHOOL"

/**
 * 来源：同步资源库
 */
const val FROM_SYNC = "FROM_SYNC"
