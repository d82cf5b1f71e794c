/*
 * Shows a two-page pager of notifications and interactive messages, with a custom radio group as
 * tabs and a right-hand "mark all read" text visible only on page 1. Tapping that text posts a
 * clear-read request, and on success every InteractiveListFragment child reloads and a toast
 * appears. Whenever the fragment becomes visible it cancels the app's notifications and jumps to
 * the page given by the host activity's Int "type" extra, then overwrites the extra so the jump
 * happens once. Long presses on the header or back view upload logs.
 */
package com.brasavia.lib_schoolmessage.home

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.res3.ColorRes2 as ColorIds
import app.res2.LayoutIds
import app.res2.ViewIds
import app.res4.SessionManager2
import message.MessageHelper
import api.ApiUrls
import ui.binding.FragmentViewBinding
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.view.CustomRadioGroup
import com.brasavia.lib_schoolmessage.databinding.FragmentNoticationInteractiveBinding
import com.brasavia.lib_schoolmessage.home.interactive.InteractiveListFragment
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable

/**
 * 通知和互动消息的 fragment
 */
class MessageAndInteractiveFragment : BaseFragment(LayoutIds.fragment_notication_interactive), View.OnClickListener, ViewPager.OnPageChangeListener {
    private val binding by FragmentViewBinding(FragmentNoticationInteractiveBinding::class.java, this)
    private var rightTextView: TextView? = null
    /**
     * Holds the running clear-read request so repeated taps don't start a second one.
     */
    private var clearReadDisposable: Disposable? = null

    companion object {
        fun newInstance(): MessageAndInteractiveFragment {
            val bundle = Bundle()
            val fragment = MessageAndInteractiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        // Without the radio group the method returns before any pager, tab or listener setup.
        val c = findViewById(ViewIds.mCustomRadioGroup) as CustomRadioGroup?
        if (c==null) return
        val adapter = MessageAndInteractivePagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        // One tab button per adapter title, so two buttons.
        c.setButtonCount(*adapter.getTitles())
        c.setupWithViewPager(binding.viewPager)
        // Clicks go to onClick, which only reacts to the back view by finishing the activity.
        binding.header.setListener(this)

            binding.header.setOnLongClickListener { view ->
                LogUtils.uploadLog(UserInfoHelper.getRealname2())
                true
            }

        rightTextView = findViewById(ViewIds.tv_right) as TextView?
        binding.viewPager.addOnPageChangeListener(this)
        rightTextView!!.setOnClickListener { view -> clearAllRead() }
        MessageHelper.attach(this)

        val backView: View? = findViewById(ViewIds.iv_back)
        // A missing back view skips only its long-press handler; everything above is already set
        // up.
        if (backView==null) return
        backView.setOnLongClickListener { view ->
            ToastUtils.showShort("开始上传日志")
            LogUtils.uploadLog(SessionManager2.getUserInfo().getUserId())
            true
        }

    }


    override fun onClick(v: View) {
        if (v.id == ViewIds.iv_back) {
            _mActivity.finish()
        }
    }


    override fun onPageScrolled(position: Int, v: Float, offpx: Int) {

    }

    /**
     * Page 0 hides the right text, page 1 shows it as a white "mark all read" label, and other
     * positions change nothing.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> rightTextView!!.visibility = View.GONE
            1 -> {
                rightTextView!!.visibility = View.VISIBLE
                rightTextView!!.text = "全部已读"
                rightTextView!!.setTextColor(getResColor(ColorIds.white))
            }
            else -> {
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onVisible() {
        super.onVisible()
        //开启消息之后，清理下所有通知
        cancelAllNotifications()
        if (_mActivity.intent != null && binding.viewPager != null) {
            // The extra is an Int set by MainActivity; for example, type=1 selects the interactive
            // page.
            val position = _mActivity.intent.getIntExtra("type", -1)
            if (position != -1) {
                binding.viewPager.currentItem = position
                // The String "-1" is not an Int, so the next getIntExtra returns its default of -1
                // and the page is not forced again.
                _mActivity.intent.putExtra("type", "-1")
            }
        }
    }

    private fun cancelAllNotifications() {
        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

    private fun clearAllRead() {
        // Returns early while isNotDisposed reports the previous request still alive.
        if (isNotDisposed(clearReadDisposable)) {
            return
        }
        // life(this) ties the request to this fragment's lifecycle; errors are ignored without any
        // message.
        clearReadDisposable = MkHttp
                .create(ApiUrls.clearRead())
                .add("userType", UserInfoHelper.getUserType())
                .add("userId", UserInfoHelper.getUserId())
                .asResponse2(Any().javaClass)
                .life(this)
                .subscribe({ onClearReadSuccess(it) }, { })
    }

    private fun onClearReadSuccess(o: Any) {
        refreshInteractiveLists()
        ToastUtils.showShort("全部已读")
    }

    /**
     * Only children currently held by the child fragment manager, where the pager adds its pages,
     * are reloaded.
     */
    private fun refreshInteractiveLists() {
        val mFragmentManager = childFragmentManager
        for (fragment in mFragmentManager.fragments) {
            if (fragment is InteractiveListFragment) {
                fragment.reloadData()
            }
        }
    }

}
