/*
 * Adds spacing around cells of a RecyclerView laid out by a GridLayoutManager, chosen by each
 * item's view type. For every item it reads the span index from the item's grid layout params and
 * asks the adapter for the view type at the item's position. Main and Msg items get no extra
 * offsets, while Second items get a dp_3 top gap and side gaps that depend on their column.
 */
package com.brasavia.pptAssistant.main.teach;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType;
import com.drabelia.mkbase.ext.ResourceExt;

import app.res3.DimenRes2;

public class TeachFuncItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Returns early, leaving the offsets untouched, when no adapter or layout manager is
        // attached, since the type and span lookups need both.
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (gridLayoutManager == null) {
            return;
        }

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int itemPosition = parent.getChildAdapterPosition(view);
        int type = adapter.getItemViewType(itemPosition);

        // Compares view types with enum ordinals, so the adapter's type values must equal
        // ThemeItemEntityType ordinals; reordering the enum changes which branch runs.
        if (ThemeItemEntityType.Main.ordinal() == type) {

        } else if (ThemeItemEntityType.Msg.ordinal() == type) {

        } else if (ThemeItemEntityType.Second.ordinal() == type) {
            outRect.top = ResourceExt.getDimensionPixelSize(DimenRes2.dp_3);
            // Span 0 gets dp_8 on its left and dp_2 on its right, and any other span gets them
            // mirrored; in a two-span grid that puts dp_8 at both outer edges and two dp_2 gaps
            // between the columns, while with more spans every column after the first is treated
            // like the right-hand one.
            if (spanIndex == 0) {
                outRect.left = ResourceExt.getDimensionPixelSize(DimenRes2.dp_8);
                outRect.right = ResourceExt.getDimensionPixelSize(DimenRes2.dp_2);
            } else {
                outRect.left = ResourceExt.getDimensionPixelSize(DimenRes2.dp_2);
                outRect.right = ResourceExt.getDimensionPixelSize(DimenRes2.dp_8);
            }
        }
    }
}
