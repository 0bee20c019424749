// Stand-in for InMobi (com.inmobi.monetization:inmobi-ads, not served here): the internal helper that
// runs a weakly held task of the SDK, if it is still alive.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public final class i7_2 {
    private i7_2() {
    }

    public static void a(WeakReference<?> task) {
        run(task);
    }

    public static void b(WeakReference<?> task) {
        run(task);
    }

    private static void run(WeakReference<?> task) {
        Object target = task.get();
        if (target instanceof Runnable) ((Runnable) target).run();
    }
}
