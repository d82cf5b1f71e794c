/*
 * start builds an explicit intent to this subclass carrying HOME_WORK_FRAGMENT_TYPE. The class
 * adds no behaviour, so everything else comes from HomeWorkActivity.
 */
package com.brasavia.pptAssistant.homework.launcher

import android.content.Context
import android.content.Intent
import com.brasavia.pptAssistant.homework.HomeWorkActivity

/**
 * Opened from the launcher with the HomeWorkActivity screen type 0.
 */
class CreateHomeWorkActivity : HomeWorkActivity(){
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CreateHomeWorkActivity::class.java)
            intent.putExtra("HOME_WORK_FRAGMENT_TYPE", 0)
            context.startActivity(intent)
        }
    }
}
