package res;

import com.brasavia.pptAssistant.R;

public final class Ids {
    public static final int imv_icon = R.id.imv_icon;
    public static final int imv_next = R.id.imv_next;
    public static final int tv_textbook_title = R.id.tv_textbook_title;
}
