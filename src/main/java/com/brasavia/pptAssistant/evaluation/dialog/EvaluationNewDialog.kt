/*
 * Shows a centered popup where a teacher picks an evaluation tag and submits it for the students
 * or groups handed in by the caller. Before each show, loadSchoolMetrics fetches the metric
 * categories, builds a two-level category tree, restores the cached selection and calls
 * loadTypeList. loadTypeList fetches the tags, and rebuildList filters them by the praise tab and
 * the teacher-created toggle, then appends an add item. Tapping a tag posts a review request
 * through MkHttp and RxJava, dismisses the popup and reports the result to Listener. Callers chain
 * the setters before showing, and whichever of setStudents or setGroups runs last decides the
 * mode.
 */
package com.brasavia.pptAssistant.evaluation.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.CustomRadioGroup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentEvaDialogBinding
import com.brasavia.pptAssistant.evaluation.api.EvaluationAPI
import com.brasavia.pptAssistant.evaluation.bean.EvaGroupBean
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NetworkUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import ui.popup.PopupViewBinding
import api.ApiUrls
import session2.UserInfo
import razerdp.basepopup.BasePopupWindow

class EvaluationNewDialog(context: Context) : BasePopupWindow(context), View.OnClickListener {
  private var listener: Listener? = null
  private var evaTypePopup: EvaTypePopup? = null
  private var metricsList: MutableList<MetricsBean> = arrayListOf()
  /**
   * Id of the top-level metric that holds the current choice. It is passed to EvaTypePopup.setData
   * together with selectedTypeId.
   */
  private var selectedMetricId = ""
  /**
   * Classify id sent to getTypeListInClassify and to onAddClicked. loadSchoolMetrics resets it
   * when nothing is cached.
   */
  private var selectedTypeId: String = ""
  private var selectedTypeTitle = "全部标签"
  private val bindingProperty =
    PopupViewBinding(FragmentEvaDialogBinding::class.java)
  private val binding: FragmentEvaDialogBinding by bindingProperty
  private var teaCreateFilter: Boolean = false //过滤出老师自己创建的标签
  /**
   * The same key is used to write selectedTypeId in showTypePopup and to read it back in
   * loadSchoolMetrics.
   */
  private val cacheKey: String
    get() = ""
  /**
   * The last loaded tag list. rebuildList filters it again on every tab or toggle change without a
   * new request.
   */
  private var evaluations: List<EvaluationBean> = arrayListOf()
  private var students = arrayListOf<StudentEntity>()
  private var groups = arrayListOf<GroupEntity>()
  private val disposables = CompositeDisposable()
  private val adapter = EvaluationDialogNewAdapter(arrayListOf())
  /**
   * Both review handles are kept so that a second tap is ignored while a request is still running.
   */
  private var studentReviewJob: Disposable? = null
  private var groupReviewJob: Disposable? = null
  private var schoolMetricsJob: Job? = null
  private var typeListJob: Job? = null
  private lateinit var messageObserver: Observer<String>
  private var classId: String? = null
  private var evaluateName: String? = null
  private var className: String? = null
  /**
   * Set by setGroups (true) or setStudents (false). It chooses between reviewByGroup and
   * reviewByStudent and decides which target the report row opens.
   */
  private var isGroupMode = false

