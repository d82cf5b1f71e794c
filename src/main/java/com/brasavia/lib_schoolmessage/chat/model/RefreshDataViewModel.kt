/*
 * Keeps the launch flag in a ViewModel, so it outlives configuration changes.
 */
package com.brasavia.lib_schoolmessage.chat.model

import androidx.lifecycle.ViewModel

class RefreshDataViewModel : ViewModel() {
    var isLaunchStart = false
}
