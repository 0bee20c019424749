/*
 * Static helpers that build PackageManager flag objects from fixed long values and register
 * back-invoked callbacks on a dispatcher at a fixed priority.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class k_2 {
    public static PackageManager.ApplicationInfoFlags d() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.PackageInfoFlags g() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags i() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static void s(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Priority 1000000 is above the 0 used by t and u, so this callback is offered the back
        // event before those.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /**
     * t and u are identical: both register at priority 0.
     */
    public static void t(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }

    public static void u(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