  init {
    setPopupGravity(Gravity.CENTER)
    binding.ivClose1.setOnClickListener(this)
    binding.llSelectType.setOnClickListener(this)
    binding.tvTeaCreate.setOnClickListener(this)
    binding.ivChoose.setOnClickListener(this)
    binding.clReport.setOnClickListener(this)
    // The add item is always the last entry, so a click on it dismisses the popup and forwards the
    // request instead of posting a review.
    adapter.setOnItemClickListener { _, _, position ->
      var info = adapter.getItem(position) ?: return@setOnItemClickListener
      if (info.isAdd) {
        dismiss()
        // Tab 0 is the praise tab, so it maps to 1 and any other tab maps to -1. A tag with
        // targetType 1 is reported as private.
        val type = if (binding.crgSwitch.selectPos == 0) 1 else -1
        listener?.onAddClicked(type, selectedTypeId, info.targetType == 1)
      } else {
        if (isGroupMode) {
          reviewByGroup(info)
        } else {
          reviewByStudent(info)
        }
      }
    }
    binding.rlEvaluationList.layoutManager = GridLayoutManager(context, 3)
    binding.rlEvaluationList.adapter = adapter
    // The selected tab is stored as adapter.useRightBackground, which shouldShow reads as the
    // praise filter. Each switch only re-filters the cached list.
    binding.crgSwitch.mListener = object : CustomRadioGroup.OnSelectListener {
      override fun onItemClick(position: Int, item: String) {
        if (position == 0) {
          adapter.useRightBackground = true
          rebuildList()
        } else {
          adapter.useRightBackground = false
          rebuildList()
        }
      }
    }
    setOnDismissListener(
      object : OnDismissListener() {
        override fun onDismiss() {
          // Only the RxJava review requests are cancelled here. The coroutine loads stay tied to
          // the lifecycle of the context. The event observer is removed and registered again
          // before the next show.
          disposables.clear()
          EvaluationEventBus.messageLiveData.removeObserver(messageObserver)
        }
      }
    )
    // Re-registers the observer that onDismiss removed, then reloads the categories on every show.
    setOnBeforeShowCallback { _, _, _ ->
      EvaluationEventBus.messageLiveData.observe(context as LifecycleOwner, messageObserver)
      loadSchoolMetrics()
      true
    }
    // Sets the toggle icon and text colour to match the initial teaCreateFilter value of false.
    updateCreateToggle()
    // A non-empty message reloads the categories. Posting an empty message afterwards means a
    // later delivery of the same LiveData value is ignored by the isNotEmpty check.
    messageObserver = Observer { msg ->
      if (msg.isNotEmpty()) {
        loadSchoolMetrics()
        EvaluationEventBus.postMessage("")
      }
    }
    // The context must be a LifecycleOwner, otherwise this cast throws while the popup is being
    // constructed.
    EvaluationEventBus.messageLiveData.observe(context as LifecycleOwner, messageObserver)
  }


  /**
   * 获取是否在展示的Bean
   */
  private fun shouldShow(evaluation: EvaluationBean): Boolean {
    val scale = adapter.useRightBackground
    if (scale && evaluation.praise != 1 || !scale && evaluation.praise != -1) {
        return false
    }
    if(teaCreateFilter && evaluation.targetType != 0){
      return false
    }
    return true
  }

  /**
   * 获取界面标签
   */
  private fun loadSchoolMetrics() {
    if (isJobActive(schoolMetricsJob)) {
      return
    }
    schoolMetricsJob = lifecycleScopeOf(context).launchWithCatch(
      {
        //获取本地缓存好的SchoolMetrics分组
        val typeBean = SpUtils.getInstance().getString(cacheKey, "")
        //网络请求
        val list = EvaluationAPI.getSchoolMetrics2(UserInfo.getUserId())
        // The label is reset first and is only overwritten below when the cached id is found.
        binding.tvSelectType.text = "全部点评"
        //请求的数据和当前界面的数据同步
        metricsList.clear()
        var schoolLabel = MetricsBean()
        schoolLabel.apply {
          schoolId = UserInfo.getSchoolId()
          teacherId = UserInfo.getUserId()
          title = "全部点评"
          this.id = ""
        }
        metricsList.add(schoolLabel)
        metricsList.addAll(list)
        // Every entry, including the synthetic "全部点评" one, gets a "全部标签" child at index 0 that
        // reuses the entry's own id. When the cached id matches a top-level entry, the child search
        // for that entry is skipped and the loop goes on to the later entries.
        for (metrics in metricsList) {
          // Rank 1 marks top-level entries and rank 2 marks their children.
          metrics.rank = 1
          val scMetrics = MetricsBean().apply {
            schoolId = UserInfo.getSchoolId()
            teacherId = UserInfo.getUserId()
            title = "全部标签"
            id = metrics.id
            rank = 2
          }
          metrics.children.add(0, scMetrics)
          if (typeBean.isEmpty()) {
            selectedTypeId = ""
            continue
          }
          // Example: cache "m1" matches the top-level entry m1, so both selectedTypeId and
          // selectedMetricId become "m1".
          if (metrics.id == typeBean) {
            binding.tvSelectType.text = metrics.title
            selectedTypeId = typeBean
            selectedMetricId = typeBean
            selectedTypeTitle = metrics.title
            continue
          }

          // Example: cache "c5" is a child of top-level entry m1. Then selectedMetricId becomes m1
          // and the label shows the child's title, while selectedTypeId is not assigned in this
          // branch.
          for (child in metrics.children) {
            if (child.id == typeBean) {
              binding.tvSelectType.text = child.title
              selectedMetricId = metrics.id
              selectedTypeTitle = child.title
              break
            }
          }
        }
        // Runs after the loop, so the tags match whatever selection the loop settled on.
        loadTypeList(selectedTypeId)

        LogUtils.iTag("getUserClassifyList", list.toJson())
      },
      {
        ToastUtils.showError(it)
      },
    )
  }

