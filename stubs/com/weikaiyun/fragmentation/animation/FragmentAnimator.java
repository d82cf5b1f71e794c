// Stand-in for Fragmentation's FragmentAnimator (com.weikaiyun.fragmentation, weikaiyun/SFragmentation),
// which no registry serves: the four animation resources of a fragment transaction.
package com.weikaiyun.fragmentation.animation;

public class FragmentAnimator {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
