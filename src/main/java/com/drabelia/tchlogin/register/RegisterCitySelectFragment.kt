/*
 * Lets the user pick a city during registration, either from a server-loaded list or from the
 * device's current location. The list is loaded in lazyInit, sorted by pinyin initial and paired
 * with an index of unique initials. Tapping an initial scrolls the list to its first city. Tapping
 * a city, or the located-city label, opens the district step. A successful location fix also
 * writes the address and coordinates into the activity-scoped view model. initView must run before
 * lazyInit, because the adapters it creates are lateinit and are filled by getCityList.
 */
package com.drabelia.tchlogin.register

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.permission.runWithPermissions
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.R
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentCitySelectBinding
import com.drabelia.tchlogin.register.adapter.CityAdapter
import com.drabelia.tchlogin.register.adapter.LetterAdapter
import com.drabelia.tchlogin.register.model.CLetterEntity
import com.drabelia.tchlogin.register.model.RegionalEntity
import com.drabelia.tchlogin.register.viewmodel.RegisterViewModel
import com.rxjava.rxlife.life

import app.api.ApiUrls

import io.reactivex.disposables.Disposable

import app.location.LocationHelper
import app.location.LocationResult

import ui.binding.FragmentViewBinding

class RegisterCitySelectFragment : BaseFullScreenFragment(), View.OnClickListener {

    /**
     * This view model is scoped to the activity, so the location written here is shared with the
     * other fragments of the registration flow.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    private val binding by FragmentViewBinding(FragmentCitySelectBinding::class.java, this)
    /**
     * Holds the city-list request so that getCityList can skip starting a second request while one
     * is still running.
     */
    private var disposable: Disposable? = null

    private lateinit var mCityAdapter: CityAdapter
    private lateinit var mLetterAdapter: LetterAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_city_select
    }

    override fun initView() {
        mCityAdapter = CityAdapter()
        // This manager is kept in a local variable because the letter callback passes it to
        // scrollToLetter to position the city list.
        val linearLayout = LinearLayoutManager(context)
        binding.rlCityList.layoutManager = linearLayout
        binding.rlCityList.adapter = mCityAdapter
        mCityAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mCityAdapter.getItem(position) ?: return@setOnItemClickListener
            start(RegisterDistrictFragment.newInstance(item.id, item.areaName))
        }
        binding.rlLetter.layoutManager = LinearLayoutManager(context)
        // Tapping a letter scrolls the city list to the first city with that initial
        mLetterAdapter = LetterAdapter { _, letter ->
            mLetterAdapter.scrollToLetter(linearLayout, binding.rlCityList, findCityIndex(letter))
        }
        binding.rlLetter.adapter = mLetterAdapter

        val backView: View? = findViewById(R.id.iv_back)
        backView?.setOnClickListener(this)
        binding.rlSearch.setOnClickListener(this)
        binding.btnStartLocation.setOnClickListener(this)
        binding.tvLocation.setOnClickListener(this)

        // Location options must be applied before the first request. Locating is continuous
        // (setOnceLocation(false)), which is why onDestroyView stops it.
        initLocationService()
        registerLocationListener()
    }

    override fun lazyInit() {
        super.lazyInit()

        getCityList()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            pop()
        } else if (id == R.id.btn_start_location) {
            registerLocationListener()
        } else if (id == R.id.rl_search) {
            // The data stays empty until getCityList succeeds, so an empty list or a failed load
            // shows a toast instead of opening the search.
            if (mCityAdapter.data.isEmpty()) {
                ToastUtils.showShort("暂无数据")
            } else {
                start(RegisterSearchCityFragment.newInstance(mCityAdapter.data))
            }
        } else if (id == R.id.tv_location) {
            // The label holds "", "定位中..." while locating, or "当前定位:<name>" after a fix. Tapping
            // during "定位中..." finds no matching city and shows the toast.
            val currentText = binding.tvLocation.text.toString()
            if (!TextUtils.isEmpty(currentText)) {
                // Strip the prefix to get the located city name
                val city = findCityByName(currentText.replace("当前定位:", ""))
                if (city == null) {
                    ToastUtils.showShort("暂无数据")
                } else {
                    start(RegisterDistrictFragment.newInstance(city.id, city.areaName))
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun registerLocationListener() {
        // The label is cleared before asking for permission, so that a denial leaves no stale
        // location behind.
        binding.tvLocation.text = ""
        runWithPermissions(
            onGranted = { locate() },
            permissions = *arrayOf("android.permission.ACCESS_COARSE_LOCATION")
        )
    }

    private fun initLocationService() {
        LocationHelper.configure()
        LocationHelper.setOnceLocation(false)
        LocationHelper.applyOption()
    }

    private fun locate() {
        binding.tvLocation.text = "定位中..."
        LocationHelper.requestLocation(object : LocationHelper.LocationCallback {
            override fun onLocationResult(amapBean: LocationResult) {
                // Only errorCode 0 counts as a fix. Any other code clears the label, and the empty
                // check in onClick then ignores taps.
                if (amapBean.errorCode == 0) {
                    binding.tvLocation.text = String.format("当前定位:%s", amapBean.displayName)
                    // If data.value is null, all three assignments are skipped silently. The
                    // coordinates are stored as strings.
                    viewModel.data.value?.address = amapBean.address
                    viewModel.data.value?.longitude = amapBean.longitude.toString()
                    viewModel.data.value?.latitude = amapBean.latitude.toString()
                } else {
                    binding.tvLocation.text = ""
                }
            }
        })
    }

    private fun getCityList() {
        // Skip while a previous request is still running
        if (disposable.isNotDisposed()) return
        disposable = MkHttp.get(ApiUrls.regionUrl())
            .checkParam("type", "2")
            .checkParam("id", "")
            .checkParam("getAll", "1")
            .checkParam("orderType", "2")
            .asList(RegionalEntity::class.java)
            .compose(RxTransformer.showLoading())
            .life(this)
            .subscribe({ regionalResponse ->
                mCityAdapter.replaceData(regionalResponse.sortedWith(PinyinComparator()))
                mLetterAdapter.replaceData(buildLetterEntities(regionalResponse))
            }, {
                it.handleError()
            })
    }

    private fun buildLetterEntities(data: List<RegionalEntity>): List<CLetterEntity> {
        val seen = mutableSetOf<String?>()
        // Set.add returns false for an initial already seen, so only the first entity per initial
        // is kept. For example, initials B, A, B become B, A, which are then sorted to A, B.
        val uniqueData = data.filter { seen.add(it.pinyinFirst) }
        return uniqueData.map { CLetterEntity(it.pinyinFirst) }.sortedWith(LetterComparator())
    }

    private fun findCityIndex(letter: String): Int {
        // Because the city list is sorted by the same key, this index is the start of that
        // letter's group. The result is -1 if no city matches, and that value is passed to
        // scrollToLetter unchanged.
        return mCityAdapter.data.indexOfFirst { it.pinyinFirst == letter }
    }

    private fun findCityByName(areaName: String?): RegionalEntity? {
        return mCityAdapter.data.firstOrNull { it.areaName == areaName }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops the continuous location updates started by locate, so callbacks do not keep
        // arriving once the view is gone.
        LocationHelper.stopLocation()
    }
}
