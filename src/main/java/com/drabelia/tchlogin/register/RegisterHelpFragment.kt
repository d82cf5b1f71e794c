/*
 * Shows a support phone number and dials it when tapped. initView wires the back and number clicks
 * and then loads the number from the server, sending the app-type code from HotlineHelper. On
 * success the first entry's userMobile is shown. An empty list or an error shows HotlineHelper's
 * hotline text instead.
 */
package com.drabelia.tchlogin.register

import android.view.View
import app.api.ApiUrls
import app.resources.LayoutIds
import app.resources.ViewIds
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.PhoneUtils
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterHelpBinding
import com.drabelia.tchlogin.helper.HotlineHelper
import com.drabelia.tchlogin.register.model.SupportPhoneModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding

class RegisterHelpFragment : BaseFullScreenFragment() {
    /**
     * 加载客服电话的 Disposable 对象
     */
    private var disposable: Disposable? = null

    /**
     * 视图的绑定对象
     */
    private val binding: FragmentRegisterHelpBinding by FragmentViewBinding(FragmentRegisterHelpBinding::class.java, this)


    /**
     * 返回按钮点击事件响应函数
     */
    private fun onBackClick(v: View) {
        _mActivity.onBackPressed()
    }

    /**
     * 帮助电话号码的点击事件
     */
    private fun onHelpNumberClick(v: View) {
        // This dials whatever text is currently displayed, so a tap before the load finishes uses
        // the layout's initial text.
        val number = binding.tvHelpNumber.text.trim().toString()
        PhoneUtils.dial(number)
    }

    /**
     * 加载客服电话号码成功的实现
     */
    private fun loadSupportPhone(dataList: List<SupportPhoneModel>) {
        if (!dataList.isNullOrEmpty()) {
            // Only the first entry is used, and any further entries are ignored.
            binding.tvHelpNumber.text = dataList[0].userMobile
        } else {
            binding.tvHelpNumber.text = HotlineHelper.getHotlineText()
        }
    }

    /**
     * 加载客服电话号码失败的实现
     */
    private fun loadSupportPhoneError(err: Throwable) {
        // The error itself is dropped, and the user still gets the fallback hotline.
        binding.tvHelpNumber.text = HotlineHelper.getHotlineText()
    }

    /**
     * 加载客服电话号码
     */
    private fun loadSupportPhone() {
        // An active request is not restarted, so repeated calls cannot issue duplicate requests.
        if (disposable.isNotDisposed()) {
            return
        }

        // 向服务器发送请求
        val observable = MkHttp.get(ApiUrls.technicalSupportUrl())
            .checkParam("appType", HotlineHelper.getHotlineCode())
            .asList(SupportPhoneModel::class.java)
            .compose(RxSchedulers.switchSchedulers())
        // The result is bound to this fragment's lifecycle, and the Disposable is kept for the
        // guard above.
        disposable = observable.life(this)
            .subscribe({ supportPhoneResponse -> loadSupportPhone(supportPhoneResponse) }, { loadSupportPhoneError(it) })
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_register_help
    }


    override fun initView() {
        val back: View? = findViewById(ViewIds.iv_back)
        back?.setOnClickListener { onBackClick(it) }
        binding.tvHelpNumber.setOnClickListener { onHelpNumberClick(it) }

        // 加载客服电话号码
        loadSupportPhone()
    }

}
