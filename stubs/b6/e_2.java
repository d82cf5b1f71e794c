// Stand-in for XPopup's entry (com.lxj.xpopup.XPopup, obfuscated b6.e_2), which no registry serves.
package b6;

import android.content.Context;

import com.lxj.xpopup.XPopup;

public class e_2 {
    public static XPopup.Builder a_2(Context context) {
        return new XPopup.Builder(context);
    }
}
