// Part of the stand-in for Fragmentation (com.weikaiyun.fragmentation, weikaiyun/SFragmentation), which no registry
// serves: what callers ask a SupportFragment's delegate. g() tells whether the fragment can be popped, isSupportVisible()
// whether it is shown.
package com.weikaiyun.fragmentation;

public class SupportFragmentDelegate {
    private final SupportFragment fragment;

    SupportFragmentDelegate(SupportFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isSupportVisible() {
        return fragment.isSupportVisible();
    }

    public boolean g() {
        return fragment.isAdded() && fragment.getParentFragmentManager().getBackStackEntryCount() > 0;
    }
}
