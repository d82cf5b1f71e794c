/*
 * Shows a list of picture paths for comparison. start packs the paths, a class key and a type into
 * the intent, and initView2 turns the paths into PageModel items in the shared CompareViewModel. A
 * list fragment and a detail fragment share one container, and the picture count picks which one
 * shows first.
 */
package com.brasavia.pptAssistant.compare

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.R
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.compare.fragment.CompareDetailFragment
import com.brasavia.pptAssistant.compare.fragment.CompareListFragment
import com.brasavia.pptAssistant.compare.viewmodel.CompareViewModel
import com.brasavia.rtsp.service.RealCastService
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.pointreport.model.PointNormal

class CompareActivity : BaseActivity(R.layout.activity_compare, true) {

    companion object {
        /**
         * The extras use the keys that the lazy fields and initView2 read back. cls and usType
         * default to empty.
         */
        fun start(context: Context, pics: ArrayList<String>, cls: String = "", usType: String = "") {
            val bundle = bundleOf("PIC_LIST" to pics, "KEY_CLS" to cls, "KEY_US_TYPE" to usType)
            val intent = Intent(context, CompareActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val viewModel: CompareViewModel by lazy {
        ViewModelProvider(this).get(CompareViewModel::class.java)
    }

    private val cls by lazy {
        intent?.extras?.get("KEY_CLS") as? String ?: ""
    }
    private val usType by lazy {
        intent?.extras?.get("KEY_US_TYPE") as? String ?: ""
    }
    private val types = arrayOf("1", "2")
    override fun onDestroy() {
        // Only a usType of "1" or "2" leads to closePush. The empty default skips it.
        if (types.contains(usType)) {
            RealCastService.closePush(true)
        }
        super.onDestroy()
        PointNormal.insert(cls)
    }

    override fun initView2() {
        viewModel.data.value =
            intent.getStringArrayListExtra("PIC_LIST")?.map {
                return@map PageModel().apply {
                    pagePicPath = it
                    rotate = 0f
                }
            }
        // The fragments are loaded only when the list fragment isn't already present, so a
        // recreated activity doesn't add them twice.
        if (findFragment(CompareListFragment::class.java) == null) {
            loadMultipleRootFragment(
                R.id.fl_container,
                if (viewModel.data.value?.size == 1) 1 else 0,
                CompareListFragment.newInstance(),
                CompareDetailFragment.newInstance()
            )
            if (viewModel.data.value?.size == 1) {
                viewModel.position.value = 0
            }
        }
        PointNormal.mark(cls) {
            dy_data = mapOf(
                "count" to (viewModel.data.value?.size?.toString() ?: "0"),
                "ustype" to usType
            )
        }
    }
}
