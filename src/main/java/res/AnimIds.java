package res;

import com.brasavia.pptAssistant.R;

public final class AnimIds {
    public static final int push_left_in = R.anim.push_left_in;
    public static final int push_left_out = R.anim.push_left_out;
    public static final int push_right_in = R.anim.push_right_in;
    public static final int push_right_out = R.anim.push_right_out;
}
