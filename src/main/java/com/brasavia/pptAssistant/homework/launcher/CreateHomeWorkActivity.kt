package com.brasavia.pptAssistant.homework.launcher

import com.brasavia.pptAssistant.homework.HomeWorkActivity

/**
 * The empty companion lets companion extension functions be declared.
 */
class CreateHomeWorkActivity : HomeWorkActivity(){
    companion object
}
