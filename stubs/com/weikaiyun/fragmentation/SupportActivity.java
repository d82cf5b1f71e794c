// Stand-in for Fragmentation's SupportActivity (com.weikaiyun.fragmentation, weikaiyun/SFragmentation), which no
// registry serves: starts, shows, hides and pops SupportFragments in the activity's container, and hands the back
// key to the shown fragment first.
package com.weikaiyun.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.weikaiyun.fragmentation.animation.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private int containerId;
    FragmentAnimator fragmentAnimator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setFragmentAnimator(FragmentAnimator animator) {
        this.fragmentAnimator = animator;
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        this.containerId = containerId;
        TransactionHelper.loadRoot(getSupportFragmentManager(), containerId, fragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        this.containerId = containerId;
        TransactionHelper.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(SupportFragment show) {
        TransactionHelper.showHide(getSupportFragmentManager(), show, null);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        TransactionHelper.showHide(getSupportFragmentManager(), show, hide);
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.findFragment(getSupportFragmentManager(), cls);
    }

    public SupportFragment getTopFragment() {
        return TransactionHelper.top(getSupportFragmentManager());
    }

    private int startContainer() {
        SupportFragment top = getTopFragment();
        return top != null && top.getId() != 0 ? top.getId() : containerId;
    }

    public void start(SupportFragment to) {
        TransactionHelper.start(getSupportFragmentManager(), startContainer(), to, fragmentAnimator);
    }

    public void start(SupportFragment to, int launchMode) {
        TransactionHelper.start(getSupportFragmentManager(), startContainer(), to, launchMode, fragmentAnimator);
    }

    public void startForResult(SupportFragment to, int requestCode) {
        to.setResultTarget(getTopFragment(), requestCode);
        start(to);
    }

    public void startWithPop(SupportFragment to) {
        SupportFragment top = getTopFragment();
        if (top == null) start(to);
        else TransactionHelper.startWithPop(getSupportFragmentManager(), top, to, fragmentAnimator);
    }

    public void startWithPopTo(SupportFragment to, Class<?> targetClass, boolean includeTarget) {
        TransactionHelper.popTo(getSupportFragmentManager(), targetClass, includeTarget, null);
        start(to);
    }

    public void pop() {
        TransactionHelper.pop(getSupportFragmentManager());
    }

    public void popTo(Class<?> targetClass, boolean includeTarget) {
        popTo(targetClass, includeTarget, null);
    }

    public void popTo(Class<?> targetClass, boolean includeTarget, Runnable afterPop) {
        TransactionHelper.popTo(getSupportFragmentManager(), targetClass, includeTarget, afterPop);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void onBackPressed() {
        if (dispatchBack(getSupportFragmentManager())) return;
        onBackPressedSupport();
    }

    /**
     * Called when no shown fragment takes the back key: pops the stack at once, as the activity's own back does (so
     * what the caller posted just before reaches the fragment shown again), or finishes at its root.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            TransactionHelper.popImmediate(fm, null, 0);
        } else {
            supportFinishAfterTransition();
        }
    }

    private static boolean dispatchBack(FragmentManager fm) {
        SupportFragment top = TransactionHelper.top(fm);
        if (top == null) return false;
        if (dispatchBack(top.getChildFragmentManager())) return true;
        if (top.onBackPressedSupport()) return true;
        FragmentManager child = top.getChildFragmentManager();
        if (child.getBackStackEntryCount() > 0) {
            child.popBackStack();
            return true;
        }
        return false;
    }
}
