package res;

import com.brasavia.pptAssistant.R;

public final class Images {
    public static final int book_pack_down = R.mipmap.book_pack_down;
    public static final int book_pack_up = R.mipmap.book_pack_up;
}
