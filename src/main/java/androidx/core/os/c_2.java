package androidx.core.os;

import android.os.Build;

/**
 * BuildCompat.isAtLeastT() of core 1.9 (the core here is 1.6.0), under the name the code calls it by.
 */
public final class c_2 {
    public static boolean c() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
