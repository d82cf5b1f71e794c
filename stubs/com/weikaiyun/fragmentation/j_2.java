// Stand-in for an obfuscated keyboard helper of Fragmentation (com.weikaiyun.fragmentation), which no registry serves.
package com.weikaiyun.fragmentation;

import android.view.View;

public class j_2 {
    public static void j(View view) {
        SupportHelper.hideSoftInput(view);
    }

    public static void k(View view) {
        SupportHelper.showSoftInput(view);
    }
}
