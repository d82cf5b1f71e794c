package resource;

import com.brasavia.pptAssistant.R;

public final class Drawables {
    public static final int common_list_divider = R.drawable.common_list_divider;
}
