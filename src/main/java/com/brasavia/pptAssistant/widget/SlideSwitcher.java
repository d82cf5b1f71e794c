/*
 * A ViewSwitcher that pages through the items of a SlideAdapter one at a time, sliding between the
 * two RelativeLayout containers that makeView creates. setAssistant binds an adapter, clamps the
 * start index and fills the visible container. setCurrentItem fills the hidden container with the
 * target item, picks the slide direction by comparing indices, switches and notifies the
 * PageChangeListener. Adapter changes such as insert, addAll, removeItem and replaceAll call back
 * into setAssistant, so the adapter must be bound with setAssistant before they are used.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.widget.graffiti2.MatrixView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import res.AnimIds;

@SuppressWarnings("rawtypes")
public class SlideSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    public SlideSwitcher(Context context) {
        this(context, null);
    }

    public SlideSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFactory(this);
    }

    Context context;

    /**
     * Snapshot of the adapter size taken in setAssistant; list changes made outside the adapter
     * methods are not seen until setAssistant runs again.
     */
    int itemCount = 0;
    int currentIndex = 0;

    SlideAdapter assistant = null;

    private PageChangeListener pageChangeListener;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public interface PageChangeListener {

        void onPageSelected(SlideAdapter assistant, int currentIndex);

    }

    @SuppressWarnings("unchecked")
    private boolean fillPage(int index, RelativeLayout layout) {
        if (itemCount > 0 && index >= itemCount) {
            return false;
        }
        View child = null;
        if (null != layout) {
            // getChildAt(0) is null on an empty container, so bindView may receive a null view to
            // recycle.
            child = assistant.getView(layout.getChildAt(0), index);
        }
        if (null != child && layout.indexOfChild(child) == -1) {
            if (layout.getChildCount() > 0) {
                layout.removeAllViews();
            }
            layout.addView(child, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            layout.invalidate();
        }
        return true;
    }

    private class AnimationPair {

        public int inAnimation;
        public int outAnimation;

        public AnimationPair(int inAnim, int outAnim) {
            this.inAnimation = inAnim;
            this.outAnimation = outAnim;
        }

    }

    /**
     * Clears the outgoing animation's listener and, when the incoming slide ends, redraws the
     * paint view of a MatrixView if that is what the new page holds. It is rebound after each
     * switch because setInAnimation with a resource id loads a fresh Animation each time.
     */
    private void bindAnimationListener() {
        getOutAnimation().setAnimationListener(null);
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end of the slide, getCurrentView is the container that was just brought
                // in.
                RelativeLayout nextView = (RelativeLayout) getCurrentView();
                View child = nextView.getChildAt(0);
                if (child instanceof MatrixView) {
                    MatrixView matrixView = (MatrixView) child;
                    matrixView.getPaintView().invalidate();
                }
            }
        });
    }

    /**
     * Rejects the current, negative or out-of-range index with false. Going forward (for example 2
     * to 5) uses push_left_in and push_right_out with showNext, and going back uses the mirrored
     * pair with showPrevious. With only two children, both calls land on the container from
     * getNextView, which is the one filled here.
     */
    public boolean setCurrentItem(int index) {
        if (index == currentIndex || index < 0 || index >= itemCount) return false;
        RelativeLayout nextView = (RelativeLayout) getNextView();
        // Filled before switching so the content is already in place when the slide starts.
        fillPage(index, nextView);
        if (index > currentIndex) {
            AnimationPair ap = new AnimationPair(AnimIds.push_left_in, AnimIds.push_right_out);
            setInAnimation(context, ap.inAnimation);
            setOutAnimation(context, ap.outAnimation);
            showNext();
        } else {
            AnimationPair ap = new AnimationPair(AnimIds.push_right_in, AnimIds.push_left_out);
            setInAnimation(context, ap.inAnimation);
            setOutAnimation(context, ap.outAnimation);
            showPrevious();
        }
        bindAnimationListener();
        // Updated before the callback so getCurrentItem inside the listener returns the new index.
        currentIndex = index;
        if (null != pageChangeListener) {
            pageChangeListener.onPageSelected(assistant, index);
        }
        return true;
    }

    public SlideAdapter getAssistant() {
        return assistant;
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * Called by ViewSwitcher through setFactory to build each of its two page containers.
     */
    @Override
    public View makeView() {
        RelativeLayout broadcastLayout = new RelativeLayout(context);
        broadcastLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return broadcastLayout;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Clamps the index into range: with 3 items, 7 becomes 2 and -4 becomes 0. With no items and
     * index 0, the index becomes -1, nothing is filled, and the listener still receives -1.
     */
    public void setAssistant(SlideAdapter assistant, int index) {
        this.assistant = assistant;
        itemCount = assistant.size();
        currentIndex = index;
        assistant.attach(this);
        if (currentIndex < 0) {
            currentIndex = 0;
        } else if (currentIndex >= itemCount) {
            currentIndex = itemCount - 1;
        }

        // Fills the visible container only when there are items.
        if (itemCount < 0 || (itemCount > 0 && currentIndex < itemCount)) {
            RelativeLayout currentView = (RelativeLayout) getCurrentView();
            fillPage(currentIndex, currentView);
        }

        if (null != pageChangeListener) {
            pageChangeListener.onPageSelected(this.assistant, this.currentIndex);
        }
        this.invalidate();
    }

    /**
     * Keeps currentIndex as it is, with no clamping. If the new list has 2 items and currentIndex
     * is 4, fillPage returns false, the container keeps its old view, and the listener still
     * receives 4. With an empty list, nothing is filled and there is no callback.
     */
    public void setAssistant(SlideAdapter assistant) {
        this.assistant = assistant;
        itemCount = assistant.size();
        assistant.attach(this);
        if (itemCount != 0) {
            RelativeLayout currentView = (RelativeLayout) getCurrentView();
            fillPage(this.currentIndex, currentView);
            if (null != pageChangeListener) {
                pageChangeListener.onPageSelected(this.assistant, this.currentIndex);
            }
        }
        this.invalidate();
    }

    /**
     * 需要继承并重写bindView方法
     *
     * @param <T> List<T> items中T的类型
     */
    @SuppressWarnings("unchecked")
    public static abstract class SlideAdapter<T> {

        /**
         * Holds the caller's list by reference, so insert, addAll, removeItem and replaceAll
         * change that same list.
         */
        private List<T> items;
        /**
         * Set only by attach; the mutating methods dereference it and so must not run before the
         * adapter is bound.
         */
        private SlideSwitcher assistant;

        /**
         * Taken from the switcher in attach, so it is available to bindView only after binding.
         */
        protected Context context;

        public SlideAdapter(@Nullable List<T> items) {
            this.items = items == null ? new ArrayList<T>() : items;
        }

        /**
         * Receives the container's current child (null when it is empty) and the item, which is
         * null if the position is out of range. Returning toRecycle keeps that view in place.
         */
        public abstract View bindView(View toRecycle, T item);

        private void attach(SlideSwitcher assistant) {
            this.assistant = assistant;
            this.context = assistant.getContext();
        }

        /**
         * Adds after the given index and shows the new item: index 2 in a list of 5 places it at
         * 3. Indices outside 0 to size-1 are ignored, so nothing can be inserted into an empty
         * list.
         */
        public void insert(@IntRange(from = 0) int index, T itemTobeInserted) {
            if (index < 0 || index >= size()) {
                return;
            }
            items.add(index + 1, itemTobeInserted);
            assistant.setAssistant(this, index + 1);
        }

        /**
         * Jumps to the first added item: 4 items plus 3 added gives 7 - 3 = 4. An empty collection
         * gives index size, which setAssistant clamps to the last item.
         */
        public void addAll(@NonNull Collection<? extends T> items) {
            this.items.addAll(items);
            assistant.setAssistant(this, this.items.size() - items.size());
        }

        public int indexOf(T value) {
            return items.indexOf(value);
        }

        public int size() {
            return items.size();
        }

        public List<T> getItems() {
            return items;
        }

        @Nullable
        public T getItem(@IntRange(from = 0) int position) {
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        /**
         * An out-of-range position reaches bindView as a null item.
         */
        public View getView(View oldView, int position) {
            return bindView(oldView, getItem(position));
        }

        /**
         * Removes the item and shows the one before it, so removing 3 shows 2, and removing 0
         * shows the new first item. An index outside the list makes List.remove throw.
         */
        public void removeItem(@IntRange(from = 0) int index) {
            items.remove(index);
            index--;
            if (index < 0) index = 0;
            assistant.setAssistant(this, index);
        }

        /**
         * The identity check keeps the list's own contents when it is passed in, since clearing
         * first would empty it before the copy. The one-argument setAssistant keeps the current
         * index.
         */
        public void replaceAll(@NonNull Collection<? extends T> items) {
            if (this.items != items) {
                this.items.clear();
                this.items.addAll(items);
            }
            assistant.setAssistant(this);
        }
    }
}
