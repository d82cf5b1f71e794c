/*
 * Spaces list items: each item gets the horizontal gap on both sides and the vertical gap below
 * it, and only adapter position 0 also gets the gap above, so neighbouring items are one gap apart
 * rather than two.
 */
package com.brasavia.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace;
    private int horizontalSpace;

    /**
     * @param verticalSpace   纵向间距
     * @param horizontalSpace 横向间距
     */
    public VerSpacesItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
        outRect.top = 0;

        // Example with verticalSpace 10: item 0 gets top 10 and bottom 10, and item 1 gets top 0
        // and bottom 10, leaving 10 between them; a view with no adapter position yields -1 and
        // keeps top 0.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = verticalSpace;
        }
    }
}