  /**
   * Fetches the tags of one classify with a fixed second argument of 0, replaces evaluations and
   * redraws the list. Errors are shown as a toast.
   */
  private fun loadTypeList(classifyId: String) {
    // A type picked while a list load is still running cancels that load, so the list follows
    // the latest type.
    if (isJobActive(typeListJob)) {
      typeListJob?.cancel()
    }
    typeListJob = lifecycleScopeOf(context).launchWithCatch({
      val data = EvaluationAPI.getTypeListInClassify(classifyId, 0)
      evaluations = data
      rebuildList()
    }, {
      ToastUtils.showError(it)
    })
  }

  /**
   * The selected icon and the completed colour mean only the teacher's own tags are listed.
   */
  private fun updateCreateToggle() {
    if (teaCreateFilter) {
      binding.ivChoose.setBackgroundResource(R.mipmap.icon_cricle_selected)
      binding.tvTeaCreate.setTextColor(getColor(R.color.line_complete))
    } else {
      binding.ivChoose.setBackgroundResource(R.mipmap.assistant_zhihui_cicle)
      binding.tvTeaCreate.setTextColor(getColor(R.color.text_black_9))
    }
  }

  /**
   * 重绘列表
   */
  private fun rebuildList() {
    val base =
      evaluations.filter { shouldShow(it) }.toMutableList()
    base.add(EvaluationBean(name = "添加标签", isAdd = true))
    adapter.replaceData(base as List<EvaluationBean>)
  }

  /**
   * 标签评语，标签评语=针对一组学生
   */
  private fun reviewByGroup(info: EvaluationBean) {
    if (isNotDisposed(groupReviewJob)) {
      return
    }
    val groupIds =  arrayListOf<Map<String,String>>()
    groups.forEach { groupIds.add(mutableMapOf("id" to it.id, "title" to it.title)) }
    var apiUrl = ApiUrls.insertEvaGroup()
    val l = MkHttp.create(apiUrl)
      .checkParam("groups", GsonUtil.toJsonString(groupIds))
      .checkParam("teaId", UserInfo.getUserId())
      .checkParam("teaName", UserInfo.getUserName())
      .checkParam("classId", classId)
      .checkParam("className", className)
      .checkParam("subjectId", FenleLioManger.getSubjectId3())
      .checkParam("subjectName", FenleLioManger.getSubjectName2())
      .checkParam("evaTypeId", info.typeId)
      .checkParam("evaTypeName", info.name)
      .checkParam("evaScore", info.score.toString())
      .checkParam("praise", info.praise.toString())
      .checkParam("origin", "2")
      .checkParam("mac", DeviceUtils.getMacAddress())
      .checkParam("ip", NetworkUtils.getIpAddress())
      .checkParam("stuAddScore", "1")
      .asResponse2(EvaGroupBean::class.java)
      .compose(RxSchedulers.ioToMain())
      .subscribe(
        { resp ->
          LogUtils.iTag("reviewGroup", resp.toJson())
          dismiss()
          listener?.onGroupReviewed(groupIds, info, resp)
        },
        { throwable ->
          throwable.handleError()
        },
      )
    groupReviewJob = l
    // Adding the request to disposables lets onDismiss cancel it if the popup closes before the
    // reply arrives.
    disposables.add(l)
    // The point event is saved as soon as the request is issued, not when it succeeds. Its action
    // code depends only on whether praise equals 1.
    val action = if (info.praise == 1) "0030" else "0031"
    PointNormal.save(action){
      // 在这里可以直接使用 mutableMapOf 赋值
      dy_data = mutableMapOf("name" to info.name, "score" to info.score)
    }

  }

