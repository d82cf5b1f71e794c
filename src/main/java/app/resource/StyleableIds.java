/*
 * Re-exposes styleable arrays and indexes: an int[] field goes to obtainStyledAttributes and the
 * matching int indexes the returned TypedArray.
 */
package app.resource;

import com.brasavia.pptAssistant.R;

public final class StyleableIds {
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_max_recycler_height = R.styleable.MaxHeightRecyclerView_max_recycler_height;
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    public static final int MaxHeightScrollView_max_height = R.styleable.MaxHeightScrollView_max_height;
    /**
     * Each index is valid only with its own array, so NoDataTipView_tipImage must be read from a
     * TypedArray obtained with NoDataTipView.
     */
    public static final int[] NoDataTipView = R.styleable.NoDataTipView;
    public static final int NoDataTipView_tipImage = R.styleable.NoDataTipView_tipImage;
    public static final int NoDataTipView_tipString = R.styleable.NoDataTipView_tipString;
}
