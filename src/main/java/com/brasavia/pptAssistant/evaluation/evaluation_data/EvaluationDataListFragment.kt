/*
 * Shows a school evaluation dashboard: six count figures fetched from the server, four tab views,
 * and two ViewPagers of rating pages with dot indicators. initView wires the clicks and calls
 * reloadData, and pull-to-refresh runs the same path. reloadData sends the school-count request
 * and, in the same call, fills both pagers from locally built sample models. The count response
 * arrives on the main thread, renders the figures, resets the tabs to the first one and writes the
 * current week range. The pagers, their adapters and their page listeners are rebuilt on every
 * load, so a refresh replaces them rather than adding to them.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import api.ApiUrls as WebPath
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentEvaluationDataListBinding
import com.brasavia.pptAssistant.evaluation.evaluation_data.model.EvaluationDataClassModel
import com.brasavia.pptAssistant.evaluation.evaluation_data.model.EvaluationDataModel
import com.brasavia.pptAssistant.evaluation.evaluation_data.model.SchoolEvaAndTeaCountModel
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.throwable
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.SpanUtils
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import session.UserUtils
import ui.binding.FragmentViewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class EvaluationDataListFragment : BaseFragment(R.layout.fragment_evaluation_data_list), ViewPager.OnPageChangeListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    companion object

    private val binding by FragmentViewBinding(FragmentEvaluationDataListBinding::class.java, this)
    /**
     * Adapters for the two pagers; bindEvaluationData replaces both with new instances each time
     * it runs.
     */
    private var pagerAdapterOne: EvaluationPagerAdapter? = null
    private var pagerAdapterTwo: EvaluationPagerAdapter? = null
    /**
     * Subscription of the school-count request; requestSchoolCounts checks it before starting
     * another one.
     */
    private var disposable: Disposable? = null
    private var dataList: ArrayList<EvaluationDataModel> = ArrayList()

    @SuppressLint("SetTextI18n")
    private fun bindSchoolCounts(model: SchoolEvaAndTeaCountModel) {

        // Each block builds a two-line span: the number in bold at sp_18 in text_black_3, a line
        // break, then a caption that only gets the smaller sp_12 size. The first three blocks show
        // evaluation counts (total, last week, this week) and the last three show the matching
        // person counts.
        SpanUtils.with(binding.tvFrequency).append(model.evaTotalCount.toString()).setFontSize(getDimenPx(R.dimen.sp_18))
            .setForegroundColor(getResColor(R.color.text_black_3)).setBold().append("\n").append("校评价次数").setFontSize(getDimenPx(R.dimen.sp_12)).create()

        SpanUtils.with(binding.tvLastweek).append(model.evaLastWeekCount.toString()).setFontSize(getDimenPx(R.dimen.sp_18))
            .setForegroundColor(getResColor(R.color.text_black_3)).setBold().append("\n")
            .append("上周评价次数").setFontSize(getDimenPx(R.dimen.sp_12)).create()

        SpanUtils.with(binding.tvTheweek).append(model.evaThisWeekCount.toString()).setFontSize(getDimenPx(R.dimen.sp_18))
            .setForegroundColor(getResColor(R.color.text_black_3)).setBold().append("\n")
            .append("本周评价次数").setFontSize(getDimenPx(R.dimen.sp_12)).create()

        SpanUtils.with(binding.tvFrequencyNum).append(model.teaTotalCount.toString()).setFontSize(getDimenPx(R.dimen.sp_18))
            .setForegroundColor(getResColor(R.color.text_black_3)).setBold()
            .append("\n")
            .append("校评价人数").setFontSize(getDimenPx(R.dimen.sp_12)).create()

        SpanUtils.with(binding.tvLastWeekNum).append(model.teaLastWeekCount.toString()).setFontSize(getDimenPx(R.dimen.sp_18))
            .setForegroundColor(getResColor(R.color.text_black_3)).setBold().append("\n")
            .append("上周评价人数").setFontSize(getDimenPx(R.dimen.sp_12)).create()

        SpanUtils.with(binding.tvTheWeekNum).append(model.teaThisWeekCount.toString()).setFontSize(getDimenPx(R.dimen.sp_18))
            .setForegroundColor(getResColor(R.color.text_black_3)).setBold().append("\n")
            .append("本周评价人数").setFontSize(getDimenPx(R.dimen.sp_12)).create()


        // Rendering a fresh response also resets the tab highlight to the first tab.
        highlightTab(1)

        // getWeekRange gives MM.dd strings with no year, so the label is the this-week prefix
        // followed by start-end.
        val dateMap = getWeekRange()
        binding.tvTime.text = "本周" + dateMap["start"] + "-" + dateMap["end"]

    }

    /**
     * The count request finishes later, while loadMockData runs at once, so the pagers are filled
     * before the counts arrive.
     */
    private fun reloadData() {
        requestSchoolCounts()

        loadMockData()
    }

    /**
     * Expects at least two models, each with a non-empty infoList whose first page holds at least
     * one entry; otherwise the indexing below throws IndexOutOfBoundsException. list[0] feeds the
     * upper pager and tvClassTitle, and list[1] feeds the lower pager and tvStuClass.
     */
    private fun bindEvaluationData(list: ArrayList<EvaluationDataModel>) {
        pagerAdapterOne = EvaluationPagerAdapter(childFragmentManager, list[0].infoList.size, list[0].infoList)
        pagerAdapterTwo = EvaluationPagerAdapter(childFragmentManager, list[1].infoList.size, list[1].infoList)

        binding.viewPagerOne.adapter = pagerAdapterOne
        binding.viewPagerTwo.adapter = pagerAdapterTwo

        // Keeps two pages on each side alive, so with the sample data every page of both pagers
        // stays created.
        binding.viewPagerOne.offscreenPageLimit = 2
        binding.viewPagerTwo.offscreenPageLimit = 2

        // This method runs on every load, so clearing first stops listeners from piling up across
        // refreshes; it also removes any other listener on this pager.
        binding.viewPagerOne.clearOnPageChangeListeners()
        binding.viewPagerOne.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val len = list[0].infoList.size
                // Maps the pager position to a dot index, e.g. with 3 pages, position 4 gives 1.
                val pos = when {
                    len == 1 -> {
                        0
                    }
                    else -> {
                        position % list[0].infoList.size
                    }
                }
                // Rebuilds all the dots with the new one selected, then shows the grade name of
                // the first entry on that page.
                addIndicatorDots(list[0].infoList.size, binding.containerOne, pos)

                binding.tvClassTitle.text = list[0].infoList[pos][0].gradeName
            }

        })

        // Same wiring for the lower pager, driven by list[1] and using its own dot container and
        // title.
        binding.viewPagerTwo.clearOnPageChangeListeners()
        binding.viewPagerTwo.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val len = list[1].infoList.size
                val pos = when {
                    len == 1 -> {
                        0
                    }
                    else -> {
                        position % list[1].infoList.size
                    }
                }
                addIndicatorDots(list[1].infoList.size, binding.containerTwo, pos)

                binding.tvStuClass.text = list[1].infoList[pos][0].gradeName
            }
        })

        // ViewPager does not call onPageSelected for the initial page, so the dots and titles for
        // page 0 are set here.
        addIndicatorDots(list[0].infoList.size, binding.containerOne, 0)
        addIndicatorDots(list[1].infoList.size, binding.containerTwo, 0)

        binding.tvClassTitle.text = list[0].infoList[0][0].gradeName
        binding.tvStuClass.text = list[1].infoList[0][0].gradeName
    }

    /**
     * Replaces the container's children with count dots. The dot at selectedIndex uses the select
     * drawable at 16×16 and the others use the unselect drawable at 15×15, each with a 10 right
     * margin; these sizes are raw pixels. E.g. count 3 with selectedIndex 1 gives unselected,
     * selected, unselected. An index outside 0 until count leaves every dot unselected.
     */
    private fun addIndicatorDots(count: Int, container: LinearLayout, selectedIndex: Int) {
        container.removeAllViews()
        var params: LinearLayout.LayoutParams
        for (i in 0 until count) {
            val imageView = ImageView(requireContext())
            if (i == selectedIndex) {
                imageView.setImageResource(R.drawable.common_evaluation_select)
                params = LinearLayout.LayoutParams(16, 16)
            } else {
                imageView.setImageResource(R.drawable.common_evaluation_unselect)
                params = LinearLayout.LayoutParams(15, 15)
            }
            params.setMargins(0, 0, 10, 0)
            imageView.layoutParams = params
            container.addView(imageView)
        }
    }

    // Fills both rating pagers with fixed sample data.
    private fun loadMockData() {
        // Builds two models. The first has three pages holding 4, 3 and 2 class entries, and the
        // second has one page of 3 student entries, so the lower pager shows a single page and a
        // single dot.
        val list = ArrayList<EvaluationDataModel>()
        EvaluationDataModel().apply {
            title = "班级评比"
            remark = "一年级"
            type = 1
            val dataList = ArrayList<List<EvaluationDataClassModel>>()
            val dataList1= ArrayList<EvaluationDataClassModel>()
            val dataList2 = ArrayList<EvaluationDataClassModel>()
            val dataList3 = ArrayList<EvaluationDataClassModel>()
            // Entry i gets class number i+1 with the class suffix, and lastWeek and theWeek set to
            // (i+1)*10, e.g. i = 2 gives "30".
            for (i in 0..3) {
                EvaluationDataClassModel().apply {
                    gradeName="一年级"
                    className=(i + 1).toString() + "班"
                    lastWeek=((i + 1) * 10).toString()
                    theWeek=((i + 1) * 10).toString()
                    isSelect=true
                    type=1
                    dataList1.add(this)
                }
            }
            dataList.add(dataList1)

            for (i in 0..2) {
                EvaluationDataClassModel().apply {
                    gradeName = "二年级"
                    className = (i + 1).toString() + "班"
                    lastWeek=((i + 1) * 10).toString()
                    theWeek =((i + 1) * 10).toString()
                    type=2
                    dataList2.add(this)
                }
            }
            dataList.add(dataList2)
            for (i in 0..1) {
                EvaluationDataClassModel().apply {
                    gradeName = "三年级"
                    className = (i + 1).toString() + "班"
                    lastWeek = ((i + 1) * 10).toString()
                    theWeek =((i + 1) * 10).toString()
                    type=3

                    dataList3.add(this)
                }
            }

            dataList.add(dataList3)

            infoList=dataList

            list.add(this)
        }
        EvaluationDataModel().apply {
            title = "学生评比"
            remark = "二年级"
            type = 2
            date="本周 11.14-11.18"
            val dataList = ArrayList<List<EvaluationDataClassModel>>()
            val dataList1= ArrayList<EvaluationDataClassModel>()


            for (i in 0..2) {
                EvaluationDataClassModel().apply {
                    gradeName="二年级"
                    className=(i + 1).toString() + "班"
                    lastWeek=((i + 1) * 10).toString()
                    theWeek=((i + 1) * 10).toString()
                    // Student entries also carry a score and stuName and set isStu, which the
                    // class entries above do not.
                    score=((i + 1) * 10).toString()
                    stuName="测试"+i
                    isSelect=true
                    type=1
                    isStu=true
                    dataList1.add(this)
                }
            }
            dataList.add(dataList1)
            infoList=dataList
            list.add(this)
        }


        dataList = list
        // The refresh indicator is cleared here, on the synchronous path, and not when the count
        // request completes.
        binding.swipeRefreshLayout.isRefreshing = false
        bindEvaluationData(list)
    }

    private fun requestSchoolCounts() {

        // Returns early while isNotDisposed holds for the previous subscription, so repeated
        // refreshes do not stack count requests.
        if (disposable.isNotDisposed()) {
            return
        }

        // Sends schoolId from UserUtils as a form parameter and parses the reply into
        // SchoolEvaAndTeaCountModel. It then switches to the main thread before bindSchoolCounts
        // touches views, and life(this) ties the subscription to this fragment's lifecycle through
        // RxLife.
        disposable = MkHttp.postForm(WebPath.getSchoolEvaAndTeaCount())
            .checkParam("schoolId", UserUtils.userSchoolId)
            .asResponse(SchoolEvaAndTeaCountModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .life(this)
            .subscribe({ it ->
                    bindSchoolCounts(it)
            },{
                // Errors go to the throwable extension, and the count views keep their previous
                // text.
                throwable(it)
            })
    }

    /**
     * Highlights one of four tab views: flag 1 to 4 picks tvExcellentStu, tvProgressiveStu,
     * tvMaximumPoints or tvAttention. The chosen view gets the highlight fill and myMainColor
     * text, and the others get a white fill and text_black_6. E.g. flag 3 highlights only
     * tvMaximumPoints, and any value outside 1 to 4 leaves all four plain. Only the styling
     * changes; no data is reloaded.
     */
    fun highlightTab(flag: Int) {
        if (flag == 1) {
            binding.tvExcellentStu.setSolid(Color.parseColor("#D3F8EF"))
            binding.tvExcellentStu.setTextColor(getResColor(R.color.myMainColor))
        } else {
            binding.tvExcellentStu.setSolid(getResColor(R.color.white))
            binding.tvExcellentStu.setTextColor(getResColor(R.color.text_black_6))
        }

        if (flag == 2) {
            binding.tvProgressiveStu.setSolid(Color.parseColor("#D3F8EF"))
            binding.tvProgressiveStu.setTextColor(getResColor(R.color.myMainColor))
        } else {
            binding.tvProgressiveStu.setSolid(getResColor(R.color.white))
            binding.tvProgressiveStu.setTextColor(getResColor(R.color.text_black_6))
        }

        if (flag == 3) {
            binding.tvMaximumPoints.setSolid(Color.parseColor("#D3F8EF"))
            binding.tvMaximumPoints.setTextColor(getResColor(R.color.myMainColor))
        } else {
            binding.tvMaximumPoints.setSolid(getResColor(R.color.white))
            binding.tvMaximumPoints.setTextColor(getResColor(R.color.text_black_6))
        }

        if (flag == 4) {
            binding.tvAttention.setSolid(Color.parseColor("#D3F8EF"))
            binding.tvAttention.setTextColor(getResColor(R.color.myMainColor))
        } else {
            binding.tvAttention.setSolid(getResColor(R.color.white))
            binding.tvAttention.setTextColor(getResColor(R.color.text_black_6))
        }
    }

    /**
     * Routes every listed click to onClick and pull-to-refresh to onRefresh, then starts the first
     * load.
     */
    override fun initView() {
        binding.tvMoreOne.setOnClickListener(this)
        binding.tvMoreTwo.setOnClickListener(this)
        binding.tvEvaluateClass.setOnClickListener(this)
        binding.tvExcellentStu.setOnClickListener(this)
        binding.tvProgressiveStu.setOnClickListener(this)
        binding.tvMaximumPoints.setOnClickListener(this)
        binding.tvAttention.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        reloadData()
    }

    /**
     * These three interface bodies are empty; the pagers are driven by the listeners added in
     * bindEvaluationData.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Runs the same load as initView: a new count request, if none is live, and a full rebuild of
     * both pagers.
     */
    override fun onRefresh() {
        reloadData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both "more" links and the evaluate-class link open MKBrowserActivity with showNav
            // set to false.
            R.id.tv_more_one, R.id.tv_more_two -> MKBrowserActivity.start(
                _mActivity,
                "",
            ) { it.showNav = false }
            R.id.tv_evaluate_class -> {
                MKBrowserActivity.start(
                    _mActivity,
                    "",
                ) { it.showNav = false }
            }
            // The tab views only change their highlighting here.
            R.id.tv_excellent_stu -> highlightTab(1)
            R.id.tv_progressive_stu -> highlightTab(2)
            R.id.tv_maximum_points -> highlightTab(3)
            R.id.tv_attention -> highlightTab(4)
        }
    }

    // Returns the first ("start") and last ("end") day of the current Monday-based week as MM.dd.
    fun getWeekRange(): Map<String, String> {
        val map = HashMap<String, String>()
        val date = Date()
        // MM.dd carries no year and is formatted with the default locale.
        val sdf = SimpleDateFormat("MM.dd")

        val cal: Calendar = GregorianCalendar()
        // With Monday set as the first day before DAY_OF_WEEK is changed, the week runs Monday to
        // Sunday, so on a Sunday the start is the Monday six days earlier rather than the next
        // day.
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.time = date
        cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek
        val fDayOfWeek = sdf.format(cal.time)
        map["start"] = fDayOfWeek
        // MONDAY + 6 is one past SATURDAY, and the lenient calendar resolves it to the Sunday that
        // closes the same week. E.g. on a Wednesday, the range runs from the Monday two days
        // before to the Sunday four days after.
        cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek + 6
        val lDayOfWeek = sdf.format(cal.time)
        map["end"] = lDayOfWeek
        return map
    }
}
