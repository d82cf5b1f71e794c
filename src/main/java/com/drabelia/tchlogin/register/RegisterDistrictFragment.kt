/*
 * Shows the districts of one city and moves on to school selection when one is picked. newInstance
 * stores the city id and name in the arguments bundle, and initView reads them back, shows the
 * city name, attaches a DistrictAdapter to the list and then calls loadDistricts. loadDistricts
 * requests the region list for that city id with a loading indicator; results replace the adapter
 * data and errors go to handleError. Tapping a district joins the city name with its areaName and
 * starts RegisterSchoolFragment with the district id.
 */
package com.drabelia.tchlogin.register

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiUrls
import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentRegisterDistrictBinding
import com.drabelia.tchlogin.register.adapter.DistrictAdapter
import com.drabelia.tchlogin.register.model.RegionalEntity
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding

class RegisterDistrictFragment : BaseFullScreenFragment() {
    /**
     * 区县列表数据展示适配器
     */
    private lateinit var mAdapter: DistrictAdapter

    /**
     * 加载区县列表的 disposable 对象
     */
    private var disposable: Disposable? = null

    /**
     * 城市 ID 对象
     */
    private var cityId: String = ""

    /**
     * 城市名称对象
     */
    private var cityName: String = ""


    /**
     * 视图的绑定对象
     */
    private val binding: FragmentRegisterDistrictBinding by FragmentViewBinding(FragmentRegisterDistrictBinding::class.java, this)


    /**
     * 返回按钮点击事件响应函数
     */
    private fun onBackClick(v: View) {
        // The back icon simply delegates to the host activity's normal back handling.
        _mActivity.onBackPressed()
    }

    /**
     * 区县列表 item 点击事件响应函数
     */
    private fun onDistrictItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The `?: return` means a tap that yields no item does nothing, so no navigation happens.
        val item = mAdapter.getItem(position) ?: return

        // 跳转到选择学校界面
        val name = "$cityName${item.areaName}"
        // The names are joined with no separator, so city "A" and district "B" pass the name "AB"
        // to the school screen.
        start(RegisterSchoolFragment.newInstance(item.id, name))
    }

    /**
     * 区县列表加载成功的处理
     */
    private fun loadDistrictList(dataList: List<RegionalEntity>) {
        // 将加载的数据放入到列表适配器中
        mAdapter.replaceData(dataList)
    }

    /**
     * 区县列表加载失败的处理
     */
    private fun loadDistrictError(err: Throwable) {
        handleError(err)
    }

    /**
     * 加载区县的实现
     */
    private fun loadDistricts() {
        // While an earlier subscription is still live, a second call returns at once, so only one
        // request runs at a time.
        if (disposable.isNotDisposed()) {
            return
        }

        // 向服务器发起请求，得到区县列表信息对象
        val observable = MkHttp.get(ApiUrls.regionUrl())
            .checkParam("id", cityId)
            .checkParam("type", "3")
            .checkParam("getAll", "-1")
            .checkParam("orderType", "2")
            .asList(RegionalEntity::class.java)
            .compose(RxSchedulers.showLoading())
        // The Disposable is kept so the guard above can see an ongoing load, and the subscription
        // is tied to this fragment's lifecycle.
        disposable = observable.lifeOnMain(this)
            .subscribe({ loadDistrictList(it) }, { loadDistrictError(it) })
    }

    companion object Factory {

        /**
         * 创建当前界面对象
         */
        fun newInstance(cityId: String, cityName: String): RegisterDistrictFragment {
            return RegisterDistrictFragment().apply {
                // These keys must match the ones initView reads back; a mismatch leaves both
                // values empty.
                this.arguments = bundleOf(
                    "CITY_NAME" to cityName,
                    "CITY_ID" to cityId,
                )
            }
        }
    }


    override fun getLayoutId(): Int {
        return LayoutIds.fragment_register_district
    }


    override fun initView() {
        val back: View? = findViewById(ViewIds.iv_back)
        back?.setOnClickListener { onBackClick(it) }

        // 初始化参数信息
        cityId = arguments?.getString("CITY_ID") ?: ""
        // Missing arguments fall back to empty strings, so the request would be sent with an empty
        // id.
        cityName = arguments?.getString("CITY_NAME") ?: ""
        binding.tvDistrictCity.text = cityName

        // 需要对列表适配器进行绑定
        mAdapter = DistrictAdapter()
        with(binding.rlDistrictList) {
            this.layoutManager = LinearLayoutManager(this@RegisterDistrictFragment.context)
            this.adapter = mAdapter
        }
        // The listener is set only after mAdapter has been created, because onDistrictItemClick
        // reads from that same adapter.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onDistrictItemClick(adapter, view, position)
        }

        // 加载区县相关信息
        loadDistricts()
    }


}
