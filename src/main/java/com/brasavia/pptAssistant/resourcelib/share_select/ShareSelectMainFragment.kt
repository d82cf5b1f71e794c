/*
 * Builds the share picker screen: a ViewPagerFixed fed by ShareSelectMainAdapter, a MagicIndicator
 * title bar, and a back button that closes the host activity. The adapter's mode flags come from
 * the host activity's intent extras, which ShareSelectActivity.start writes, not from the fragment
 * arguments. Fragment results are passed on to the matching child tab by request code.
 */
package com.brasavia.pptAssistant.resourcelib.share_select

import android.os.Bundle
import android.view.View
import com.brasavia.common.view.ViewPagerFixed
import com.brasavia.pptAssistant.resource.myres.ShareToSchoolFragment
import com.brasavia.pptAssistant.resourcelib.share_select.school.ShareSchoolFragment
import com.brasavia.pptAssistant.resourcelib.share_select.student.ShareStudentFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenSp
import app.pager2.TitleNavigatorAdapter
import app.pager2.PagerTitleAdapter
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ShareSelectMainFragment : BaseFragment(LayoutIds.fragment_share_select_main), View.OnClickListener {

    override fun initView() {
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener(this)
        // If the pager or the indicator view is missing, setup stops and no tabs appear.
        val vpShare = findViewById<ViewPagerFixed>(ViewIds.vp_share) ?: return
        val magicIndicator = findViewById<MagicIndicator>(ViewIds.magic_indicator) ?: return

        // arguments only decides whether setup runs. newInstance always sets a Bundle, but an
        // instance created without arguments gets no adapter.
        val adapter = arguments?.let {
            return@let ShareSelectMainAdapter(
                childFragmentManager, isNewResource(), isBatch(), isBlackBoard(), isGgb()
            )
        } ?: return
        vpShare.setAdapter(adapter)
        // Keeps four pages on each side of the current one, so with at most five tabs every
        // created tab stays alive.
        vpShare.offscreenPageLimit = 4

        val ct = CommonNavigator(requireContext())
        // Spreads the titles across the indicator's width instead of letting them scroll.
        ct.adjustMode = true
        // The labels come from the same title array as the pager, so tabs and pages line up.
        ct.adapter = TitleNavigatorAdapter(vpShare, adapter.getTitles(), dimenSp(DimenRes2.sp_15))
        magicIndicator.navigator = ct
        PagerTitleAdapter.bind(magicIndicator, vpShare)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.finish()
            }
            else -> {

            }
        }
    }

    /**
     * Request code 113 goes to the student tab and 3232 to the legacy school tab. 3233 and 3234 go
     * to every attached ShareToSchoolFragment, which may include both the school tab and the
     * regional tab. Other codes reach only the base class.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)

        when (requestCode) {
            113 -> {
                // If the tab has not been created, nothing is found and the result is dropped.
                val f = findChildFragment(ShareStudentFragment::class.java)
                f?.onFragmentResult(requestCode, resultCode, data)
            }
            3232 -> {
                val f = findChildFragment(ShareSchoolFragment::class.java)
                f?.onFragmentResult(requestCode, resultCode, data)
            }
            3233, 3234 -> childFragmentManager.fragments.filterIsInstance<ShareToSchoolFragment>()
                .forEach { it.onFragmentResult(requestCode, resultCode, data) }
        }
    }

    /**
     * Returns an empty string when the activity, its intent or the extra is absent.
     */
    fun getShareModel(): String {
        val intent = _mActivity?.intent ?: return ""
        return intent.getStringExtra("KEY_SHARE_MODEL") ?: ""
    }

    /**
     * Each flag below is false when the intent is null or the extra is missing.
     */
    fun isBatch(): Boolean {
        return if (_mActivity.intent != null) _mActivity.intent.getBooleanExtra("IS_BATCH", false) else false
    }

    fun isBlackBoard(): Boolean {
        return if (_mActivity.intent != null) _mActivity.intent.getBooleanExtra("IS_BLACK_BOARD", false) else false
    }

    fun isGgb(): Boolean {
        return if (_mActivity.intent != null) _mActivity.intent.getBooleanExtra("KEY_IS_GGB", false) else false
    }
    fun isNewResource(): Boolean {
        return if (_mActivity.intent != null) _mActivity.intent.getBooleanExtra("IS_NEW_RESOURCE", false) else false
    }



    companion object {
        /**
         * The Bundle is empty, but its presence is what lets initView build the adapter.
         */
        fun newInstance(): ShareSelectMainFragment {
            val args = Bundle()
            val fragment = ShareSelectMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
