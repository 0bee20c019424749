/*
 * Holds a context plus a lazy value built from this holder on first access.
 */
package app.ads

import android.content.Context
import com.fyber.offerwall.LazyContextHolderInitializer

class LazyContextHolder(
    val context: Context
) {
    val lazyHolder = lazy(LazyContextHolderInitializer(this))
}
