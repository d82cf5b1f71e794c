package res;

import com.brasavia.pptAssistant.R;

public final class Colors {
    public static final int myMainColor = R.color.myMainColor;
}
