package res;

import com.brasavia.pptAssistant.R;

public final class DrawableRes {
    public static final int common_item_bg = R.drawable.common_item_bg;
    public static final int common_item_only_bottom_bg = R.drawable.common_item_only_bottom_bg;
    public static final int common_item_only_top_bg = R.drawable.common_item_only_top_bg;
    public static final int common_list_divider = R.drawable.common_list_divider;
    public static final int home_bottom_class = R.drawable.home_bottom_class;
    public static final int home_bottom_teach = R.drawable.home_bottom_teach;
    public static final int home_bottom_user = R.drawable.home_bottom_user;
}
