/*
 * Hosts a screen for picking one resource, either from the cloud disk or from local storage,
 * chosen by a boolean extra set through createIntent. initView2 reads that flag, embeds a
 * BaseResourceFragment in mode 2 for cloud or 1 for local, and sets the matching title.
 * returnSelectedResource hands the picked ResourceModel back to the launching screen as an OK
 * result, then closes. The back icon closes the screen without setting any result.
 */
package com.brasavia.pptAssistant.homework.create.custom.resource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.base.BaseActivity

/**
 * description ：选择本地或云盘资源
 */
class HomeWorkResourceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the intent extra in initView2, defaulting to false (local). It is sent back in the
     * result so the caller knows which source the selection came from.
     */
    private var isCloud = false

    companion object {
        /**
         * Callers should start the screen through this intent so the extra key matches the one
         * initView2 reads.
         */
        fun createIntent(context: Context, isCloud: Boolean): Intent {
            val intent = Intent(context, HomeWorkResourceActivity::class.java)
            intent.putExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", isCloud)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_home_work_resource
    }

    override fun initView2() {
        val tvTitle: TextView = findViewById(ViewIds.tv_title)

        intent?.run {
            isCloud = getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false)
            // Only loads the root fragment when no BaseResourceFragment is found, so one that is
            // already present is kept instead of another being stacked on top.
            if (findFragment(BaseResourceFragment::class.java) == null) {
                loadRootFragment(
                    ViewIds.fl_container, BaseResourceFragment.createFragment(
                        if (isCloud) 2 else 1, "FROM_HOME_WORK"
                    )
                )
            }
            tvTitle.setText(
                if (isCloud) ResourceStrings.ppt_cloud_disk_resource else ResourceStrings.ppt_local_resource
            )
        }
        // Back is the only click handled. Leaving this way sets no result.
        findViewById<View>(ViewIds.iv_back).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.iv_back) {
            finish()
        }
    }

    fun returnSelectedResource(resourceModel: ResourceModel) {
        // Reuses the launching intent as the result data, so every extra it already carried goes
        // back to the caller along with SELECT_RESOURCE and the cloud flag.
        intent.run {
            putExtra("SELECT_RESOURCE", resourceModel)
            putExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", isCloud)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

}
