package res;

import com.brasavia.pptAssistant.R;

public final class Drawables {
    public static final int common_item_bg = R.drawable.common_item_bg;
    public static final int common_item_only_bottom_bg = R.drawable.common_item_only_bottom_bg;
    public static final int common_item_only_top_bg = R.drawable.common_item_only_top_bg;
}
