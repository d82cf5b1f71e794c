/*
 * Hosts a two-page pager for one class: individual students at index 0 and groups at index 1. It
 * coordinates the title bar, the class and sort popups and the bottom bars around whichever child
 * page is current. The class list, the selected index and a leader flag arrive through the bundle
 * built by newInstance and are read in initView; lazyInit then builds the pager adapter from the
 * selected class. Choosing a class or a sort order pushes arguments into the child fragments and
 * reloads them. Multi-select mode swaps the title and bottom views, locks paging and forwards
 * selection mode to the current child, which reports counts back through onSelectionChanged.
 */
package com.brasavia.pptAssistant.evaluation;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.view.NoScrollViewPager;
import com.brasavia.common.view.pop.TopMiddlePopup;
import com.brasavia.common.view.pop.TopRightPopup;
import com.brasavia.pptAssistant.evaluation.child.SelectionListener;
import com.brasavia.pptAssistant.evaluation.child.StudentFragment;
import com.brasavia.pptAssistant.evaluation.child.StudentGroupFragment;
import com.brasavia.pptAssistant.evaluation.child.StudentSingleFragment;
import com.brasavia.pptAssistant.evaluation.child.adapter.EvaluationHomeAdapter;
import com.brasavia.pptAssistant.main.user.myclass.SpecificClassListFragment;
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity;
import com.brasavia.pptAssistant.main.user.myclass.viewmodel.MyClassVM;
import com.drabelia.mkbase.base.BaseFragment;
import com.drabelia.mkbase.ext.ResourceExt;
import com.drabelia.mkbase.pointreport.model.PointNormal;
import com.drabelia.mkbase.utils.ToastUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.pager2.TitleNavigatorAdapter;

import app.popup.model.NestedPopBean;

import app.res3.ColorRes2;
import app.res3.LayoutIds;
import app.res3.ResourceStrings;
import app.res3.ViewIds;

import razerdp.basepopup.BasePopupWindow;

import session2.UserInfo;

/**
 * 首页带ViewPager的fragment
 */
public class EvaluationHomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, SelectionListener
{
    //班级选择
    private TextView tvSelectClass;
    // 标题右侧 按钮（编辑和分组管理）
    private TextView tvRight;
    // 和编辑配套 完成按键
    private TextView tvCancel;
    private ImageView ivBack;
    //班级选择 箭头
    private ImageView ivSelectClass;
    //排序 箭头
    private ImageView ivChooseType;
    //排序
    private TextView tvSort;
    private MagicIndicator magicIndicator;

    private NoScrollViewPager viewPager;

    // 未多选的正常底部布局
    private View clBottom;


    // 多选底部显示（点评）
    private View rlBottomEvaluation;

    private View flBottom;
    //多选
    private TextView tvEvaluation;

    private TextView tvEvaluationMulti;
    private TextView tvReport;
    // 多选全选按钮
    private CheckBox cbChooseAll;
    // 当前是否处于多选模式
    private boolean isMultiSelectMode;


    /**
     * Index into classList used without a bounds check by lazyInit, onSortSelected and onClick; it
     * stays 0 when no arguments were supplied.
     */
    private int selectedClassPosition;
    /**
     * Matches the row order built in showSortPopup (name initial, highest praise, highest
     * improvement). It is also sent to both children on a class change, so the chosen order
     * survives switching classes.
     */
    private int selectedSortPosition;
    /**
     * Rebuilt on every showClassPopup call; onClassSelected reads the chosen entity back from this
     * instance.
     */
    private TopMiddlePopup<ClassEntity> classPopup;
    private TopRightPopup sortPopup;
    /**
     * Replaced in initView by the list carried in the arguments bundle.
     */
    private List<ClassEntity> classList = new ArrayList<>();
    /**
     * Only consulted when the right title button is tapped on page 0.
     */
    private boolean isDyLeader = false;


