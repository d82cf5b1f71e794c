/*
 * Declares an empty class with no fields, parameters or methods.
 */
package com.brasavia.lib_schoolmessage.home.notification_child

class NotificationChildEmpty
