/*
 * Hosts a paged study-situation screen whose tab titles sit in a MagicIndicator bound to a
 * ViewPager. Launcher.start packs three ids, an indicator color and a landscape flag into the
 * intent. initView2 reads the flag to fix the orientation and the color to tint the tab titles. It
 * then forwards every extra to the page adapter as fragment arguments.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.pager2.PagerTitleAdapter
import app.res3.R
import com.brasavia.pptAssistant.databinding.ActivityStudySituationBinding
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationPageAdapter
import com.drabelia.mkbase.base.BaseActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.ActivityViewBinding

class StudySituationActivity : BaseActivity(R.layout.activity_study_situation), View.OnClickListener {
    private val binding by ActivityViewBinding(ActivityStudySituationBinding::class.java, this)
    /**
     * Must match the extra name written in Launcher.start, which repeats the same literal.
     */
    private val landscapeExtraKey = "IS_LAND_SCAPE"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun initView2() {
        // A missing flag defaults to false, so the screen is then locked to portrait.
        if (intent.getBooleanExtra(landscapeExtraKey, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The value goes to setColorRes; when the extra is absent, the myMainColor resource id is
        // used instead.
        val indicatorColor = intent.getIntExtra(
            "KEY_STUDY_SITUATION_INDICATOR_COLOR", R.color.myMainColor
        )
        binding.titleHeader.setListener(this)
        val mArgs = Bundle()
        // All extras, including the ids, the color and the landscape flag, are copied into the
        // arguments, so the adapter receives the ids set by Launcher.start.
        mArgs.putAll(intent.extras)
        val pagerAdapter = StudySituationPageAdapter(supportFragmentManager, mArgs)
        binding.viewPager.adapter = pagerAdapter
        val navigator = CommonNavigator(this)
        val titleAdapter: PagerTitleAdapter = PagerTitleAdapter(
            binding.viewPager, pagerAdapter.titles)
        titleAdapter.setColorRes(indicatorColor)
        navigator.adapter = titleAdapter
        binding.magicIndicator.navigator = navigator
        // Links the indicator to the pager so the selected tab follows the current page.
        PagerTitleAdapter.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * Writes the same keys that initView2 reads back, so a caller only needs this method to open
     * the screen.
     */
    companion object Launcher {
        fun start(
            context: Context,
            id: String?,
            shareId: String?,
            batchId: String?,
            indicatorColor: Int,
            isLandScape: Boolean
        ) {
            val intent = Intent(context, StudySituationActivity::class.java)
            intent.putExtra("KEY_STUDY_SITUATION_ID", id)
            intent.putExtra("KEY_STUDY_SITUATION_SHARE_ID", shareId)
            intent.putExtra("KEY_STUDY_SITUATION_BATCH_ID", batchId)
            intent.putExtra("KEY_STUDY_SITUATION_INDICATOR_COLOR", indicatorColor)
            intent.putExtra("IS_LAND_SCAPE", isLandScape)
            context.startActivity(intent)
        }
    }

}
