/*
 * Opens the share target picker. start() packs the share model and the mode flags into extras.
 * initView2 then fixes the orientation from IS_LAND_SCAPE and loads ShareSelectMainFragment once,
 * which reads the other extras from this activity's intent.
 */
package com.brasavia.pptAssistant.resourcelib.share_select

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.drabelia.mkbase.base.BaseActivity
import app.res3.LayoutIds
import app.res3.ViewIds

class ShareSelectActivity : BaseActivity(LayoutIds.activity_share_class) {

    override fun initView2() {
        val landScape = intent.getBooleanExtra("IS_LAND_SCAPE", false)
        // Orientation is locked to landscape or portrait; it never follows the sensor.
        requestedOrientation =
            if (landScape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // This step is skipped when the fragment already exists, for example after the activity is
        // recreated.
        if (findFragment(ShareSelectMainFragment::class.java) == null) {
            loadRootFragment(
                ViewIds.fragment_content,
                ShareSelectMainFragment.newInstance()
            )
        }
    }

    companion object {
        /**
         * isGgb defaults to false, so callers may leave it out. KEY_SHARE_MODEL is read back by
         * ShareSelectMainFragment.getShareModel.
         */
        fun start(
            context: Context,
            shareModel: String,
            landScape: Boolean,
            isNewResource: Boolean,
            batch: Boolean,
            blackBoard: Boolean,
            isGgb:Boolean=false
        ) {
            val i = Intent(context, ShareSelectActivity::class.java)
            i.putExtra("KEY_SHARE_MODEL", shareModel)
            i.putExtra("IS_LAND_SCAPE", landScape)
            i.putExtra("IS_NEW_RESOURCE", isNewResource)
            i.putExtra("IS_BATCH", batch)
            i.putExtra("IS_BLACK_BOARD", blackBoard)
            i.putExtra("KEY_IS_GGB", isGgb)
            context.startActivity(i)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
