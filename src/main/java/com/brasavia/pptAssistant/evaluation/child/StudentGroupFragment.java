/*
 * Shows the student groups of one class under a chosen grouping scheme, and lets the teacher
 * switch schemes, create groups, filter groups by pinyin initials, multi-select groups to evaluate
 * them, and undo the last group evaluation. A refresh runs as a chain. loadStudents() fetches the
 * teacher's classes together with each class's selected scheme. onClassListLoaded then takes
 * schemeId and the title from the current class and starts both loadSchemeList and
 * loadStudents(int). onStudentsFetched fills the unfiltered groups list and the adapter. State
 * shared across these steps includes schemeId, schemeList, groups, groupCount and the arguments
 * bundle (CLASS_ID, CLASS_NAME, SORT_TYPE, ISLEADER), which every request reads again each time it
 * runs. Each request is guarded by its own Disposable, so a second call made while one is still in
 * flight is dropped.
 */
package com.brasavia.pptAssistant.evaluation.child;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment;
import com.brasavia.pptAssistant.evaluation.EvaluationReportNavigator;
import com.brasavia.pptAssistant.evaluation.LabelHolder;
import com.brasavia.pptAssistant.evaluation.bean.EvaGroupBean;
import com.brasavia.pptAssistant.evaluation.bean.SchemeListBean;
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentGroupAdapter;
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationEventBus;
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationNewDialog;
import com.brasavia.pptAssistant.evaluation.dialog.TopPopup;
import com.brasavia.pptAssistant.evaluation.edit.EvaluationAddOrEditFragment;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity;
import com.brasavia.pptAssistant.evaluation.group.model.StudentGroupBean;
import com.brasavia.pptAssistant.evaluation.group.utils.GroupUtil;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;
import com.brasavia.pptAssistant.groupmanager.main.GroupManagerChildFragment;
import com.brasavia.pptAssistant.groupmanager.main.eneity.NewGroupEntity;
import com.brasavia.pptAssistant.groupmanager.member.GroupMemberFragment;
import com.brasavia.pptAssistant.main.user.myclass.dialog.AddClassGroupDialog;
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity;
import com.brasavia.pptAssistant.main.user.myclass.entity.GroupListModel;
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM;
import com.brasavia.pptAssistant.specifystudentgroup.entity.ClassWithSelectedGroupBean;
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration;
import com.google.gson.Gson;
import com.drabelia.mkbase.ext.ResourceExt;
import com.drabelia.mkbase.http.MkHttp;
import com.drabelia.mkbase.pointreport.model.PointNormal;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.TimeUtils;
import com.drabelia.mkbase.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.res3.DimenRes2;
import app.res3.LayoutIds;
import app.res3.ViewIds;

import api.ApiUrls;
import session2.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The fragment is its own quick-search keyboard listener, the click handler for every tappable
 * view wired in initView, and the pull-to-refresh listener. It overrides StudentFragment's hooks,
 * such as lazyInit, onNewBundle and the selection and keyboard methods that the parent calls.
 */
