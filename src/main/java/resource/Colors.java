package resource;

import com.brasavia.pptAssistant.R;

public final class Colors {
    public static final int myMainColor = R.color.myMainColor;
    public static final int text_black_3 = R.color.text_black_3;
}
