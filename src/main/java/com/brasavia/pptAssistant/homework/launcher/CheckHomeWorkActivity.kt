/*
 * start builds an explicit intent to this subclass carrying HOME_WORK_FRAGMENT_TYPE. The class
 * adds no behaviour, so everything else comes from HomeWorkActivity.
 */
package com.brasavia.pptAssistant.homework.launcher

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.homework.HomeWorkActivity

/**
 * Opened from the launcher with the HomeWorkActivity screen type 1.
 */
class CheckHomeWorkActivity : HomeWorkActivity(){
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CheckHomeWorkActivity::class.java)
            intent.putExtra("HOME_WORK_FRAGMENT_TYPE", 1)
            context.startActivity(intent)
        }
    }
}
