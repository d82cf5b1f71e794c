/*
 * Wraps a list of id strings in a private read-only property.
 */
package com.brasavia.lib_schoolmessage.home.notification_child

class NotificationIdList(private val ids: List<String>)
