package res;

import com.brasavia.pptAssistant.R;

public final class StyleableIds {
    public static final int[] SquareFrameLayout = R.styleable.SquareFrameLayout;
    public static final int SquareFrameLayout_android_orientation = R.styleable.SquareFrameLayout_android_orientation;
}