  /**
   * 标签评语，标签评语=针对一组学生
   */
  private fun reviewByStudent(info: EvaluationBean) {
    if (isNotDisposed(studentReviewJob)) {
      return
    }
    val studentIds = ArrayList<Map<String,String>>()
    students.map { studentIds.add(mutableMapOf("stuId" to it.id, "stuName" to it.realname))}
    var apiUrl = ApiUrls.insertEvaluate()
    val o = MkHttp.create(apiUrl)
      .checkParam("students", GsonUtil.toJsonString(studentIds))
      .checkParam("teaId", UserInfo.getUserId())
      .checkParam("teaName", UserInfo.getUserName())
      .checkParam("classId", classId)
      .checkParam("className", className)
      .checkParam("subjectId", FenleLioManger.getSubjectId3())
      .checkParam("subjectName", FenleLioManger.getSubjectName2())
      .checkParam("evaTypeId", info.typeId)
      .checkParam("evaTypeName",info.name)
      .checkParam("evaScore",info.score.toString())
      .checkParam("praise",info.praise.toString())
      .checkParam("evaluateOrigin", if (ScreenConfig.isPadMode()) "pad" else "phone")
      .checkParam("deviceMac",  DeviceUtils.getMacAddress())
      .asResponse2(EvaGroupBean::class.java)
      .compose(RxSchedulers.ioToMain())
      .subscribe(
        { resp ->
          LogUtils.iTag("reviewStudent", resp.toJson())
          dismiss()
          listener?.onStudentReviewed(students.map { it.id }.joinToString(","), info, resp)
        },
        { throwable ->
          throwable.handleError()
        },
      )
    studentReviewJob = o
    disposables.add(o)
    // As in the group case, praise 1 picks one action code and every other value picks the other.
    val action1 = if (info.praise == 1) "0028" else "0029"
    PointNormal.save(action1){
      dy_data = mutableMapOf("name" to info.name, "score" to info.score)
    }

  }

  /**
   * A new EvaTypePopup is built for each open. A selection updates the choice, stores
   * selectedTypeId under cacheKey and reloads the tags. Dismissing the popup turns the arrow back
   * to 90 degrees, after onClick had set it to 270.
   */
  private fun showTypePopup() {
    evaTypePopup = EvaTypePopup(context, object : EvaTypePopup.OnTypeSelectedListener {
      override fun onTypeSelected(parent: MetricsBean, item: String?) {
          selectedMetricId = item ?: ""
          selectedTypeId = parent.id
          selectedTypeTitle = parent.title
          binding.tvSelectType.text = selectedTypeTitle
          SpUtils.getInstance().putString(cacheKey, selectedTypeId)
          loadTypeList(selectedTypeId)
      }
    })
    evaTypePopup?.showPopupWindow(findViewById(R.id.ll_select_type))
    evaTypePopup?.setOnDismissListener(object : OnDismissListener() {
      override fun onDismiss() {
        binding.ivSelectType.rotation = 90f
      }
    })
    // The data is handed over after showPopupWindow, using the current metricsList and both
    // selected ids.
    evaTypePopup?.setData(metricsList, selectedMetricId, selectedTypeId)
  }

  /**
   * Each setter returns this so the calls can be chained before the popup is shown.
   */
  fun setClassId(classId: String?): EvaluationNewDialog {
    this.classId = classId
    return this
  }

