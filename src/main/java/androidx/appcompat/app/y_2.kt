package androidx.appcompat.app

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Property delegate that holds its value weakly (kind 19), so a listener or context it points to
 * can still be collected. v reads the value and y replaces it.
 */
class y_2(initial: Any?, val kind: Int) {

    @Suppress("UNCHECKED_CAST")
    private var ref: WeakReference<Any?>? =
        if (initial is WeakReference<*>) initial as WeakReference<Any?> else initial?.let { WeakReference(it) }

    fun v(property: KProperty<*>): Any? = ref?.get()

    fun y(value: Any?, property: KProperty<*>) {
        ref = value?.let { WeakReference(it) }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = v(property) as T

    operator fun <T> setValue(thisRef: Any?, property: KProperty<*>, value: T) = y(value, property)

    // The lesson players' helper: from a context (kind 30) it builds a player (o); around a player (kind 31) it
    // holds it (d), gives it its media (u), pauses it (t) and shows it in a view (p).
    private var context: Context? = null
    private var player: SimpleExoPlayer? = null

    constructor(context: Context) : this(null, 30) {
        this.context = context
    }

    constructor(player: SimpleExoPlayer) : this(null, 31) {
        this.player = player
    }

    fun o(): SimpleExoPlayer = SimpleExoPlayer.Builder(context!!).build()

    val d: SimpleExoPlayer get() = player!!

    fun u(mediaSource: MediaSource) {
        d.setMediaSource(mediaSource)
        d.prepare()
    }

    fun t() = d.pause()

    fun p(view: PlayerView) {
        view.player = d
    }
}
