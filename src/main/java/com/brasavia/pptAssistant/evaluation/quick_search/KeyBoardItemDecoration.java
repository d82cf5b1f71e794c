/*
 * Spaces the keys of a fixed rows-by-columns keyboard grid evenly across the RecyclerView's width:
 * every item gets the same left gap, and only the last rowCount positions also get a right gap.
 */
package com.brasavia.pptAssistant.evaluation.quick_search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 键盘修饰器
 */
public class KeyBoardItemDecoration extends RecyclerView.ItemDecoration{

    private int rowCount;
    private int columnCount;
    private int itemWidth;

    public KeyBoardItemDecoration(int rowCount, int columnCount, int itemWidth) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int curPosition = parent.getChildLayoutPosition(view);
        int totalWidth = parent.getWidth();
        // Leftover width is split into columnCount+1 equal gaps; e.g. width 1000, itemWidth 200
        // and 4 columns give (1000-800)/5 = 40, with integer division dropping any remainder.
        int itemSpacing = (totalWidth - (itemWidth*columnCount))/(columnCount+1);
        outRect.left = itemSpacing;
        outRect.right = 0;
       //最后一列右边距
       if ( curPosition > (columnCount*rowCount)-rowCount-1){
           outRect.right = itemSpacing;
       }
    }
}
