/*
 * Reserves and paints divider space around popup list rows. getItemOffsets and onDraw follow the
 * same rules, so each divider is painted inside the space reserved for it. There is one divider
 * after every row, except the last when hidden, and one before position 0 when the top divider is
 * on. The divider comes from the theme's listDivider unless setDrawable replaces it. Its thickness
 * is its intrinsic size along the list's direction.
 */
package com.brasavia.common.view.pop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the rows of a popup list. Unlike DividerItemDecoration the divider after the
 * last row can be left out and one can be drawn above the first row.
 */
public class PopItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;
    private boolean hideLastDivider;
    private boolean showTopDivider;
    private final Rect bounds = new Rect();

    public PopItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads the theme's list divider attribute; the typed array must be recycled after use.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    public void setHideLastDivider(boolean hide) {
        hideLastDivider = hide;
    }

    /**
     * Writes the same flag as setHideLastDivider, so whichever is called last decides.
     */
    public void setShowLastDivider(boolean show) {
        hideLastDivider = !show;
    }

    public void showTopDivider(boolean show) {
        showTopDivider = show;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // Any orientation other than vertical is treated as horizontal; a vertical list with a 2
        // px tall divider reserves 2 px.
        return orientation == DividerItemDecoration.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter, no row counts as last.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Take a vertical list of three rows with a 2 px divider, the top divider shown and the
        // last hidden. Row 0 gets top 2 and bottom 2, row 1 gets bottom 2, and row 2 gets nothing.
        int after = hideLastDivider && isLast(view, parent) ? 0 : size();
        int before = showTopDivider && parent.getChildAdapterPosition(view) == 0 ? size() : 0;
        if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include the offsets from getItemOffsets, so the top divider fills the
            // first size pixels and the bottom one the last size pixels.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            boolean first = parent.getChildAdapterPosition(child) == 0;
            if (orientation == DividerItemDecoration.VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (showTopDivider && first) {
                    divider.setBounds(left, bounds.top, right, bounds.top + size);
                    divider.draw(c);
                }
                if (!(hideLastDivider && isLast(child, parent))) {
                    // Adding the translation lets the divider follow rows while they animate.
                    int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    divider.setBounds(left, bottom - size, right, bottom);
                    divider.draw(c);
                }
            } else {
                // Horizontal lists draw the same dividers turned sideways, spanning the padded
                // height.
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (showTopDivider && first) {
                    divider.setBounds(bounds.left, top, bounds.left + size, bottom);
                    divider.draw(c);
                }
                if (!(hideLastDivider && isLast(child, parent))) {
                    int right = bounds.right + Math.round(child.getTranslationX());
                    divider.setBounds(right - size, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
