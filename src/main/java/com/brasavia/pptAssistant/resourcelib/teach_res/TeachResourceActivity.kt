/*
 * Hosts a two-page resource screen that initView2 builds from the activityType and SWITCH_LOCAL
 * extras the companion starters put in the intent. Search mode swaps the header and tab indicator
 * for the search bar and locks pager swiping. Submitting or cancelling a search posts a
 * SearchKeyword on EventBus, with its page type taken from the TeachResourceFragment's current
 * page. A PenMicroVM LiveData observer starts paper-pen screen recording, and an EventBus
 * subscriber re-arms PptController once an upload finishes.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.config.ApiUrls
import app.pager2.PagerTitleAdapter
import app.pager2.TitleNavigatorAdapter
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import app.res3.ResourceStrings
import app.resource.model.SearchKeyword
import app.evtedor.EvteDorDialog
import app.ppt.controller.PptController
import app.util.resetOrientation
import com.brasavia.common.view.CommonHeaderView
import com.brasavia.common.view.NoScrollViewPager
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.screenrecorder.ScreenRecordService
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import com.weikaiyun.fragmentation.SupportHelper
import model.status.FileUploadFinishMsg
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeachResourceActivity : BaseActivity(LayoutIds.activity_teach_resource), View.OnClickListener,
    ViewPager.OnPageChangeListener, HomeWorkSearchView.SearchListener {
    
    companion object {
        /**
         * SWITCH_LOCAL is only put when switchLocal is non-null; initView2 reads it with a false
         * default, so a null argument arrives as false.
         */
        fun startFromMicro(context: Context, switchLocal: Boolean?){
            Intent(context, TeachResourceActivity::class.java).apply {
                putExtra("activityType", "FROM_MICRO")
                switchLocal?.let {
                    putExtra("SWITCH_LOCAL", it)
                }
                context.startActivity(this)
            }
        }
        
        fun startFromTeach(context: Context){
            Intent(context, TeachResourceActivity::class.java).apply {
                putExtra("activityType", "FROM_TEACH")
                context.startActivity(this)
            }
        }
    }
    
    private var headerView: CommonHeaderView? = null
    private var rightButton: View? = null
    private var searchView: HomeWorkSearchView? = null
    private var pagerAdapter: ResourcePagerAdapter? = null
    private var viewPager: NoScrollViewPager? = null
    private var activityType: String? = null
    private var switchLocal: Boolean? = null
    private var indicator: MagicIndicator? = null


    /**
     * 通过tag, 查找某个FragmentPagerAdapter所对应的Fragment
     */
    private fun getFragmentAt(position: Int): Fragment? {
        // Rebuilds the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<item id>", so the page can be looked up; yields null until that position has been
        // instantiated, and needs pagerAdapter already set.
        return supportFragmentManager.findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":" + pagerAdapter!!.getItemId(position))
    }

    private fun onRightLongClick(activity: TeachResourceActivity, v: View): Boolean {
        // Returning true consumes the long press, so the search click does not also fire.
        EvteDorDialog.ensureReady(activity)
        return true
    }

    override fun initView2() {
        this.resetOrientation()
        if (null != intent) {
            activityType = intent.getStringExtra("activityType")
            switchLocal = intent.getBooleanExtra("SWITCH_LOCAL",false)
        }

        // Any activityType other than "FROM_TEACH", including a missing extra, gives the adapter
        // its non-teach setup.
        val isFromTeach = TextUtils.equals(activityType, "FROM_TEACH")

        headerView = findViewById(ViewIds.rl_title)
        viewPager = findViewById(ViewIds.viewPager)
        pagerAdapter = ResourcePagerAdapter(supportFragmentManager, isFromTeach, switchLocal)
        viewPager?.adapter = pagerAdapter
        indicator = findViewById(ViewIds.mMagicIndicator)
        val commonNavigator = CommonNavigator(this)
        // The titles come from pagerAdapter, so the adapter must be created before the navigator.
        commonNavigator.adapter = TitleNavigatorAdapter(viewPager, pagerAdapter!!.getTitles())
        viewPager?.addOnPageChangeListener(this)
        indicator?.navigator = commonNavigator
        PagerTitleAdapter.bind(indicator, viewPager)

        rightButton = findViewById(ViewIds.iv_right)
        rightButton?.setOnClickListener(this)
        findViewById<View>(ViewIds.iv_back).setOnClickListener(this)
        rightButton?.setOnLongClickListener { v -> onRightLongClick(this, v) }

        searchView = findViewById(ViewIds.sv_search_bar)
        searchView?.setSearchListener(this)
        // Must run after every view above is found, because setSearchMode dereferences searchView,
        // headerView, indicator and viewPager with !!.
        setSearchMode(false)
        updateSearchHint()

        // Acts only on true values; with no current paper it shows a toast and skips recording.
        PenMicroVM.recordMicroData.observe(this, Observer<Boolean>{
            if(it){
                if(PaperPenVM.currentPaper == null){
                    ToastUtils.showToast("未获取到微课纸！")
                    return@Observer
                }
                // Skips the start while ScreenRecordService is already running, so a second
                // recording is not launched; paper width and height are truncated to Int.
                if (!ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                    RecordHelper.startPaperPenRecord(
                            this,
                            intArrayOf(ResourceExt.getDimenPx(DimenRes2.dp_60),ResourceExt.getDimenPx(DimenRes2.dp_50)),
                            "0041",
                            ApiUrls.resolveUrl(PaperPenVM.currentPaper!!.url),
                            PaperPenVM.currentPaper!!.width.toInt(),
                            PaperPenVM.currentPaper!!.height.toInt())
                }
            }
        })
    }

    private fun updateSearchHint() {
        val hint = when(activityType){
            "FROM_MICRO" -> getString(ResourceStrings.micro_course_search)
            "FROM_TEACH" -> getString(ResourceStrings.ppt_resource_search)
            else -> ""
        }
        // An unrecognised activityType leaves an empty hint.
        searchView!!.edtInput.hint = hint
    }

    private fun setSearchMode(showSearch: Boolean) {
        searchView!!.visibility = if (showSearch) View.VISIBLE else View.GONE
        headerView!!.visibility = if (showSearch) View.GONE else View.VISIBLE
        indicator!!.visibility = if (showSearch) View.GONE else View.VISIBLE
        viewPager!!.setCanScroll(!showSearch)
        (getFragmentAt(0) as TeachResourceFragment?)?.setPagerScrollable(!showSearch)
        if (showSearch) {
            SupportHelper.showSoftInput(searchView!!.edtInput)
        } else {
            SupportHelper.hideSoftInput(searchView!!.edtInput)
            // Leaving search clears the typed text, so reopening the bar starts empty.
            searchView!!.edtInput.setText("")
        }
    }

    fun cancelSearch() {
        SupportHelper.hideSoftInput(currentFocus)
        onCancel()
    }

    fun refreshTeachResources(){
        val fragment = findFragment(TeachResourceFragment::class.java)
        fragment.switchToSecondPage()
    }

    /**
     * A finished recording (or a switch to local while recording) shows the local page, where the
     * new micro-lesson is listed.
     */
    fun updateRecordState() {
        // Safe call: nothing happens if the fragment is not attached.
        findFragment(TeachResourceFragment::class.java)?.switchToSecondPage()
    }

    override fun onSearch(search: String) {
        val fragment = findFragment(TeachResourceFragment::class.java)
        var pageType = 1
        // Example: current index 0 gives pageType 2, while index 1 or no fragment keeps 1.
        fragment?.getCurrentPageIndex()?.takeIf { it == 0 }?.run { pageType = 2 }
        SupportHelper.hideSoftInput(searchView!!.edtInput)
        EventBus.getDefault().post(SearchKeyword(search,pageType))
    }

    override fun onBackPressedSupport() {
        if (searchView!!.visibility == View.VISIBLE) {
            // Back while searching only leaves search mode and does not close the screen.
            onCancel()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onCancel() {
        setSearchMode(false)
        var pageType = 1
        val fragment = findFragment(TeachResourceFragment::class.java)
        fragment?.getCurrentPageIndex()?.takeIf { it == 0 }?.run { pageType = 2 }
        // Posting an empty keyword with the same page-type rule as onSearch resets the listed
        // results.
        EventBus.getDefault().post(SearchKeyword("",pageType))
    }

    override fun onClick(v: View) {
        when {
            v.id == ViewIds.iv_back -> finish()
            v.id == ViewIds.iv_right -> setSearchMode(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileUploadFinishMsg(msg: FileUploadFinishMsg?) {
        // Runs on the main thread after a file upload finishes; it re-enables accepting and
        // restarts the controller's timeout.
        PptController.getInstance().setAccepting(true)
        PptController.getInstance().startTimeout()
    }

    override fun onPageScrollStateChanged(arg0: Int) {

    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(arg0: Int) {
        when {
            arg0 == 0 -> {
                // Only page 0 offers the search button.
                rightButton!!.visibility = View.VISIBLE
            }
            arg0 == 1 -> {
                rightButton!!.visibility = View.GONE
                // Moving to page 1 also ends any search in progress.
                setSearchMode(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay up while the activity is paused.
        SupportHelper.hideSoftInput(searchView)
    }

}
