// Stands in for YImagePicker's size utility (obfuscated q9.g_2): a() turns dp into pixels.
package q9;

import android.content.Context;

public class g_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