public class StudentGroupFragment extends StudentFragment
        implements QuickSearchKeyBoard.OnKeyBoardClickListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private StudentGroupAdapter studentAdapter;
    private QuickSearchKeyBoard quickSearchKeyBoard;
    /**
     * May be null, and is checked before use. After every tap in multi-select mode it receives the
     * adapter's new selected count.
     */
    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_evaluation_home_group;
    }

    /**
     * Shows the spinner for each request below. Its bottom margin follows the quick-search
     * keyboard, so the list stays above it.
     */
    private SwipeRefreshLayout refreshLayout;

    private SuperTextView retractView;
    private View emptyView;
    private TextView stateText;
    private ImageView minusButton;
    private ImageView addButton;
    private TextView numberText;
    private TextView noGroupButton;
    private TextView evaEditText;
    private TextView viewDetailsText;
    private LinearLayout selectNumLayout;

    private TextView emptyText;

    /**
     * Stays null until loadSchemeList returns a non-empty list, and is reset to null when the
     * class has no selected scheme. While it is null, the no-group button creates a scheme first,
     * and selectSchemeAndClass returns FALSE.
     */
    private List<SchemeListBean> schemeList;

    private ConstraintLayout chooseGroupLayout;
    private ConstraintLayout groupAddLayout;

    /**
     * Each Disposable also acts as an in-flight flag: a request is skipped while its previous
     * subscription is not yet disposed.
     */
    private Disposable schemeListDisposable;
    private Disposable evaluationStudentDisposable;

    private Disposable newGroupDisposable;

    private Disposable addSchemeDisposable;

    /**
     * Id of the scheme currently shown. It is set from the class list or from the scheme popup,
     * and is sent with the group-list, add-group and create-group requests.
     */
    private String schemeId;

    private final Handler handler = new Handler();

    @Override
    protected void initView() {
        refreshLayout = findViewById(ViewIds.mSwipeRefreshLayout);
        // This params object is read once here and mutated later by setBottomMargin; the keyboard
        // callback captures this same instance.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        retractView = findViewById(ViewIds.tv_group_retract);
        retractView.setOnClickListener(this);
        quickSearchKeyBoard = findViewById(ViewIds.mQuickSearchKeyBoard);
        quickSearchKeyBoard.setOnKeyBoardClick(this);
        // After each show or hide animation, the keyboard reports its final bottom margin, and
        // applying it to the refresh layout keeps the list uncovered.
        quickSearchKeyBoard.setOnAnimationEndListener(
                animBottomMargin -> setBottomMargin(layoutParams, animBottomMargin));
        emptyView = findViewById(ViewIds.cl_empty);
        stateText = findViewById(ViewIds.stv_state);
        minusButton = findViewById(ViewIds.iv_minus);
        addButton = findViewById(ViewIds.iv_add);
        numberText = findViewById(ViewIds.tv_number);
        noGroupButton = findViewById(ViewIds.btn_no_group);
        chooseGroupLayout = findViewById(ViewIds.rl_choose_group);
        evaEditText = findViewById(ViewIds.tv_eva_edit);
        viewDetailsText = findViewById(ViewIds.tv_view_details);
        selectNumLayout = findViewById(ViewIds.ll_select_num);

        emptyText = emptyView.findViewById(ViewIds.textView6);
        groupAddLayout = findViewById(ViewIds.cl_group_add);


        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        groupAddLayout.setOnClickListener(this);
        noGroupButton.setOnClickListener(this);
        stateText.setOnClickListener(this);
        evaEditText.setOnClickListener(this);
        viewDetailsText.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(ViewIds.rv_student_list);

        List<StudentGroupBean> data = new ArrayList<>();
        // The adapter starts empty; rows arrive only through replaceData after a fetch or a
        // search.
        studentAdapter = new StudentGroupAdapter(data);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceExt.getDimenPx(DimenRes2.dp_12)));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(studentAdapter);
        // Row taps go to onItemClick, which either toggles the selection or opens member
        // selection, depending on the adapter mode.
        studentAdapter.setOnItemClickListener(this::onItemClick);

        // Registration lets subscribeRefreshEvent receive LabelHolder posts; it is paired with
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // 收到刷新消息时重新加载
        EvaluationEventBus.INSTANCE.getMessageLiveData().observe(this, value -> {
            // The fragment is passed as lifecycle owner, so LiveData stops delivering once the
            // fragment is destroyed.
            onRefreshEvent(value);
        });
    }

    /**
     * Reacts only to the three refresh keys. After reloading, it posts an empty string, because
     * LiveData hands its latest value to any new observer, which would otherwise trigger the same
     * reload again.
     */
    private void onRefreshEvent(String value) {
        if (REFRESH_GROUP_EVALUATION.equals(value) || REFRESH_GROUP.equals(value) || COMMENT_GROUP.equals(value)) {
            onRefresh();
            EvaluationEventBus.INSTANCE.postMessage("");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; every id below belongs to a view given this
        // listener in initView.
        if (v.getId() == ViewIds.iv_minus) {
            adjustCount(false);
        } else if (v.getId() == ViewIds.iv_add) {
            adjustCount(true);
        } else if (v.getId() == ViewIds.btn_no_group) {
            if (getArguments() == null) {
                return;
            }
            String classId = getArguments().getString("CLASS_ID");
            String className = getArguments().getString("CLASS_NAME");
            getArguments().getParcelableArrayList("CLASS_LIST");
            // Scoped to the activity, so other fragments of the same activity read the class and
            // scheme stored here.
            MyClassVM myClassVM = new ViewModelProvider(requireActivity()).get(MyClassVM.class);
            if (schemeList == null) {
                ClassEntity classEntity = new ClassEntity();
                classEntity.setClass_name(className);
                classEntity.setId(classId);
                myClassVM.chooseClass(classEntity);
                myClassVM.setIsEvaluation(true);
                showAddClassGroupDialog("person", classId, myClassVM);
            } else {
                selectSchemeAndClass();
                createGroups(groupCount, classId, schemeId);
            }
            // Records event 0032 with groupCount in its data. This happens in both branches,
            // including when only the name dialog was opened.
            PointNormal.save("0032", d -> {
                Map<String, String> map = new HashMap<>();
                map.put("count", groupCount+"");
                d.setDy_data(map);
                return null;
            });
        } else if (v.getId() == ViewIds.stv_state) {
            showSchemePopup();
        } else if (v.getId() == ViewIds.tv_eva_edit || v.getId() == ViewIds.tv_view_details) {
            if (getArguments() == null) {
                return;
            }
            // selectSchemeAndClass returns FALSE when no scheme list is loaded, or null when the
            // scheme is not in it. In those cases the manager page opens with true.
            Boolean leader = selectSchemeAndClass();
            // Example: a type-1 scheme with ISLEADER false makes leader TRUE, so the manager page
            // opens with false. Every other result, null included thanks to Boolean.TRUE.equals,
            // opens it with true.
            _mActivity.start(GroupManagerChildFragment.Companion.newInstance(!Boolean.TRUE.equals(leader)));
        } else if (v.getId() == ViewIds.tv_group_retract) {
            revokeEvaluation();
        }else if (v.getId() == ViewIds.cl_group_add){
            addNewGroup();
        }
    }

    /**
     * Fetches the first 50 groups of the current class and scheme, with the ungrouped entry
     * included. If fewer than 20 real groups exist, it opens GroupMemberFragment with that list to
     * add a member group.
     */
    private void addNewGroup() {
        if (newGroupDisposable != null && !newGroupDisposable.isDisposed()) {
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        String schemeIds = schemeId;
        // The guard above drops repeat taps until this request completes.
        newGroupDisposable = MkHttp.get(ApiUrls.getClassGroupList())
                .checkParam("schemeId", schemeIds)
                .checkParam("classId", classId)
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("needUngrouped", "1")
                .checkParam("limit", "50")
                .checkParam("page", "1")
                .asPageList(NewGroupEntity.class)
                .subscribe(data -> {
                    List<NewGroupEntity> list = data.getRows();
                    // Only real groups count toward the limit; the "ungrouped" bucket requested
                    // with needUngrouped=1 is excluded. The toast appears once 20 groups exist, so
                    // no 21st group can be added.
                    int fixedCount = 0;
                    for (NewGroupEntity entity : list) {
                        if (!entity.isUngrouped()) {
                            fixedCount++;
                        }
                    }
                    if (fixedCount>=20){
                        ToastUtils.showToast("最多支持20个分组");
                    }else {
                        // 先把当前班级与分组方案写入 MyClassVM
                        if (!DeviceUtils.isWithinInterval(1000L)) {
                            selectSchemeAndClass();
                            // Passes the whole fetched list, ungrouped entry included, and uses
                            // request code 1254 for the result.
                            _mActivity.startForResult(GroupMemberFragment.Factory.newInstance(list, ""), 1254);
                            PointNormal.save("0226");
                        }
                    }
                    // Runs after every successful fetch, including when the limit toast was shown,
                    // and always reports a count of 1.
                    PointNormal.save("0032", d -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("count", "1");
                        d.setDy_data(map);
                        return null;
                    });
                }, StudentGroupFragment::showClassGroupError);
    }

    private Disposable createGroupsDisposable;

    /**
     * Builds count groups locally, serialises them with Gson into one groupList form field, and
     * posts them under the given scheme; on success the group manager page opens. Example: a count
     * of 5 produces groups 1 to 5, named from GroupUtil's name table at indexes 0 to 4.
     */
    public void createGroups(int count, String classId, String schemeId) {
        // The spinner is switched on before the guard, so the early return must switch it off
        // again.
        refreshLayout.setRefreshing(true);
        if (createGroupsDisposable != null && !createGroupsDisposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        List<NewGroupEntity> groups = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Group i gets name i-1, the current time, an empty member list, the class id and
            // order i. With count kept at 2 to 20 by adjustCount, the name index stays within 0 to
            // 19.
            NewGroupEntity groupEntity = new NewGroupEntity(GroupUtil.INSTANCE.getGroupNames()[i - 1], 0, TimeUtils.getCurrentTime(), new ArrayList<>(), "", classId, i);
            groups.add(groupEntity);
        }
        String groupList = new Gson().toJson(groups);

        createGroupsDisposable = MkHttp.postForm(ApiUrls.saveClassGroupList())
                .checkParam("schemeId", schemeId)
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("realName", UserInfo.getRealName())
                .checkParam("classId", classId)
                .checkParam("classType", "1")
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("groupList", groupList)
                .asResponse2(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    refreshLayout.setRefreshing(false);
                })
                .subscribe(data -> {
                    _mActivity.start(GroupManagerChildFragment.Companion.newInstance(true));
                }, e -> {
                    ToastUtils.showToast("新建小组获取失败，请检查网络后重试");
                });
    }

    /**
     * Asks for a scheme name. The entered name goes to addScheme, whose success path goes on to
     * create groupCount groups under the new scheme.
     */
    public void showAddClassGroupDialog(String teacherType, String classId, MyClassVM myClassVM) {
        AddClassGroupDialog addClassGroupDialog = new AddClassGroupDialog(teacherType, "");
        addClassGroupDialog.setListener(name -> {
            // 保存方案名称
            addScheme(name, classId, myClassVM);
        });
        addClassGroupDialog.show(_mActivity.getSupportFragmentManager(), "AddClassGroupDialog");
    }

    /**
     * The dialog and its listener are built only on the first call and reused after that; each
     * call just updates the class id, class name and selected groups before showing it.
     */
    private void showEvaluationDialog(ArrayList<GroupEntity> groups) {
        if (getArguments() == null) {
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        String className = getArguments().getString("CLASS_NAME");
        if (evaluationDialog == null) {
            evaluationDialog = new EvaluationNewDialog(requireContext());
            evaluationDialog.setListener(new EvaluationNewDialog.Listener() {
                @Override
                public void onStudentReviewed(@NonNull String s, @NonNull EvaluationBean evaluationBean, @NonNull EvaGroupBean evaGroupBean) {

                }

                @Override
                public void onAddClicked(int i, @NonNull String s, boolean b) {
                    // i == 1 gives a praise label title and anything else an improvement title.
                    // The flag b picks source type 2 over 1, and s is used as the classify id and
                    // passed to the editor.
                    EvaluationBean evaluation = new EvaluationBean();
                    if (i == 1) {
                        evaluation.setTitle("新建表扬标签");
                    } else {
                        evaluation.setTitle("新建改进标签");
                    }
                    if (b) {
                        evaluation.setSourceType(2);
                    } else {
                        evaluation.setSourceType(1);
                    }
                    evaluation.setClassifyId(s);
                    evaluation.setAction("add");
                    evaluation.setIcon("");
                    evaluation.setPraise(i);
                    _mActivity.start(EvaluationAddOrEditFragment.Companion.newInstance(evaluation, s));
                    // Logs 0035 for a praise label and 0036 otherwise, with the bean's name and
                    // score as data.
                    PointNormal.save(i==1?"0035":"0036",d->{
                        Map<String,String> map = new HashMap<>();
                        map.put("name",evaluation.getName());
                        map.put("score",evaluation.getScore()+"");
                        d.setDy_data(map);
                        return null;
                    });
                }

                @Override
                public void onReportClicked(boolean isPerson, @NonNull String classId, @NonNull String className, @NonNull String scheme, @NonNull String studentId) {
                    // Opens the group report using the class id and the id passed in as studentId.
                    EvaluationReportNavigator.openGroupReport(_mActivity, classId,studentId);
                }

                @Override
                public void onGroupReviewed(@NonNull List<? extends Map<String, String>> studentList, @NonNull EvaluationBean evaluationBean, @NonNull EvaGroupBean evaRecord) {
                    // Keeps the returned record so revokeEvaluation can undo it, and shows the
                    // undo button straight away.
                    evaGroup = evaRecord;
                    retractView.setVisibility(View.VISIBLE);
                    applyEvaluation(studentList, evaluationBean);
                }
            });
        }
        evaluationDialog
                .setClassId(classId)
                .setClassName(className)
                .setGroups(groups)
                .show();
    }

    /**
     * Message values matched in onRefreshEvent; any other value posted on the shared bus is
     * ignored here.
     */
    private static final String REFRESH_GROUP_EVALUATION = "refreshEvaluation";
    private static final String REFRESH_GROUP = "refreshGroup";
    private static final String COMMENT_GROUP = "commentGroup";
    private EvaluationNewDialog evaluationDialog;

    /**
     * Used as the doFinally action in revokeEvaluation, where no cleanup is needed.
     */
    private static void noop() {

    }

    /**
     * UI更新
     */
    private void applyEvaluation(@NonNull List<? extends Map<String, String>> studentList, @NonNull EvaluationBean evaluationBean) {
        // Checks each adapter row against the id entry of every student map. A matching row keeps
        // the evaluation as temporary and gains its score in praise when getPraise() > 0, or in
        // impro otherwise, and only that row is redrawn. Example: praise 3 plus an evaluation with
        // praise 1 and score 2 gives praise 5.
        for (int i = 0; i < studentAdapter.getData().size(); i++) {
            StudentGroupBean item = studentAdapter.getItem(i);
            if (item != null) {
                boolean found = false;
                for (Map<String, String> student : studentList) {
                    String studentId = student.get("id");
                    if (studentId.equals(item.getId())) {
                        found = true;
                    }
                }
                if (found) {
                    item.setTempEvaluation(evaluationBean);
                    if (evaluationBean.getPraise() > 0) {
                        item.setPraise(item.getPraise() + evaluationBean.getScore());
                    } else {
                        item.setImpro(item.getImpro() + evaluationBean.getScore());
                    }
                    studentAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * The last group evaluation returned by the dialog. It is null until one is made, so an undo
     * tap before then does nothing.
     */
    private EvaGroupBean evaGroup = null;

    private Disposable groupEvaluationDisposable;

    /**
     * 撤销上一次小组点评
     */
    @SuppressLint("CheckResult")
    private void revokeEvaluation() {
        // Undo works in two steps. The first deletes the evaluation records by ids; the second, in
        // onEvaluationDeleted, deletes the student evaluation record ids when there are any. The
        // refresh and hiding the undo button happen only after the last step succeeds.
        if (groupEvaluationDisposable != null && !groupEvaluationDisposable.isDisposed()) {
            return;
        }
        if (evaGroup == null) {
            return;
        }
        ArrayList<String> ids = evaGroup.getIds();
        ArrayList stuEvaRecordIds = evaGroup.getStuEvaRecordIdList();
        // An empty id list has nothing to delete on the server, so no request is sent.
        if (ids.size() == 0) {
            return;
        }
        // Both id lists are sent as JSON array strings in a single query parameter each.
        String idsStr = GsonUtil.toJson(ids);
        String evaRecordIdsStr = GsonUtil.toJson(stuEvaRecordIds);
        groupEvaluationDisposable = MkHttp.get(ApiUrls.deleteEvaluate())
                .checkParam("ids", idsStr)
                .asResponse2(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StudentGroupFragment::noop)
                .subscribe(value -> {
                    onEvaluationDeleted(stuEvaRecordIds, evaRecordIdsStr, value);
                }, StudentGroupFragment::showRevokeError);
    }

    private static void showRevokeError(@NonNull Throwable throwable) {
        ToastUtils.showToast("撤销点评失败，请检查网络后重试");
    }

    /**
     * The server result is only logged. The second delete runs only when stuEvaRecordIds is
     * non-empty; otherwise the undo is already complete, and the list reloads at once.
     */
    private void onEvaluationDeleted(ArrayList stuEvaRecordIds, String evaRecordIdsStr, Object value) {
        LogUtils.log("EvaGroupDelete", value);
        if (!stuEvaRecordIds.isEmpty()) {
            MkHttp.get(ApiUrls.deleteEvaGroup())
                    .checkParam("ids", evaRecordIdsStr)
                    .asResponse2(Object.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRevokeSuccess, StudentGroupFragment::showRevokeError);
        } else {
            onRefresh();
            retractView.setVisibility(View.GONE);
        }
    }

    /**
     * After both deletes the scores shown locally by applyEvaluation are stale, so the whole list
     * is reloaded rather than patched.
     */
    private void onRevokeSuccess(Object value) {
        onRefresh();
        retractView.setVisibility(View.GONE);
    }

    /**
     * State 1 shows edit for a leader and details otherwise, while state 2 always shows edit.
     * State -1 hides both and leaves emptyView as it was. State 0 hides the choose and add layouts
     * and shows emptyView. Any other value changes nothing; onStudentsFetched passes the scheme
     * type here.
     */
    private void updateViewVisibility(int i) {
        if (i == 1) {
            evaEditText.setVisibility(getArguments().getBoolean("ISLEADER") ? View.VISIBLE : View.GONE);
            viewDetailsText.setVisibility(getArguments().getBoolean("ISLEADER") ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            chooseGroupLayout.setVisibility(View.VISIBLE);
            groupAddLayout.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            evaEditText.setVisibility(View.VISIBLE);
            viewDetailsText.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            chooseGroupLayout.setVisibility(View.VISIBLE);
            groupAddLayout.setVisibility(View.VISIBLE);
        } else if (i == -1) {
            evaEditText.setVisibility(View.GONE);
            viewDetailsText.setVisibility(View.GONE);
            chooseGroupLayout.setVisibility(View.VISIBLE);
            groupAddLayout.setVisibility(View.VISIBLE);
        } else if (i == 0) {
            chooseGroupLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            groupAddLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the class, and the matching scheme if one is found, into the shared MyClassVM. It
     * returns FALSE when no scheme list is loaded, null when schemeId matches no entry, and
     * otherwise TRUE only for scheme type 1 while ISLEADER is false. If several entries share the
     * id, the last one wins.
     */
    private Boolean selectSchemeAndClass() {
        Boolean leader = null;
        String classId = getArguments().getString("CLASS_ID");
        String className = getArguments().getString("CLASS_NAME");
        if (schemeList == null) {
            MyClassVM myClassVM = new ViewModelProvider(requireActivity()).get(MyClassVM.class);
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClass_name(className);
            classEntity.setId(classId);
            myClassVM.chooseClass(classEntity);
            return Boolean.FALSE;
        }
        for (SchemeListBean schemeBean : schemeList) {
            if (schemeId.equals(schemeBean.getId())) {
                leader = schemeBean.getSchemeType() == 1 && !getArguments().getBoolean("ISLEADER");
                String schemeName = schemeBean.getSchemeName();
                MyClassVM myClassVM = new ViewModelProvider(requireActivity()).get(MyClassVM.class);
                GroupListModel groupListModel = new GroupListModel();
                groupListModel.setId(schemeId);
                groupListModel.setSchemeName(schemeName);
                myClassVM.setGroupScheme(groupListModel);
                ClassEntity classEntity = new ClassEntity();
                classEntity.setClass_name(className);
                classEntity.setId(classId);
                myClassVM.chooseClass(classEntity);
            }
        }
        return leader;
    }

    /**
     * 根据首字母检索小组
     */
    private void searchGroup(String contactContent) {
        // Filtering must run first, because updateLetterIndex reads the filtered adapter data.
        filterByPinyin(contactContent);
        updateLetterIndex(contactContent.length());
    }

    /**
     * 根据拼音首字母过滤小组
     */
    private void filterByPinyin(String contactContent) {
        // Always filters the full groups copy, not the adapter data, so deleting a typed letter
        // widens the result again.
        List<StudentGroupBean> groups = this.groups;
        List<StudentGroupBean> groupList = new ArrayList<>();
        // 根据拼音库过滤得到关联元素
        for (StudentGroupBean groupData : groups) {
            // Digits are stripped and only prefix matches at index 0 are kept. Example: initials
            // "x1z" become "xz", which matches "x" or "xz" but not "z".
            String pingyin = groupData.getPinyin_first().replaceAll("\\d+", "");
            int matchStartIndex = pingyin.indexOf(contactContent);
            if (matchStartIndex == 0) {
                groupList.add(groupData);
            }
        }
        studentAdapter.replaceData(groupList);
    }

    /**
     * 更新字母索引
     */
    private void updateLetterIndex(int currentPosition) {
        // Reads the adapter data, which filterByPinyin has just narrowed.
        List<StudentGroupBean> groups = studentAdapter.getData();
        // 查询当前可点击的下一个关联字符
        List<Character> nextCharList = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            StudentGroupBean groupData = groups.get(i);
            String pingyin = groupData.getPinyin_first().replaceAll("\\d+", "");
            // The character at the typed length becomes the next key. Example: with "x" typed,
            // initials "xz" offer 'z', while initials "x" offer nothing. Duplicates are kept in
            // the list.
            if (pingyin.length() > currentPosition) {
                char nextChar = pingyin.charAt(currentPosition);
                nextCharList.add(nextChar);
            }
        }
        quickSearchKeyBoard.updateAdapterChars(nextCharList);
    }

    // 新建分组的数量
    private int groupCount = 5;
    /**
     * The unfiltered copy of the last fetched group list. Search filters from it, and onBackClick
     * puts it back into the adapter.
     */
    private List<StudentGroupBean> groups = new ArrayList<>();

    /**
     * 调整数量
     */
    private void adjustCount(boolean isAdd) {
        // Keeps groupCount within 2 to 20 and disables the button at each bound. Example: at 19,
        // one add gives 20 and disables add; a further add changes nothing.
        if (isAdd && groupCount < 20) {
            groupCount += 1;
        }
        if (!isAdd && groupCount > 2) {
            groupCount -= 1;
        }
        minusButton.setEnabled(true);
        addButton.setEnabled(true);
        if (groupCount <= 2) {
            minusButton.setEnabled(false);
        }
        if (groupCount >= 20) {
            addButton.setEnabled(false);
        }
        numberText.setText(String.valueOf(groupCount));
    }

    /**
     * 条目点击：多选模式下切换选中，否则进入组员选择
     */
    private void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // In multi-select mode a tap toggles the selection and reports the new count; otherwise it
        // opens member selection for the tapped group.
        StudentGroupBean student = studentAdapter.getItem(position);
        if (student != null) {
            if (studentAdapter.isMultiSelectMode()) {
                student.setSelected(!student.isSelected());
                // Writing the same item back makes the adapter redraw that position with its new
                // selection state.
                studentAdapter.setData(position, student);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(studentAdapter.getSelectedCount());
                }
            } else {
                // Ids are collected in adapter order, which may be a filtered subset, so position
                // indexes into this same list.
                List<String> ids = new ArrayList<>();
                for (StudentGroupBean data : studentAdapter.getData()) {
                    ids.add(data.getId());
                }
                _mActivity.start(GroupSelectStuFragment.Factory.newInstance(schemeId, getArguments().getString("CLASS_ID"), getArguments().getString("CLASS_NAME"), position, ids));
            }
        }
    }

    /**
     * 恢复选择状态
     */
    private List<StudentGroupBean> restoreSelection(@NonNull List<StudentGroupBean> newStudents) {
        // Carries selections across a reload by id: any new item whose id equals a selected old
        // item's id becomes selected. Outside multi-select mode nothing is changed, and the
        // received list itself is returned.
        if (studentAdapter.isMultiSelectMode()) {
            for (StudentGroupBean oldStudent : studentAdapter.getData()) {
                if (oldStudent.isSelected()) {
                    for (StudentGroupBean student : newStudents) {
                        String newId = student.getId();
                        String oldId = oldStudent.getId();
                        if (newId.equals(oldId)) {
                            student.setSelected(true);
                        }
                    }
                }
            }
        }
        return newStudents;
    }

    //*************************************刷新数据**************************************************
    @Override
    public void loadStudents() {
        // The entry point for every refresh. It fetches the teacher's classes with their chosen
        // scheme for businessType 2, and onClassListLoaded continues the chain.
        refreshLayout.setRefreshing(true);
        if (classGroupDisposable != null && !classGroupDisposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        classGroupDisposable = MkHttp.get(ApiUrls.getClassListByLeaderId())
                .checkParam("teacherId", UserInfo.getUserId())
                .checkParam("businessType", "2")
                .checkParam("schoolId", UserInfo.getSchoolId())
                .asList(ClassWithSelectedGroupBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onClassListFinished)
                .subscribe(classList -> {
                    onClassListLoaded(classId, classList);
                }, StudentGroupFragment::showSchemeFetchError);
    }

    private Disposable classGroupDisposable;

    private static void showClassGroupError(Throwable throwable) {
        LogUtils.log("getClassGroupList", throwable.getMessage());
        ToastUtils.showToast("获取分组信息失败，请检查网络后重试");
    }

    private void onClassListLoaded(String classId, List<ClassWithSelectedGroupBean> classList) {
        // Every load resets the pending new-group count to 5.
        groupCount = 5;
        refreshCountViews();
        // With no classes, or the current class missing from them, the scheme list and groups are
        // cleared and empty state 0 is shown.
        if (classList.size() == 0) {
            this.schemeList = null;
            groups.clear();
            studentAdapter.replaceData(new ArrayList<>());
            updateViewVisibility(0);
            return;
        }
        List<String> classIds = new ArrayList<>();
        for (ClassWithSelectedGroupBean data : classList) {
            classIds.add(data.getClassId());
        }
        if (!classIds.contains(classId)) {
            this.schemeList = null;
            groups.clear();
            studentAdapter.replaceData(restoreSelection(groups));
            updateViewVisibility(0);
        } else {
            for (ClassWithSelectedGroupBean data : classList) {
                if (data.getClassId().equals(classId)) {
                    stateText.setText(data.getTitle());
                    // The matching class entry provides schemeId and the title. The scheme list is
                    // loaded to find the popup index, and the groups are loaded at the same time
                    // with this entry's scheme type.
                    schemeId = data.getId();
                    loadSchemeList(data.getTitle());
                    loadStudents(data.getSchemeType());
                }
            }
        }
    }

    /**
     * Both buttons can be enabled because the reset value 5 lies inside the range of 2 to 20.
     */
    private void refreshCountViews() {
        numberText.setText(String.valueOf(groupCount));

        // 按钮使能状态
        minusButton.setEnabled(true);
        addButton.setEnabled(true);
    }

    private void onClassListFinished() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Loads the groups of schemeId along with their praise and improvement totals, then passes
     * schemeType on as the view state for a non-empty result.
     */
    public void loadStudents(int schemeType) {
        refreshLayout.setRefreshing(true);
        if (studentListDisposable != null && !studentListDisposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        String[] KEYS = new String[]{
                "pingyin",
                "praise",
                "impro"
        };
        // SORT_TYPE picks the sort key: 0 is pingyin, 1 is praise and 2 is impro. newInstance
        // always stores 0, while setClassArguments can store the others.
        String sort = KEYS[getArguments().getInt("SORT_TYPE")];
        studentListDisposable = MkHttp.get(ApiUrls.getGroupEvaList())
                .checkParam("classId", classId)
                .checkParam("sort", sort)
                .checkParam("teaId", UserInfo.getUserId())
                .checkParam("schemeId", schemeId)
                .asList(StudentGroupBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onStudentListFinished)
                .subscribe(studentList -> {
                    onStudentsFetched(schemeType, studentList);
                }, StudentGroupFragment::showSmallGroupListError);
    }

    private Disposable studentListDisposable;

    private static void showSmallGroupListError(Throwable throwable) {
        ToastUtils.showToast("小组列表获取失败，请检查网络后重试");
    }

    private void onStudentsFetched(int schemeType, List<StudentGroupBean> studentList) {
        // An empty group list shows -1 when a scheme is chosen and 0 otherwise. A non-empty list
        // uses the scheme type as the view state.
        if (studentList.size() < 1) {
            // 分组里面没有内容 需要建立下
            if (TextUtils.isEmpty(schemeId)) {
                updateViewVisibility(0);
            } else {
                updateViewVisibility(-1);
            }
        } else {
            updateViewVisibility(schemeType);
        }
        // groups is refilled in place and keeps the full list for searching; selection marks are
        // carried over before the adapter shows it.
        groups.clear();
        groups.addAll(studentList);
        studentAdapter.replaceData(restoreSelection(groups));
        // The select-all state is refreshed only when the parent is an EvaluationHomeFragment.
        if (getParentFragment() instanceof EvaluationHomeFragment) {
            ((EvaluationHomeFragment) getParentFragment()).updateSelectAllState();
        }
    }

    private void onStudentListFinished() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Fetches the class's schemes for the popup; the title from the class list picks the popup's
     * starting index.
     */
    public void loadSchemeList(String title) {
        refreshLayout.setRefreshing(true);
        if (schemeListDisposable != null && !schemeListDisposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        schemeListDisposable = MkHttp.get(ApiUrls.getGroupSchemeList())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("teacherId", UserInfo.getUserId())
                .checkParam("classId", classId)
                .asList(SchemeListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onSchemeListFinished)
                .subscribe(schemeListList -> {
                    onSchemeListFetched(title, schemeListList);
                }, StudentGroupFragment::showGroupListError);
    }

    private static void showGroupListError(Throwable throwable) {
        ToastUtils.showToast("分组列表获取失败，请检查网络后重试");
    }

    /**
     * 新增分组方案
     */
    public void addScheme(String schemeName, String classId, MyClassVM myClassVM) {
        // Posts a new scheme with an empty id for the class. On success, onGroupSchemeLoaded
        // stores it and creates the groups.
        refreshLayout.setRefreshing(true);
        if (addSchemeDisposable != null && !addSchemeDisposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        addSchemeDisposable = MkHttp.postForm(ApiUrls.insertOrUpdateGroupScheme())
                .checkParam("id", "")
                .checkParam("schemeName", schemeName)
                .checkParam("classId", classId)
                .checkParam("teacherId", UserInfo.getUserId())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .asResponse2(GroupListModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onEvaluationListFinished)
                .subscribe(groupListModel -> {
                    onGroupSchemeLoaded(myClassVM, classId, groupListModel);
                }, StudentGroupFragment::showAddSchemeError);
    }

    /**
     * The scheme returned by the most recent successful addScheme.
     */
    private GroupListModel groupScheme;

    private void onSchemeListFinished() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Saving the chosen scheme needs no UI change on success, because showSchemePopup reloads the
     * groups separately.
     */
    private static void onSchemeLoaded(Object object2) {

    }

    private void onEvaluationListFinished() {
        refreshLayout.setRefreshing(false);
    }

    private static void showSaveSchemeError(Throwable throwable) {
        ToastUtils.showToast("保存方案获取失败，请检查网络后重试");
    }

    private static void showAddSchemeError(Throwable throwable) {
        ToastUtils.showToast("新建分组方案获取失败，请检查网络后重试");
    }

    /**
     * Shares the new scheme through MyClassVM, then creates groupCount groups under the id the
     * server returned.
     */
    private void onGroupSchemeLoaded(MyClassVM myClassVM, String classId, GroupListModel groupListModel) {
        groupScheme = groupListModel;
        myClassVM.setGroupScheme(groupScheme);
        createGroups(groupCount, classId, groupScheme.getId());
    }

    private static void showSchemeFetchError(Throwable throwable) {
        ToastUtils.showToast("分组方案获取失败，请检查网络后重试");
    }

    /**
     * An empty result leaves schemeList and selectedSchemeIndex unchanged. Otherwise the list is
     * stored and the last index whose title equals the shown title is taken; if none matches, the
     * previous index stays.
     */
    private void onSchemeListFetched(String title, List<SchemeListBean> schemeListList) {
        if (schemeListList.size() == 0) {
        } else {
            schemeList = schemeListList;
            for (int i = 0; i < schemeList.size(); i++) {
                if (schemeList.get(i).getTitle().equals(title)) {
                    selectedSchemeIndex = i;
                }
            }
        }
    }

    /**
     * 设置bottomMargin
     */
    private void setBottomMargin(ViewGroup.MarginLayoutParams layoutParams, int bottom) {
        layoutParams.bottomMargin = bottom;
        refreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * Arguments start with SORT_TYPE 0 for pinyin order. The listener is set on the instance
     * rather than in the bundle.
     */
    public static StudentGroupFragment newInstance(@NonNull SelectionListener listener, String classId, String className, Boolean isLeader, List<ClassEntity> classList) {
        StudentGroupFragment studentGroupFragment = new StudentGroupFragment();
        studentGroupFragment.setSelectionListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString("CLASS_ID", classId);
        bundle.putString("CLASS_NAME", className);
        bundle.putInt("SORT_TYPE", 0);
        bundle.putBoolean("ISLEADER", isLeader);
        bundle.putParcelableArrayList("CLASS_LIST", (ArrayList<? extends Parcelable>) classList);
        studentGroupFragment.setArguments(bundle);
        return studentGroupFragment;
    }

    @Override
    public void lazyInit() {
        // The first load happens here rather than in initView.
        super.lazyInit();
        loadStudents();
    }

    @Override
    public void onContentChanged(@NonNull String contactContent) {
        searchGroup(contactContent);
    }

    @Override
    public void onBackClick() {
        setKeyboardVisible(false);
        if (getParentFragment() != null) {
            ((EvaluationHomeFragment) getParentFragment()).setBottomBarVisible(true);
        }
        studentAdapter.replaceData(groups);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        quickSearchKeyBoard.refreshOrientation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        if (args == null) {
            return;
        }
        // Reloads only when the new bundle asks for it with REFRESH_GROUP set to true.
        if (args.getBoolean("REFRESH_GROUP", false)) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadStudents();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (studentListDisposable != null && !studentListDisposable.isDisposed()) {
            studentListDisposable.dispose();
        }
    }

    @Override
    public int getStudentCount() {
        return studentAdapter.getItemCount();
    }

    @Override
    public int getSelectedCount() {
        return studentAdapter.getSelectedCount();
    }

    @Override
    public boolean isAllSelected() {
        return studentAdapter.getSelectedCount() != 0 && studentAdapter.getSelectedCount() == studentAdapter.getData().size();
    }

    @Subscribe
    public void subscribeRefreshEvent(@NonNull LabelHolder messageHolder) {
        if ("StudentGroupFragment".equals(messageHolder.text)) {
            loadStudents();
        }
    }

    @Override
    public boolean isKeyboardVisible() {
        return quickSearchKeyBoard.isShowing();
    }

    @Override
    public void setAllSelected(boolean selected) {
        studentAdapter.selectAll(selected);
    }

    @Override
    public void setSelectionMode(boolean enabled) {
        studentAdapter.setMultiSelectMode(enabled);
        if (!enabled) {
            setAllSelected(false);
        }
    }

    @Override
    public void setClassArguments(String classId, String className, int sortType, Boolean isLeader, List<ClassEntity> classList) {
        Bundle bundle = new Bundle();
        bundle.putString("CLASS_ID", classId);
        bundle.putString("CLASS_NAME", className);
        bundle.putInt("SORT_TYPE", sortType);
        bundle.putBoolean("ISLEADER", isLeader);
        bundle.putParcelableArrayList("CLASS_LIST", (ArrayList<? extends Parcelable>) classList);
        setArguments(bundle);
    }

    @Override
    public void evaluateSelected() {
        showEvaluationDialog(studentAdapter.getSelectedGroups());
    }

    @Override
    public void setKeyboardVisible(boolean isKeyboardVisible) {
        quickSearchKeyBoard.animateVisibility(isKeyboardVisible);
    }

    private int selectedSchemeIndex;
    private TopPopup<SchemeListBean> schemePopup;

    private void showSchemePopup() {
        // A new popup is built on every tap. A pick stores the index, shows the title, switches
        // schemeId and the view state, saves the choice on the server and reloads the groups under
        // the new scheme.
        schemePopup = new TopPopup<SchemeListBean>(getContext(), false, index -> {
            selectedSchemeIndex = index;
            // The callback reads the schemePopup field, which is assigned before the popup is
            // shown and so before any pick can happen.
            SchemeListBean selected = schemePopup.getSelectedItem();
            if (selected == null) {
                return;
            }
            stateText.setText(selected.getTitle());
            schemeId = selected.getId();
            updateViewVisibility(selected.getSchemeType());
            studentAdapter.notifyDataSetChanged();
            loadEvaluationStudents(schemeId);
            loadStudents(selected.getSchemeType());
        });
        schemePopup.showPopupWindow(stateText);
        schemePopup.setItems(schemeList, selectedSchemeIndex);
    }

    /**
     * Saves schemeId as the class's chosen scheme with businessType 2, the same type
     * loadStudents() queries, so the next refresh starts from this scheme.
     */
    public void loadEvaluationStudents(String schemeId) {
        refreshLayout.setRefreshing(true);
        if (evaluationStudentDisposable != null && !evaluationStudentDisposable.isDisposed()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        evaluationStudentDisposable = MkHttp.postForm(ApiUrls.saveChooseGroupScheme())
                .checkParam("teacherId", UserInfo.getUserId())
                .checkParam("businessType", "2")
                .checkParam("classId", classId)
                .checkParam("schemeId", schemeId)
                .checkParam("schoolId", UserInfo.getSchoolId())
                .asResponse2(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onStudentListFinished)
                .subscribe(object -> {
                    onSchemeLoaded(object);
                }, StudentGroupFragment::showSaveSchemeError);
    }
}
