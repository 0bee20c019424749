package app.ads

import android.os.Handler
import com.fyber.offerwall.eg

class MainThreadHandler(
    val handler: Handler
) {
    /**
     * Both executors are built on first access, not at construction.
     */
    val primaryExecutor = lazy(eg.a(this))
    val secondaryExecutor = lazy(eg.b(this))
}
