/*
 * Shows the students of one class in a grid, loaded from the server using the class ID and sort
 * index kept in the fragment arguments. Every list handed to the adapter goes through
 * withAllClassEntry, so a summary row with the class totals sits at index 0. allStudents holds the
 * unfiltered load, and the quick search keyboard filters it by pinyin prefix while searchKeyword
 * survives reloads. Tapping rows opens one shared EvaluationNewDialog, whose callback stores the
 * evaluated group, shows the retract button and adds the scores to the rows in place. The retract
 * button sends that group's IDs to the delete endpoint and then reloads, and multi-select changes
 * are reported through the SelectionListener.
 */
package com.brasavia.pptAssistant.evaluation.child;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.brasavia.browser.model.MKBrowserHelper;
import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.common.view.decoration.GridSpaceDecoration;
import com.brasavia.pptAssistant.evaluation.EvaluationHomeFragment;
import com.brasavia.pptAssistant.evaluation.EvaluationReportNavigator;
import com.brasavia.pptAssistant.evaluation.bean.EvaGroupBean;
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentEvaAdapter;
import com.brasavia.pptAssistant.evaluation.dialog.EvaluationNewDialog;
import com.brasavia.pptAssistant.evaluation.edit.EvaluationAddOrEditFragment;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;
import com.brasavia.pptAssistant.evaluation.quick_search.QuickSearchKeyBoard;
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity;
import com.drabelia.mkbase.ext.ResourceExt;
import com.drabelia.mkbase.http.MkHttp;
import com.drabelia.mkbase.pointreport.model.PointNormal;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.ToastUtils;

import api.ApiUrls;

import app.res3.DimenRes2;
import app.res3.LayoutIds;
import app.res3.ResourceStrings;
import app.res3.ViewIds;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import session2.UserInfo;

/**
 * Student list of a single class, loaded from the class given in the arguments.
 * Supports quick pinyin search, single or multi selection and opens the evaluation dialog.
 */
