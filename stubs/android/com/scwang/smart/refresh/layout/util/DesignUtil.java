// Stand-in for the refresh kernel's DesignUtil, which the build drops from the kernel's jar: it
// needs Material's AppBarLayout, which is not on the class path. The app puts no refresh layout in
// a CoordinatorLayout, so there is nothing to hook.
package com.scwang.smart.refresh.layout.util;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public class DesignUtil {
    public static void checkCoordinatorLayout(View content, RefreshKernel kernel, CoordinatorLayoutListener listener) {
    }
}