    /**
     * 两者配套使用 设置切换多选功能
     */
    private void setMultiSelectMode(boolean multiSelect)
    {
        isMultiSelectMode = multiSelect;
        cbChooseAll.setChecked(false);
        ivBack.setVisibility(multiSelect ? View.INVISIBLE : View.VISIBLE);
        tvRight.setVisibility(multiSelect ? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        magicIndicator.setVisibility(!multiSelect ? View.VISIBLE : View.INVISIBLE);
        cbChooseAll.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        clBottom.setVisibility(multiSelect ? View.GONE : View.VISIBLE);
        rlBottomEvaluation.setVisibility(!multiSelect ? View.GONE : View.VISIBLE);
        tvEvaluation.setText("点评");
        StudentFragment studentFragment = getCurrentStudentFragment();
        if (studentFragment != null)
        {
            studentFragment.setSelectionMode(isMultiSelectMode);
            onSelectionChanged(studentFragment.getSelectedCount());
        }
        // 多选模式下禁止viewPager滚动
        viewPager.setCanScroll(!multiSelect);
    }

    /**
     * A new popup is created each time; the class arrow, turned to 180 degrees in onClick, is
     * turned back to 0 on dismiss. The current index is passed with the items so the popup knows
     * the present selection.
     */
    private void showClassPopup()
    {
        classPopup = new TopMiddlePopup<>(this, (position) -> onClassSelected(position));
        classPopup.showPopupWindow(findViewById(ViewIds.rl_title));
        classPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivSelectClass.setRotation(0f);
            }
        });
        classPopup.setItems(classList, selectedClassPosition);
    }

    /**
     * 排序方式弹窗
     */
    private void showSortPopup()
    {
        List<NestedPopBean> list = new ArrayList<>();
        list.add(new NestedPopBean("按姓名首字母\r\r", ""));
        list.add(new NestedPopBean("按表扬分数最高", ""));
        list.add(new NestedPopBean("按改进分数最高", ""));
        sortPopup = new TopRightPopup(EvaluationHomeFragment.this,
                (adapter, view, position) -> onSortSelected(list, adapter, view, position), list);
        sortPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ivChooseType.setRotation(0f);
            }
        });
        sortPopup.showPopupWindow(tvSort);
    }

    /**
     * Always returns two entries, single then group, but either may be null if that child fragment
     * has not been created, so callers check each one.
     */
    private List<StudentFragment> getStudentFragments()
    {
        List<StudentFragment> list = new ArrayList<>();
        StudentSingleFragment studentSingleFragment = findChildFragment(StudentSingleFragment.class);
        list.add(studentSingleFragment);
        StudentGroupFragment studentGroupFragment = findChildFragment(StudentGroupFragment.class);
        list.add(studentGroupFragment);
        return list;
    }

    /**
     * Pager index 0 maps to the single-student page and any other index maps to the group page;
     * the result can be null before the child exists.
     */
    private StudentFragment getCurrentStudentFragment()
    {
        if (viewPager.getCurrentItem() == 0)
        {
            return findChildFragment(StudentSingleFragment.class);
        } else
        {
            return findChildFragment(StudentGroupFragment.class);
        }
    }

    /**
     * 班级选择
     */
    private void onClassSelected(int position)
    {
        selectedClassPosition = position;
        ClassEntity classEntity = classPopup.getSelectedItem();
        if (classEntity == null) return;
        tvSelectClass.setText(classEntity.getFullName());
        // 切换班级时退出多选模式
        setMultiSelectMode(false);
        //刷新页面
        for (StudentFragment item : getStudentFragments())
        {
            if (item != null)
            {
                item.setClassArguments(classEntity.getId(), classEntity.getFullName(), selectedSortPosition,
                        classEntity.isLeader(UserInfo.getUserId()), classList);
                item.loadStudents();
                // 切换班级时退出键盘模式
                item.setKeyboardVisible(false);
                setBottomBarVisible(true);
            }
        }
    }

    /**
     * 首页排序
     */
    private void onSortSelected(List<NestedPopBean> list, BaseQuickAdapter adapter, View view, int position)
    {
        sortPopup.dismiss();
        selectedSortPosition = position;
        ClassEntity classEntity = classList.get(selectedClassPosition);
        StudentFragment currentFragment = getCurrentStudentFragment();
        if (currentFragment != null)
        {
            tvSort.setText(list.get(position).getName());
            currentFragment.setClassArguments(classEntity.getId(), classEntity.getFullName(), selectedSortPosition,
                    classEntity.isLeader(UserInfo.getUserId()), classList);
            currentFragment.loadStudents();
        }
    }

    /**
     * The keys must match those read in initView. The cast requires the supplied list to be an
     * ArrayList at runtime, otherwise a ClassCastException is thrown.
     */
    public static EvaluationHomeFragment newInstance(List<ClassEntity> classes, int classSelectPosition,
                                                     Boolean isDyLeader)
    {
        Bundle args = new Bundle();
        args.putParcelableArrayList("CLASS_LIST", (ArrayList<? extends Parcelable>) classes);
        // 首页带班级，填充到这个页面
        args.putInt("CLASS_LIST_SELECT_POSITION", classSelectPosition);
        args.putBoolean("CLASS_LIST_ISDYLEADER", isDyLeader);
        EvaluationHomeFragment fragment = new EvaluationHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so content does not shift
     * when it hides.
     */
    public void setBottomBarVisible(boolean visible)
    {
        if (visible)
        {
            flBottom.setVisibility(View.VISIBLE);
        } else
        {
            flBottom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSelectionChanged(int selectedCount)
    {
        tvEvaluation.setText(String.format(Locale.CHINA, "点评 (%d)", selectedCount));
        if (selectedCount == 0)
        {
            tvEvaluation.setBackgroundColor(ResourceExt.parseColor("#F7F7F7"));
            tvEvaluation.setTextColor(ResourceExt.parseColor("#A1A1A1"));
        } else
        {
            tvEvaluation.setBackgroundColor(ResourceExt.getColor(ColorRes2.main_eva));
            tvEvaluation.setTextColor(ResourceExt.getColor(ColorRes2.white));
        }
        updateSelectAllState();
    }


    @Override
    protected int getLayoutId()
    {
        return LayoutIds.fragment_evaluation_home;
    }

    @Override
    protected void initView()
    {
        if (getArguments() != null)
        {
            classList = getArguments().getParcelableArrayList("CLASS_LIST");
            selectedClassPosition = getArguments().getInt("CLASS_LIST_SELECT_POSITION");
            isDyLeader = getArguments().getBoolean("CLASS_LIST_ISDYLEADER");
        }
        tvSelectClass = findViewById(ViewIds.tv_select_class);
        View llSelectClass = findViewById(ViewIds.ll_select_class);
        tvRight = findViewById(ViewIds.tv_right);
        tvCancel = findViewById(ViewIds.tv_cancel);
        ivBack = findViewById(ViewIds.iv_back);
        ivSelectClass = findViewById(ViewIds.iv_select_class);
        magicIndicator = findViewById(ViewIds.mMagicIndicator);
        tvSort = findViewById(ViewIds.tv_sort);
        viewPager = findViewById(ViewIds.viewPager);
        clBottom = findViewById(ViewIds.cl_bottom);
        rlBottomEvaluation = findViewById(ViewIds.rl_bottom_evaluation);
        flBottom = findViewById(ViewIds.fl_bottom);
        cbChooseAll = findViewById(ViewIds.cb_choose_all);
        tvEvaluation = findViewById(ViewIds.tv_evaluation);
        tvEvaluationMulti = findViewById(ViewIds.tv_evaluation_multi);
        tvReport = findViewById(ViewIds.tv_report);
        ivChooseType = findViewById(ViewIds.iv_choose_type);
        tvCancel.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        llSelectClass.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        findViewById(ViewIds.ll_class_report).setOnClickListener(this);
        findViewById(ViewIds.ll_search).setOnClickListener(this);
        findViewById(ViewIds.ll_multi_student).setOnClickListener(this);
        tvEvaluation.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvRight.setText("编辑");
        cbChooseAll.setOnClickListener(this);
        setMultiSelectMode(false);
        tvSort.setText("按姓名首字母\r\r");
    }

    @Override
    public void lazyInit()
    {
        super.lazyInit();
        ClassEntity classEntity = classList.get(selectedClassPosition);
        EvaluationHomeAdapter adapter = new EvaluationHomeAdapter(getChildFragmentManager(),
                this, classEntity.getId(), classEntity.getFullName(),
                classEntity.isLeader(UserInfo.getUserId()), classList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(viewPager, adapter.getTitles()));
        magicIndicator.setNavigator(commonNavigator);
        // 绑定
        ViewPagerHelper.bind(magicIndicator, viewPager);
        if (classList.size() > 0) tvSelectClass.setText(classList.get(selectedClassPosition).getFullName());
        onPageSelected(0);
    }


    @Override
    public boolean onBackPressedSupport()
    {
        if (isMultiSelectMode)
        {
            setMultiSelectMode(false);
            return true;
        }
        StudentFragment fragment = getCurrentStudentFragment();
        if (fragment != null && fragment.isKeyboardVisible())
        {
            //隐藏输入框
            fragment.setKeyboardVisible(false);
            setBottomBarVisible(true);
            return true;
        }
        return super.onBackPressedSupport();
    }


    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ViewIds.iv_back) pop();//返回
        else if (id == ViewIds.tv_sort)
        {//排序
            ivChooseType.setRotation(180f);
            showSortPopup();
        } else if (id == ViewIds.ll_class_report)
        {//查看班级报告
            ClassEntity classEntity = classList.get(selectedClassPosition);
            EvaluationReportNavigator.openReport(_mActivity, classEntity.getId(),
                    classEntity.getFullName(), UserInfo.getUser());
            // Records a usage point event for opening the class report.
            PointNormal.save("0037");
        } else if (id == ViewIds.ll_select_class)
        {//选择班级
            ivSelectClass.setRotation(180f);
            showClassPopup();
        } else if (id == ViewIds.ll_search)
        {//点击键盘 tab弹出
            // The bottom bar is hidden before the child shows its keyboard; back press and
            // onPageSelected restore it.
            setBottomBarVisible(false);
            StudentFragment fragment = getCurrentStudentFragment();
            if (fragment != null)
            {
                fragment.setKeyboardVisible(true);
            }
            PointNormal.save("0038");
        } else if (id == ViewIds.ll_multi_student)
        {// 多选
            StudentFragment fragment = getCurrentStudentFragment();
            // Multi-select is refused when the page has no items, and the message depends on the
            // page (no students versus no groups yet). If no fragment is found, the mode is
            // entered anyway.
            if (fragment != null && fragment.getStudentCount() == 0)
            {
                ToastUtils.show(viewPager.getCurrentItem() == 0 ? "当前没有学生" : "请先创建分组");
                return;
            }
            setMultiSelectMode(true);
            PointNormal.save(viewPager.getCurrentItem() == 0 ? "0039" : "0040");
        } else if (id == ViewIds.tv_cancel)
        {// 取消多选
            setMultiSelectMode(false);
        } else if (id == ViewIds.tv_evaluation)
        {
            StudentFragment fragment = getCurrentStudentFragment();
            if (fragment != null)
            {
                // After a successful evaluation, multi-select is left, which also clears the
                // selection through setSelectionMode.
                if (fragment.getSelectedCount() > 0)
                {
                    fragment.evaluateSelected();
                    setMultiSelectMode(false);
                } else
                {
                    ToastUtils.show("请先选择要点评的" + (viewPager.getCurrentItem() == 0 ? "学生" : "小组"));
                }
            }
        } else if (id == ViewIds.tv_right)
        {//显示分组管理页 编辑
            // Page 0 opens the classification screen with the leader flag. Page 1 first writes the
            // chosen class and an evaluation flag into an activity-scoped MyClassVM, so fragments
            // in the same activity that request that view model see this state.
            if (viewPager.getCurrentItem() == 0)
            {
                _mActivity.start(EvaluationClassifyFragment.Companion.create2(isDyLeader));
            } else
            {
                MyClassVM vm = new ViewModelProvider(requireActivity()).get(MyClassVM.class);
                vm.chooseClass(classList.get(selectedClassPosition));
                vm.setIsEvaluation(true);
                _mActivity.start(SpecificClassListFragment.Companion.newInstance(classList));
            }
        } else if (id == ViewIds.cb_choose_all)
        {//全选按钮
            // By the time this listener runs, the click has already toggled the box, so its new
            // state is applied to every item. The count is then refreshed.
            StudentFragment fragment = getCurrentStudentFragment();
            if (fragment != null)
            {
                fragment.setAllSelected(cbChooseAll.isChecked());
                onSelectionChanged(fragment.getSelectedCount());
            }
        }
    }

    @Override
    public void onNewBundle(Bundle args)
    {
        super.onNewBundle(args);
        if (args != null)
        {
            boolean requestRefresh = args.getBoolean("REFRESH_STUDENT", false);
            StudentFragment fragment = getCurrentStudentFragment();
            if (requestRefresh && fragment != null)
            {
                fragment.loadStudents();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        switch (position)
        {
            case 1:
                tvRight.setText("分组管理");
                tvEvaluationMulti.setText(ResourceStrings.evaluation_home_multi_group);
                break;
            case 0:
                tvRight.setText("编辑");
                tvEvaluationMulti.setText(ResourceStrings.evaluation_home_multi_student);
                break;
            default:
                break;
        }
        StudentFragment fragment = getCurrentStudentFragment();
        if (fragment != null)
        {
            setBottomBarVisible(!fragment.isKeyboardVisible());
        }
    }

    /**
     * 更新全选按钮的状态 在取消选中其中一项、全选后选中其中一项后调用
     */
    public void updateSelectAllState()
    {
        StudentFragment fragment = getCurrentStudentFragment();
        if (fragment != null)
        {
            cbChooseAll.setChecked(fragment.isAllSelected());
        }
    }
}
