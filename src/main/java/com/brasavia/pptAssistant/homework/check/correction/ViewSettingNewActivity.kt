/*
 * Hosts ViewSettingNewFragment in fl_container and hands it the launching intent's extras. When
 * the fragment passes back a bundle, it is returned as a RESULT_OK result and the activity
 * finishes.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingNewFragment
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.pointreport.model.PointNormal

class ViewSettingNewActivity : BaseActivity(
    R.layout.view_setting_new,
    true
),ViewSettingNewFragment.DataPasser {

    override fun passData(data: Bundle) {
        val intent = Intent()
        intent.putExtras(data)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        PointNormal.insert("0202")
    }

    override fun initView2() {
        // Skips adding the fragment when one was restored after recreation. The extras must be
        // present.
        if (findFragment(ViewSettingNewFragment::class.java) == null) {
            loadRootFragment(
                R.id.fl_container,
                ViewSettingNewFragment.newInstance(intent.extras!!)
            )
        }
    }

    companion object
}