  fun setClassName(className: String?): EvaluationNewDialog {
    this.className = className
    return this
  }


  /**
   * Switches to group mode. The report row and its divider appear only when exactly one group is
   * given. The report text names the first group, or falls back to "小组" when the list is empty.
   */
  fun setGroups(data: List<GroupEntity>): EvaluationNewDialog {
    groups.clear()
    groups.addAll(data)
    isGroupMode = true
    binding.tvStudentReport.text = String.format("查看%s的评价报告",groups.firstOrNull()?.title ?:"小组")
    binding.viewDriver.setVisibilityState(groups.size == 1)
    binding.clReport.setVisibilityState(groups.size == 1)
    return this
  }

  fun setListener(listener: Listener?): EvaluationNewDialog {
    this.listener = listener
    return this
  }

  /**
   * Switches to student mode. The report row and its divider appear only for a single student.
   */
  fun setStudents(
    data: List<StudentEntity>,
  ): EvaluationNewDialog {
    students.clear()
    students.addAll(data)
    isGroupMode = false
    binding.tvStudentReport.text = "查看学生报告"
    binding.viewDriver.setVisibilityState(students.size == 1)
    binding.clReport.setVisibilityState(students.size == 1)
    return this
  }

  /**
   * 设置评价详情的名称
   */
  fun setEvaluateName(evaluateName:String?):EvaluationNewDialog{
    this.evaluateName = evaluateName
    binding.tvTitle.visibility = View.VISIBLE
    binding.tvTitle.text = "点评$evaluateName"
    return this
  }

  @SuppressLint("SetTextI18n")
  fun updateTitle(): EvaluationNewDialog {
    var targetName: String = ""
    if (isGroupMode) {
      var groupTitle = groups.firstOrNull()?.title ?: ""
      targetName = groupTitle
    } else {
      if (students.size == 1) {
        targetName = students.first().realname
      } else {
        targetName = "多人"
      }
    }
    binding.viewDriver.setGone()
    binding.clReport.setGone()
    binding.rlTitle.setVisible()
    binding.tvTitle.text = "点评$targetName"
    return this
  }

  /**
   * The report row dismisses the popup and then reports the first group or student together with
   * classId, which falls back to an empty string. The toggle flips teaCreateFilter and re-filters
   * the list locally without a new request.
   */
  override fun onClick(v: View) {
    if (v.id == R.id.iv_close_1) {
      dismiss()
    } else if (v.id == R.id.cl_report) {
      dismiss()
      if (isGroupMode) {
        groups.firstOrNull()?.let { group ->
          listener?.onReportClicked(
            isGroupMode,
            group.id,
            group.title,
            group.img,
            classId ?: ""
          )
        }
      } else {
        students.firstOrNull()?.let { student ->
          listener?.onReportClicked(
            isGroupMode,
            student.id,
            student.realname,
            student.avatar,
            classId ?: ""
          )
        }
      }
    }else if (v.id == R.id.ll_select_type) {
      binding.ivSelectType.rotation = 270f
      showTypePopup()
    }else if(v.id  == R.id.tv_tea_create || v.id == R.id.iv_choose){
      teaCreateFilter = !teaCreateFilter
      updateCreateToggle()
      rebuildList()
    }
  }

  override fun onCreateContentView(): View {
    return createPopupById(R.layout.fragment_eva_dialog);
  }

  /**
   * Callbacks fired after a review succeeds, after the add item is tapped, or after the report row
   * is tapped.
   */
  interface Listener {
    fun onStudentReviewed(ids: String, info: EvaluationBean, resp: EvaGroupBean)
    fun onGroupReviewed(
      groupIds: List<Map<String,String>>,
      info: EvaluationBean,
      resp: EvaGroupBean,
    )

    /**
     * type is 1 for the praise tab and -1 otherwise, and filterType is the current selectedTypeId.
     */
    fun onAddClicked(type: Int, filterType: String, isPrivate: Boolean)
    fun onReportClicked(
      isGroup: Boolean,
      studentId: String,
      title:String,
      imgUrl:String,
      id: String
    )
  }
}
