package app.ads

import android.os.Handler
import app.ads.EventRouter as PlacementsListener
import tasks.InMobiShowTask
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.sdk.placements.IPlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Holds the placements known to the test suite and runs work once they have been received.
 */
class PlacementsManager {
    val adapterPool: AdapterPool
    val mainHandler: Handler
    val executor: ScheduledThreadPoolExecutor
    var cachedPlacements: List<*>
    val initFuture: SettableFuture<Any>
    var placements: List<TestSuitePlacement>

    init {
        val dependencies = e_2.a
        val placementsHandler: IPlacementsHandler = dependencies.n()
        adapterPool = dependencies.a()
        mainHandler = EventBus.eventBusMainThread
        executor = dependencies.k()
        cachedPlacements = emptyList<Any>()
        initFuture = SettableFuture.create()
        placements = emptyList()
        // Placements are delivered through this listener on the executor; until then placements is
        // empty and findPlacement returns null.
        placementsHandler.addPlacementsListener(executor, PlacementsListener(this, 2))
    }

    /**
     * Gets the placement with the given name.
     *
     * @param id the name of the placement.
     * @return the placement, or null if there is none.
     */
    fun findPlacement(id: String?): TestSuitePlacement? {
        // A null name gives null; if names repeat, the first match wins.
        if (id == null) {
            return null
        }
        return placements.firstOrNull { it.name == id }
    }

    /**
     * Runs the pending task right away if initialization is done, otherwise once it completes.
     */
    fun runAfterInit() {
        val task = InMobiShowTask(this, 14)
        // When init is already done the task runs on the calling thread; otherwise it runs on the
        // executor once the future completes.
        if (initFuture.isDone) {
            task.run()
        } else {
            initFuture.addListener(task, executor)
        }
    }

    companion object {
        /**
         * Built lazily on the first getInstance call, which is when the placements listener gets
         * registered.
         */
        @get:JvmName("lazyInstance")
        private val instance: PlacementsManager by lazy { PlacementsManager() }

        /** The manager whose placements the test suite's lists show. */
        @JvmStatic
        val holder: PlacementsManager
            get() = getInstance()

        /**
         * Get the singleton instance of Placements Manager.
         *
         * @return the singleton.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): PlacementsManager = instance
    }
}
