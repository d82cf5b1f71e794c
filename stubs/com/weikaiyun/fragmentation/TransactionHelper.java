// Part of the stand-in for Fragmentation (com.weikaiyun.fragmentation, weikaiyun/SFragmentation), which no
// registry serves: the fragment transactions behind start, pop, popTo, loadRootFragment and showHideFragment.
package com.weikaiyun.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weikaiyun.fragmentation.animation.FragmentAnimator;

final class TransactionHelper {

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        fm.beginTransaction().add(containerId, to, to.getClass().getName()).commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) ft.hide(fragments[i]);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, Fragment show, Fragment hide) {
        if (show == null) return;
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.getId() == show.getId() && !f.isHidden()) ft.hide(f);
            }
        } else if (hide != show) {
            ft.hide(hide);
        }
        ft.commitAllowingStateLoss();
    }

    static void start(FragmentManager fm, int containerId, SupportFragment to, FragmentAnimator animator) {
        if (to.isAdded()) {
            // Started again while in the stack: back to it, and it gets its new bundle.
            popTo(fm, to.getClass(), false, null);
            to.deliverNewBundle();
            return;
        }
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) ft.setCustomAnimations(animator.enter, animator.exit, animator.popEnter, animator.popExit);
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == containerId && f.isAdded() && !f.isHidden()) ft.hide(f);
        }
        ft.add(containerId, to, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** launchMode 1 (single top) and 2 (single task) reuse a fragment of the same class: it gets the new bundle. */
    static void start(FragmentManager fm, int containerId, SupportFragment to, int launchMode, FragmentAnimator animator) {
        if (launchMode == 1 || launchMode == 2) {
            SupportFragment top = top(fm);
            SupportFragment existing = launchMode == 1 ? (top != null && top.getClass() == to.getClass() ? top : null)
                    : (SupportFragment) SupportHelper.findFragment(fm, to.getClass());
            if (existing != null) {
                if (existing != top) popTo(fm, existing.getClass(), false, null);
                if (existing != to) existing.putNewBundle(to.takeNewBundle());
                existing.deliverNewBundle();
                return;
            }
        }
        start(fm, containerId, to, animator);
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    static void popTo(FragmentManager fm, Class<?> cls, boolean includeTarget, Runnable after) {
        String name = cls.getName();
        int count = fm.getBackStackEntryCount();
        for (int i = count - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                popImmediate(fm, name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                if (after != null) after.run();
                return;
            }
        }
        // The target is a root fragment: everything above it goes.
        if (count > 0 && !includeTarget && SupportHelper.findFragment(fm, (Class<Fragment>) cls) != null) {
            popImmediate(fm, fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (after != null) after.run();
    }

    static void startWithPop(FragmentManager fm, SupportFragment from, SupportFragment to, FragmentAnimator animator) {
        int count = fm.getBackStackEntryCount();
        if (count > 0 && from.getClass().getName().equals(fm.getBackStackEntryAt(count - 1).getName())) {
            popImmediate(fm, null, 0);
            start(fm, from.getId(), to, animator);
        } else {
            fm.beginTransaction().remove(from).add(from.getId(), to, to.getClass().getName()).commitAllowingStateLoss();
        }
    }

    static void popImmediate(FragmentManager fm, String name, int flags) {
        try {
            if (!fm.isStateSaved()) {
                fm.popBackStackImmediate(name, flags);
                return;
            }
        } catch (IllegalStateException ignored) {
        }
        fm.popBackStack(name, flags);
    }

    static SupportFragment top(FragmentManager fm) {
        return SupportHelper.getTopFragment(fm);
    }
}
