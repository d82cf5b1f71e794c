package res;

import com.brasavia.pptAssistant.R;

public final class Layouts {
    public static final int item_share_school_textbook = R.layout.item_share_school_textbook;
}
