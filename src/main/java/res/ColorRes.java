package res;

import com.brasavia.pptAssistant.R;

public final class ColorRes {
    public static final int myMainColor = R.color.myMainColor;
    public static final int text_black_3 = R.color.text_black_3;
    public static final int text_black_6 = R.color.text_black_6;
    public static final int text_gray = R.color.text_gray;
    public static final int text_white = R.color.text_white;
    public static final int transparent = R.color.transparent;
}