public class StudentSingleFragment extends StudentFragment
        implements QuickSearchKeyBoard.OnKeyBoardClickListener, SwipeRefreshLayout.OnRefreshListener
{
    private RecyclerView recyclerView;
    private StudentEvaAdapter adapter;
    private SuperTextView retractView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Created on the first showEvaluationDialog call and reused afterwards, so its listener is
     * attached only once and each call just replaces the class and student data.
     */
    private EvaluationNewDialog newDialog;

    private QuickSearchKeyBoard quickSearchKeyBoard;
    /**
     * Holds the running list request: loadStudents ignores a reload while it is active, and onStop
     * disposes it.
     */
    private Disposable studentListDisposable;
    /**
     * Holds the running revoke request, so a second retract tap is ignored until the first one
     * finishes.
     */
    private Disposable evaluateDisposable;

    /**
     * Assigned by newInstance and may be null, so every notification checks it first.
     */
    private SelectionListener selectionListener;

    /**
     * Unfiltered rows from the last load, without a summary row. Filtering reads from here and
     * back navigation restores it, while the adapter may hold only a filtered subset.
     */
    private List<StudentEntity> allStudents = new ArrayList<>();
    /**
     * Current quick search prefix. It is kept so a reload reapplies the same filter, and an empty
     * value means no filter.
     */
    private String searchKeyword = "";


    /**
     * Group returned by the most recent evaluation. The retract button revokes its IDs, and it
     * stays null until a student has been evaluated.
     */
    private EvaGroupBean currentGroup = null;


    /**
     * Create a new StudentSingleFragment with the given class context.
     *
     * @param listener  selection change listener
     * @param classId   class identifier
     * @param className class display name
     * @return configured fragment instance
     */
    public static StudentSingleFragment newInstance(SelectionListener listener, String classId, String className)
    {
        // The listener is kept in a field, not in the arguments bundle, while the class ID, name
        // and sort index go into the bundle that loadStudents and showEvaluationDialog read.
        StudentSingleFragment fragment = new StudentSingleFragment();
        fragment.setSelectionListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString("CLASS_ID", classId);
        bundle.putString("CLASS_NAME", className);
        // Index 0 picks "pingyin", the first entry of the sort array in loadStudents.
        bundle.putInt("SORT_TYPE", 0);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Gives the keyboard, for every row now in the adapter, the character at letterPosition of its
     * digit-stripped pinyin initials. With keyword "zh" (position 2), a row with "zhs" adds 's'
     * and a row with "zh" adds nothing. Repeated characters stay in the list.
     */
    private void updateLetterIndex(int letterPosition)
    {
        List<StudentEntity> sourceData = adapter.getData();
        List<Character> letterChars = new ArrayList<>();
        for (StudentEntity item : sourceData)
        {
            // Digits are removed before indexing, so "l2m" is treated as "lm".
            String pinYin = item.getPinyin_first().replaceAll("\\d+", "");
            if (pinYin.length() > letterPosition)
            {
                letterChars.add(pinYin.charAt(letterPosition));
            }
        }
        quickSearchKeyBoard.updateAdapterChars(letterChars);
    }

    /**
     * Filters the student list by the typed keyboard content.
     * Only students whose pinyin starts with the keyword are shown.
     */
    private void filterByPinyin(String keyword)
    {
        // Reads from allStudents instead of the adapter, so each keystroke filters the full list
        // and deleting a letter widens the result again.
        List<StudentEntity> temp = allStudents;
        List<StudentEntity> target = new ArrayList<>();
        for (StudentEntity studentItem : temp)
        {
            String curPinYin = studentItem.getPinyin_first().replaceAll("\\d+", "");
            // Prefix match: keyword "lm" keeps "lmh" but not "alm". An empty keyword keeps every
            // student.
            boolean isContain = curPinYin.indexOf(keyword) == 0;
            if (isContain)
            {
                target.add(studentItem);
            }
        }
        // The summary row is rebuilt from the matched students only, so its totals follow the
        // filter.
        adapter.replaceData(withAllClassEntry(target));
    }

    /**
     * Updates the grid layout columns based on current screen orientation.
     * Portrait mode uses 4 columns; otherwise columns are computed
     * from screen width and item width.
     */
    private void updateGridLayout()
    {
        // Portrait always uses 4 columns. Landscape fits as many items of width plus padding as
        // the width allows, for example (1920 - 30) / (30 + 106) = 13 columns by integer division
        // when those are the pixel values.
        int sw = ScreenConfig.getScreenWidth();
        int item_padding = ResourceExt.getDimen( DimenRes2.dp_30);
        int item_width = ResourceExt.getDimen( DimenRes2.dp_106);
        int space = ResourceExt.getDimen( DimenRes2.dp_10);
        int gridColumns;
        boolean isPortrait = ScreenConfig.INSTANCE.isPortrait();
        if (isPortrait)
        {
            gridColumns = 4;
        }
        else
        {
            gridColumns = (sw - item_padding) / (item_padding + item_width);
        }
        GridLayoutManager layoutManger;
        // A manager that already exists is kept and only its span count changes, so a rotation
        // does not replace the layout manager.
        if (recyclerView.getLayoutManager() == null)
        {
            layoutManger = new GridLayoutManager(requireContext(), gridColumns);
        }
        else
        {
            layoutManger = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManger.setSpanCount(gridColumns);
        }
        recyclerView.setLayoutManager(layoutManger);

        // Earlier decorations are removed before a new one is added, so repeated calls on rotation
        // do not stack the spacing.
        if (recyclerView.getItemDecorationCount() > 0)
        {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++)
            {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // Portrait uses the dp_10 gap and landscape the dp_30 padding, for both the horizontal and
        // the vertical spacing.
        space = isPortrait ? space : item_padding;
        recyclerView.addItemDecoration(new GridSpaceDecoration(space, space));
    }

    /**
     * Inserts an "all-class" summary entry at position 0.
     * Aggregates praise/improvement totals across all entries that are not an all-class entry.
     */
    private List<StudentEntity> withAllClassEntry(List<StudentEntity> students)
    {
        // Summary rows in the input are dropped, so adapter data can be passed back in without
        // doubling them. Example: students with praise 3 and 5 and impro 1 and 0 give a summary
        // row with praise 8 and impro 1, inserted at index 0 and never selected.
        List<StudentEntity> result = new ArrayList<>();
        int totalPraise = 0, totalImpro = 0;
        for (StudentEntity entity : students)
        {
            if (!entity.isAllClass())
            {
                totalPraise += entity.getPraise();
                totalImpro += entity.getImpro();
                result.add(entity);
            }
        }
        StudentEntity allClassEntity = new StudentEntity();
        allClassEntity.setRealname("全班");
        allClassEntity.setSelected(false);
        allClassEntity.setAllClass(true);
        allClassEntity.setImpro(totalImpro);
        allClassEntity.setPraise(totalPraise);
        result.add(0, allClassEntity);
        return result;
    }

    /**
     * The retract button is made visible only after an evaluation on this page, and its tap is
     * passed on to the revoke request.
     */
    private void onRetractClick(View view)
    {

        requestEvaluation();
    }

    /**
     * Called with the value from the keyboard's animation end. It writes that value into the
     * layout params captured in initView and sets them on the refresh layout again, so the new
     * bottom margin takes effect.
     */
    private void applyBottomMargin(ViewGroup.MarginLayoutParams layoutParams,
                                   int margin)
    {
        layoutParams.bottomMargin = margin;
        refreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * Three cases: the summary row opens the dialog for every student row, but only outside
     * multi-select. In multi-select a tap toggles the row. Otherwise a tap opens the dialog for
     * the tapped student alone.
     */
    private void onItemClick(BaseQuickAdapter adt, View view, int position)
    {
        StudentEvaAdapter adapter = this.adapter;
        StudentEntity item = adapter.getItem(position);
        if (item == null)
        {
            return;
        }
        if (item.isAllClass())
        {
            // The all-class entry only opens the dialog outside of multi-select mode
            if (!adapter.isMultiSelectMode())
            {
                // Takes the adapter's non-summary rows, so with an active search only the matching
                // students are evaluated. If there are none, no dialog is shown.
                ArrayList<StudentEntity> list = adapter.getNonAllClassStudents();
                if (list.size() == 0)
                {
                    return;
                }
                showEvaluationDialog(list);
            }
        }
        else if (adapter.isMultiSelectMode())
        {

            // Toggles the row, refreshes it through setData and reports the new selected count to
            // the listener.
            boolean isSelected = !item.isSelected();
            item.setSelected(isSelected);
            adapter.setData(position, item);
            if (selectionListener != null)
            {
                selectionListener.onSelectionChanged(adapter.getSelectedCount());
            }
        }
        else
        {

            // Outside multi-select, a single tap evaluates only the tapped student.
            ArrayList<StudentEntity> list = new ArrayList<>();
            list.add(item);

            showEvaluationDialog(list);

        }
    }

    /**
     * Only the "refresh" value reloads the list, followed by notifyRefresh(""). Any other value is
     * ignored.
     */
    private void onRefreshEvent(String type)
    {
        if ("refresh".equals(type))
        {
            onRefresh();
            MKBrowserHelper.INSTANCE.notifyRefresh("");
        }
    }

    /**
     * No-op passed to doFinally of the revoke request.
     */
    private static void doNothing()
    {
    }

    /**
     * After a successful revoke, the list is reloaded so the counts come from the server again,
     * and the retract button is hidden.
     */
    private void onEvaluateSuccess(Object ignored)
    {
        onRefresh();
        retractView.setVisibility(View.GONE);
    }

    /**
     * Only a successful revoke hides the retract button, so after this message the button stays
     * visible.
     */
    private static void onEvaluateError(Throwable error)
    {
        ToastUtils.show("撤销点评失败，请检查网络后重试");
    }


    /**
     * Runs through doFinally after success, error or dispose, so the refresh spinner stops in each
     * case.
     */
    private void onLoadFinished()
    {
        refreshLayout.setRefreshing(false);
        // The empty view shows only while the adapter holds no student row besides the summary row.
        emptyView.setVisibility(adapter.getData().size() > 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * Receives the raw list from asList(StudentEntity.class). The order matters: the cache is
     * replaced, the earlier selection is carried over, the search filter is applied again, and
     * then the parent's select-all state is refreshed.
     */
    private void onStudentsLoaded(List list)
    {
        TextView view = (TextView) emptyView.findViewById(ViewIds.textView6);
        allStudents.clear();
        allStudents.addAll(list);
        // markSelected reads the previous rows from the adapter, so it must run before replaceData
        // overwrites them.
        adapter.replaceData(withAllClassEntry(markSelected(allStudents)));
        view.setText(ResourceStrings.evaluation_student_null);
        // With a search active, the full list shown just above is filtered again, so a reload
        // during a search still shows only the matches.
        if (!searchKeyword.isEmpty())
        {
            filterByKeyword(searchKeyword);
        }
        // Only an EvaluationHomeFragment parent is told to refresh its select-all state. Any other
        // parent is skipped.
        if (getParentFragment() instanceof EvaluationHomeFragment)
        {
            ((EvaluationHomeFragment) getParentFragment()).updateSelectAllState();
        }
    }

    /**
     * Shows a network error message, and the list keeps whatever it held before.
     */
    private static void onLoadError(Throwable error)
    {
        ToastUtils.show("学生列表获取失败，请检查网络后重试");
    }

    /**
     * Re-mark students inside the current adapter as selected after a reload,
     * preserving the selection state the user had before the refresh.
     */
    private List<StudentEntity> markSelected(List<StudentEntity> newData)
    {
        // Only in multi-select mode: each previously selected row marks the new row with the same
        // ID as selected. Rows that are no longer returned simply lose their selection, and in
        // single mode nothing is marked.
        if (adapter.isMultiSelectMode())
        {
            for (StudentEntity oldEntity : adapter.getData())
            {
                if (oldEntity.isSelected())
                {
                    for (StudentEntity newEntity : newData)
                    {
                        if (newEntity.getId().equals(oldEntity.getId()))
                        {
                            newEntity.setSelected(true);
                        }
                    }
                }
            }
        }
        return newData;
    }

    /**
     * Apply an evaluation to the student(s) identified by studentId.
     * Updates the temp state and adjusts praise/improvement counts in the adapter.
     *
     * @param studentId  IDs of the evaluated students
     * @param single     the evaluation item that was applied
     */
    private void applyEvaluation(String studentId, EvaluationBean single)
    {
        // Updates the shown rows in place instead of reloading. Each matching row stores the item
        // as its temporary evaluation and adds its score to praise when getPraise() > 0, otherwise
        // to impro. Example: score 2 on a praise item turns praise 5 into 7.
        int itemCount = adapter.getData().size();
        // The ID string is split on runs of characters other than letters, digits, underscore and
        // hyphen, so text such as ["s1","s2"] gives "", "s1" and "s2".
        for (int i = 0; i < itemCount; i++)
        {
            StudentEntity entity = adapter.getItem(i);
            if (entity == null)
            {
                continue;
            }
            // studentId holds all the evaluated IDs as one string. A row counts as evaluated when
            // its ID equals one of the IDs in that string.
            if (Arrays.asList(studentId.split("[^\\w-]+")).contains(entity.getId()))
            {
                entity.setTempEvaluation(single);
                if (single.getPraise() > 0)
                {
                    entity.setPraise(entity.getPraise() + single.getScore());
                }
                else
                {
                    entity.setImpro(entity.getImpro() + single.getScore());
                }
            }
        }
        // All rows are rebound because several rows may have changed, and then the adapter
        // recomputes the summary row's totals.
        adapter.notifyDataSetChanged();
        adapter.updateAllClassTotal();
    }

    /**
     * Sends a request to revoke the evaluation of the last evaluated group.
     */
    private void requestEvaluation()
    {
        // Checks in order: a revoke still running, no evaluated group yet, or a group with no IDs.
        // Any of these ends the call without a request.
        if (evaluateDisposable != null && !evaluateDisposable.isDisposed())
        {
            return;
        }
        if (currentGroup == null)
        {
            return;
        }
        ArrayList<String> ids = currentGroup.getIds();

        if (ids.size() == 0)
        {
            return;
        }

        // The IDs are sent as JSON array text in the "ids" parameter of the delete endpoint, and
        // the response body is not used.
        String studentId = GsonUtil.toJson(ids);
        evaluateDisposable = MkHttp
                .get(ApiUrls.deleteEvaluate())
                .checkParam("ids", studentId)
                .asResponse2(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StudentSingleFragment::doNothing)
                .subscribe(this::onEvaluateSuccess, StudentSingleFragment::onEvaluateError);
    }

    /**
     * Shows (or reuses) the evaluation dialog for the given student list.
     * Creates the dialog on first use together with its listener.
     */
    private void showEvaluationDialog(ArrayList<StudentEntity> studentList)
    {
        // Class ID and name come from the arguments. Without a bundle, no dialog is shown.
        if (getArguments() == null)
        {
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        String className = getArguments().getString("CLASS_NAME");

        // The listener is created together with the dialog and refers to this fragment, so every
        // later evaluation in the dialog updates this page.
        if (newDialog == null)
        {
            newDialog = new EvaluationNewDialog(requireContext());
            newDialog.setListener(new EvaluationNewDialog.Listener()
            {
                /**
                 * After an evaluation: remember the group, show the retract button
                 * and update the counts on this page.
                 *
                 * @param studentIDs IDs of the evaluated students
                 * @param single     the evaluation item
                 * @param group      the evaluation group
                 */
                @Override
                public void onStudentReviewed(String studentIDs,
                                              EvaluationBean single,
                                              EvaGroupBean group)
                {
                    // Stores the group for the retract button before the counts are updated
                    // locally.
                    currentGroup = group;
                    retractView.setVisibility(View.VISIBLE);
                    applyEvaluation(studentIDs, single);
                }

                /**
                 * Not handled here.
                 */
                @Override
                public void onGroupReviewed(List<? extends Map<String, String>> fra, EvaluationBean itemList, EvaGroupBean group)
                {

                }

                /**
                 * Opens the page for creating a new praise or improvement label.
                 *
                 * @param type    1 for praise, otherwise improvement
                 * @param groupId classify ID
                 * @param isscope selects source type 2 when true, else 1
                 */
                @Override
                public void onAddClicked(int type, String groupId, boolean isscope)
                {
                    // Builds a blank label: the title follows type, the source type is 2 when
                    // isscope is set and 1 otherwise, with action "add" and an empty icon. It then
                    // opens the editor and saves a point event.
                    EvaluationBean info = new EvaluationBean();
                    if (type == 1)
                    {
                        info.setTitle("新建表扬标签");
                    }
                    else
                    {
                        info.setTitle("新建改进标签");
                    }
                    if (isscope)
                    {
                        info.setSourceType(2);
                    }
                    else
                    {
                        info.setSourceType(1);
                    }
                    info.setClassifyId(groupId);
                    info.setAction("add");
                    info.setIcon("");

                    // The raw type goes into praise, so type 1 gives praise 1 and any other type
                    // passes its own value.
                    info.setPraise(type);

                    _mActivity.start(EvaluationAddOrEditFragment.Companion.newInstance(info, groupId));
                    // The event code is "0035" for type 1 and "0036" otherwise. Its dynamic data
                    // holds the bean's name and score as they stand when the lambda runs.
                    PointNormal.save(type == 1 ? "0035" : "0036", normal -> {
                        Map<String, String> dyd = new HashMap<>();
                        dyd.put("name", info.getName());
                        dyd.put("score", info.getScore() + "");
                        normal.setDy_data(dyd);
                        return null;
                    });
                }

                /**
                 * Opens the report page.
                 *
                 * @param is_group_report report flag
                 * @param class_id       class ID
                 * @param class_name     class name
                 * @param type           report type
                 * @param date           report date
                 */
                @Override
                public void onReportClicked(boolean is_group_report, String class_id, String class_name, String type, String date)
                {
                    // Opens the student report through the navigator with the class, type and date
                    // values passed in.
                    EvaluationReportNavigator.openStudentReport(
                            _mActivity, class_id, class_name, type, date
                    );
                }
            });
        }
        // The dialog title is "全班" when every row is selected or the summary row was tapped, the
        // student's name for a single student, and "多人" otherwise.
        String name = adapter.isAllSelected() || (!adapter.isMultiSelectMode() && studentList.size() > 1)? "全班": studentList.size()==1? studentList.get(0).getRealname():"多人";

        // The shared dialog gets this call's class and students before it is shown, replacing
        // whatever a previous call set.
        newDialog
                .setClassId(classId)
                .setClassName(className)
                .setEvaluateName(name)
                .setStudents(studentList)
                .showPopupWindow( );
    }


    /**
     * Filtering must run first, because updateLetterIndex reads the adapter and should offer only
     * the next letters of the remaining matches, at the position after the typed keyword.
     */
    private void filterByKeyword(String keyword)
    {

        filterByPinyin(keyword);

        updateLetterIndex(keyword.length());

    }

    /**
     * The keyword is stored before filtering, so a reload that finishes later applies it again.
     */
    @Override
    public void onContentChanged(String keyword)
    {

        this.searchKeyword = keyword;

        filterByKeyword(keyword);

    }

    /**
     * Clears the search, hides the keyboard, shows the parent's bottom bar and puts back the full
     * list with a new summary row. Any non-null parent must be an EvaluationHomeFragment, or the
     * cast throws.
     */
    @Override
    public void onBackClick()
    {
        searchKeyword = "";
        setKeyboardVisible(false);
        if (getParentFragment() != null)
        {
            ((EvaluationHomeFragment) getParentFragment()).setBottomBarVisible(true);
        }
        adapter.replaceData(withAllClassEntry(allStudents));

    }

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.fragment_evaluation_home_single;
    }

    /**
     * Set the listener for selection state changes.
     *
     * @param listener callback invoked on selection change
     */
    public void setSelectionListener(SelectionListener listener)
    {
        this.selectionListener = listener;
    }

    /**
     * The margin params are captured once and reused by every keyboard animation callback. The
     * adapter starts empty and is filled by the first load.
     */
    @Override
    protected void initView()
    {
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.mSwipeRefreshLayout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        (retractView = (SuperTextView) findViewById(ViewIds.tv_stu_retract)).setOnClickListener(this::onRetractClick);
        (quickSearchKeyBoard = (QuickSearchKeyBoard) findViewById(ViewIds.mQuickSearchKeyBoard)).setOnKeyBoardClick(this);
        // Each time the keyboard animation ends, the given value becomes the list's bottom margin.
        quickSearchKeyBoard.setOnAnimationEndListener(int1 ->applyBottomMargin(layoutParams, int1));
        emptyView = findViewById(ViewIds.cl_empty);
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_student_list);
        ArrayList<StudentEntity> datas = new ArrayList<>();
        adapter = new StudentEvaAdapter(datas);
        refreshLayout.setOnRefreshListener(this);
        updateGridLayout();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Observed with this fragment as lifecycle owner, so refresh events reach it only while
        // the fragment is active.
        MKBrowserHelper.INSTANCE.getRefreshLiveData().observe(this, this::onRefreshEvent);
    }

    /**
     * The first load waits for lazyInit instead of initView.
     */
    @Override
    public void lazyInit()
    {
        super.lazyInit();
        loadStudents();
    }


    /**
     * A rotation recomputes the column count and spacing and lets the keyboard adjust its own
     * layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateGridLayout();
        quickSearchKeyBoard.refreshOrientation();
    }

    @Override
    public void onRefresh()
    {
        loadStudents();
    }

    /**
     * Disposing the list request also runs its doFinally, so the spinner stops and the empty view
     * is updated.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        if (studentListDisposable != null && !studentListDisposable.isDisposed())
        {
            studentListDisposable.dispose();
        }
    }

    /**
     * Uses the adapter's item count, which includes the summary row.
     */
    @Override
    public int getStudentCount()
    {
        return adapter.getItemCount();
    }

    /**
     * Returns 0 when called before initView has created the adapter.
     */
    @Override
    public int getSelectedCount()
    {
        StudentEvaAdapter adapter = this.adapter;
        if (adapter == null)
        {
            return 0;
        }
        return adapter.getSelectedCount();
    }

    /**
     * Returns false when called before initView has created the adapter.
     */
    @Override
    public boolean isAllSelected()
    {
        StudentEvaAdapter adapter = this.adapter;
        if (adapter == null)
        {
            return false;
        }
        return adapter.isAllSelected();
    }

    @Override
    public boolean isKeyboardVisible()
    {
        return quickSearchKeyBoard.isShowing();
    }

    /**
     * The spinner is started first and cleared on each early return. A request that is still
     * running wins over a new one. The sort index must be 0 to 2, for example 1 sends "praise".
     */
    @Override
    public void loadStudents()
    {
        refreshLayout.setRefreshing(true);
        if (studentListDisposable != null && !studentListDisposable.isDisposed())
        {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (getArguments() == null)
        {
            refreshLayout.setRefreshing(false);
            return;
        }
        String classId = getArguments().getString("CLASS_ID");
        int sortType = getArguments().getInt("SORT_TYPE");
        String[] sortArr = {"pingyin", "praise", "impro"};
        String sort = sortArr[sortType];
        studentListDisposable = MkHttp
                .get(ApiUrls.getStuEvaList())
                .checkParam("classId", classId)
                .checkParam("teaId", UserInfo.getUserId())
                .checkParam("sort", sort)
                .asList(StudentEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(StudentSingleFragment.this::onLoadFinished)
                .subscribe(StudentSingleFragment.this::onStudentsLoaded, StudentSingleFragment::onLoadError);
    }

    @Override
    public void setAllSelected(boolean allSelected)
    {
        adapter.selectAll(allSelected);
    }

    /**
     * Leaving multi-select also clears every selection, so the next multi-select session starts
     * empty.
     */
    @Override
    public void setSelectionMode(boolean isMultiSelectMode)
    {
        if (adapter == null)
        {
            return;
        }
        adapter.setMultiSelectMode(isMultiSelectMode);
        if (!isMultiSelectMode)
        {
            setAllSelected(false);
        }
    }

    /**
     * Replaces the arguments with a new bundle of class ID, name and sort index. Nothing reloads
     * here, and the next loadStudents reads the new values.
     */
    @Override
    public void setClassArguments(String classId, String className, int sortType, Boolean configMode,
                                  List<ClassEntity> entities)
    {
        Bundle bundle = new Bundle();
        bundle.putString("CLASS_ID", classId);
        bundle.putString("CLASS_NAME", className);
        bundle.putInt("SORT_TYPE", sortType);
        setArguments(bundle);
    }

    /**
     * Opens the dialog for the selected rows. When every row is selected, the dialog title becomes
     * the whole-class label.
     */
    @Override
    public void evaluateSelected()
    {
        showEvaluationDialog(adapter.getSelectedStudents());
    }

    /**
     * The change is animated, and the list margin is updated only when the animation ends.
     */
    @Override
    public void setKeyboardVisible(boolean visible)
    {
        quickSearchKeyBoard.animateVisibility(visible);
    }
}
