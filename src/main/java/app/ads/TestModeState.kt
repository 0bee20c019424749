package app.ads

import android.os.Handler
import app.ads.AdapterPlacementManager as PlacementsLoader
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable

/**
 * A network's test mode as its adapter reports it (event 8: its name and whether it is on).
 * A switch asked for is pending until the adapter reports again.
 */
class TestModeState(val loader: PlacementsLoader, initStatus: NetworkInitStatus?) : Observable() {
    var label: String = initStatus?.displayName ?: ""
    var enabled = false
    var pending = false

    val eventReceiver = Handler.Callback { message ->
        update(message.obj as Pair<*, *>?)
        true
    }

    init {
        update(loader.testModeInfo)
        EventBus.registerReceiver(8, eventReceiver)
    }

    private fun update(info: Pair<*, *>?) {
        if (info != null) {
            label = info.first as String
            enabled = info.second as Boolean
        }
        pending = false
        setChanged()
        notifyObservers()
    }

    /** Marks a change as pending and asks the loader for the adapter's test mode. */
    fun request() {
        pending = true
        setChanged()
        notifyObservers()
        loader.sendTestModeUpdate()
    }
}
