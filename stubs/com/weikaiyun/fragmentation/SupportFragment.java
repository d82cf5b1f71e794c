// Stand-in for Fragmentation's SupportFragment (com.weikaiyun.fragmentation, weikaiyun/SFragmentation), which no
// registry serves: start/pop/popTo within the fragment's own container, child fragments, results delivered to the
// fragment that started for a result, new bundles, and the lazyInit/onVisible/onInvisible callbacks.
package com.weikaiyun.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.weikaiyun.fragmentation.animation.FragmentAnimator;

public class SupportFragment extends Fragment {
    public SupportActivity _mActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    private FragmentAnimator fragmentAnimator;
    private boolean supportVisible;
    private boolean lazyInited;
    private Bundle newBundle;
    private SupportFragment resultTarget;
    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) _mActivity = (SupportActivity) context;
    }

    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    public void setFragmentAnimator(FragmentAnimator animator) {
        this.fragmentAnimator = animator;
    }

    private FragmentAnimator animator() {
        return fragmentAnimator != null ? fragmentAnimator : _mActivity != null ? _mActivity.fragmentAnimator : null;
    }

    protected void showSoftInput(android.view.View view) {
        SupportHelper.showSoftInput(view);
    }

    protected void hideSoftInput() {
        if (getView() != null) SupportHelper.hideSoftInput(getView());
    }

    // ---- transactions in this fragment's container ----

    public void start(SupportFragment to) {
        TransactionHelper.start(getParentFragmentManager(), getId(), to, animator());
    }

    public void start(SupportFragment to, int launchMode) {
        TransactionHelper.start(getParentFragmentManager(), getId(), to, launchMode, animator());
    }

    public void startForResult(SupportFragment to, int requestCode) {
        to.setResultTarget(this, requestCode);
        start(to);
    }

    public void startWithPop(SupportFragment to) {
        TransactionHelper.startWithPop(getParentFragmentManager(), this, to, animator());
    }

    public void startWithPopTo(SupportFragment to, Class<?> targetClass, boolean includeTarget) {
        int containerId = getId();
        TransactionHelper.popTo(getParentFragmentManager(), targetClass, includeTarget, null);
        TransactionHelper.start(getParentFragmentManager(), containerId, to, animator());
    }

    public void pop() {
        TransactionHelper.pop(getParentFragmentManager());
    }

    public void popTo(Class<?> targetClass, boolean includeTarget) {
        popTo(targetClass, includeTarget, null);
    }

    public void popTo(Class<?> targetClass, boolean includeTarget, Runnable afterPop) {
        TransactionHelper.popTo(getParentFragmentManager(), targetClass, includeTarget, afterPop);
    }

    public void popChild() {
        TransactionHelper.pop(getChildFragmentManager());
    }

    public void popToChild(Class<?> targetClass, boolean includeTarget) {
        TransactionHelper.popTo(getChildFragmentManager(), targetClass, includeTarget, null);
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.findFragment(getParentFragmentManager(), cls);
    }

    /** The fragment added before this one in the same manager, or null when this is the first. */
    public SupportFragment getPreFragment() {
        java.util.List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return (SupportFragment) fragments.get(i);
        }
        return null;
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return SupportHelper.findFragment(getChildFragmentManager(), cls);
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        TransactionHelper.loadRoot(getChildFragmentManager(), containerId, fragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        TransactionHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(SupportFragment show) {
        TransactionHelper.showHide(getChildFragmentManager(), show, null);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        TransactionHelper.showHide(getChildFragmentManager(), show, hide);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Return true to take the back key; false lets the activity pop. */
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- results ----

    void setResultTarget(SupportFragment target, int requestCode) {
        this.resultTarget = target;
        this.requestCode = requestCode;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final SupportFragment target = resultTarget;
        if (target != null) {
            resultTarget = null;
            final int code = requestCode, result = resultCode;
            final Bundle data = resultData;
            handler.post(() -> {
                if (target.isAdded()) target.onFragmentResult(code, result, data);
            });
        }
    }

    // ---- new bundles ----

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    /** The pending new bundle, else the arguments. */
    Bundle takeNewBundle() {
        Bundle bundle = newBundle != null ? newBundle : getArguments();
        newBundle = null;
        return bundle;
    }

    void deliverNewBundle() {
        if (newBundle != null) {
            Bundle bundle = newBundle;
            newBundle = null;
            onNewBundle(bundle);
        }
    }

    public void onNewBundle(Bundle args) {
    }

    // ---- visibility ----

    public void lazyInit() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && parentVisible()) dispatchVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(!hidden && parentVisible());
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) return true;
        return parent instanceof SupportFragment ? ((SupportFragment) parent).supportVisible : !parent.isHidden();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInited) {
                lazyInited = true;
                lazyInit();
            }
            onVisible();
        } else {
            onInvisible();
        }
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed() && !child.isHidden()) {
                ((SupportFragment) child).dispatchVisible(visible);
            }
        }
    }
}
