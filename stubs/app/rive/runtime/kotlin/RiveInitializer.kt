// Stand-in for the Rive runtime's start-up initializer (app.rive:rive-android, not served here): the real one loads the
// native renderer; no Rive animation is drawn here, so there is nothing to load.
package app.rive.runtime.kotlin

import android.content.Context
import androidx.startup.Initializer

class RiveInitializer : Initializer<Unit> {
    override fun create(context: Context) = Unit

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
