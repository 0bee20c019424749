/*
 * Holds one container in data whose kind comes from the constructor: a ConcurrentHashMap of
 * mediation agents, a HashSet of listeners, a pool of Poolable entries in an ArrayDeque, or a map
 * or pager passed in. Each group of methods casts data to the container it expects, so an instance
 * may only use the methods that match how it was built, and any other call fails on the cast.
 * Agent callbacks register, drop and notify agents. Response callbacks use the subclass hooks to
 * decide an outcome, then notify every listener. Pool methods hand out and take back entries and
 * call createEntry when the pool is empty.
 */
package app.helpers

import androidx.viewpager2.widget.ViewPager2
import app.ads.MapHolder
import app.ads.SuccessListener
import app.animation.AnimatedValue
import app.loading.DelegatingHandler
import app.loading.FactoryRegistry
import app.loading.HandlerFactory
import app.loading.HandlerSource
import app.loading.LoadHandler
import app.mediation.AgentErrors
import app.util.Util
import app.values.ValueFrame
import com.velvovik.mediation.MediationAgent
import com.fyber.fairbid.http.responses.ResponseHandler
import com.ironsource.mediationsdk.logger.IronSourceError
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap

/**
 * In the code here, mode is read only by toString.
 */
abstract class PooledHolder(val data: Any?, var mode: Int) : AnimatedValue, HandlerFactory, MapHolder, ResponseHandler {

    /**
     * Called by obtainPooledEntry only when the pool holds nothing.
     */
    abstract fun createEntry(): Poolable
    abstract fun matchesDefault(): Boolean
    /**
     * Decides in onSuccess whether listeners get onSuccess or onFailure.
     */
    abstract fun isSuccessful(i: Int, o: Any?): Boolean
    /**
     * Runs before any listener is told of an error in onError.
     */
    abstract fun onFailure(i: Int, o: Any?, s: String?)

    constructor(map: Map<*, *>) : this(map, 8)

    /**
     * Mode 7 gives the agent map, 9 the listener set, and any other value a pool sized 20, which
     * matches the cap in releaseEntry. The mode itself is stored unchanged.
     */
    constructor(mode: Int) : this(
        when (mode) {
            7 -> ConcurrentHashMap<Any, Any>()
            9 -> HashSet<Any>()
            // Reading the field makes sure the utility class is initialised.
            else -> { val sbArr = Util.CHARS; ArrayDeque<Any>(20) }
        },
        mode
    )

    constructor(pager: ViewPager2) : this(pager, 3)

    /**
     * The first agent under a placement id wins. A later one is told it failed, gets false, and
     * the stored agent is kept.
     */
    fun addAgent(agent: MediationAgent): Boolean {
        val agents = data as ConcurrentHashMap<Any, Any>

        if (agents.containsKey(agent.placementId)) {
            agent.onAdFailedToLoad(
                "The instance ID is already used",
                0,
                5
            )
            return false
        }
        agents[agent.placementId] = agent
        return true
    }

    /**
     * The two-argument remove deletes only when the id maps to an equal agent, so a different
     * agent under the same id stays.
     */
    fun removeAgent(agent: MediationAgent) = (data as ConcurrentHashMap<Any, Any>)
        .remove(agent.placementId, agent)

    /**
     * The agent is removed before the error is reported, so a second failure for the same id finds
     * nothing and is ignored.
     */
    fun onAgentLoadFailed(instanceId: String, error: IronSourceError?) {
        val removedAgent = (data as ConcurrentHashMap<Any, Any>)
            .remove(instanceId) as MediationAgent?

        if (removedAgent != null) AgentErrors.onLoadFailed(removedAgent, error)
    }

    fun onAgentShowFailed(instanceId: String, error: IronSourceError?) {
        val agent = (data as ConcurrentHashMap<Any, Any>)
            .remove(instanceId) as MediationAgent? ?: return

        // A null error still reaches the agent, with a fixed message.
        val message = error?.errorMessage ?: "Empty error"
        agent.showFailed(message)
    }

    /**
     * poll returns null on an empty queue, which triggers createEntry.
     */
    final fun obtainPooledEntry(): Poolable = (data as Queue<Any>)
        .poll() as Poolable? ?: createEntry()

    final fun releaseEntry(entry: Poolable) {
        val queue = data as Queue<Any>
        // Entries returned once the pool holds 20 are dropped.
        if (queue.size < 20) queue.offer(entry)
    }

    /**
     * The banner, interstitial and rewarded load failures all share onAgentLoadFailed, and the
     * show failures share onAgentShowFailed.
     */
    open fun onBannerAdLoadFailed(instanceId: String, error: IronSourceError?) =
        onAgentLoadFailed(instanceId, error)

    open fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError?) =
        onAgentLoadFailed(instanceId, error)

    open fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError?) =
        onAgentLoadFailed(instanceId, error)

    open fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError?) =
        onAgentShowFailed(instanceId, error)

    open fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError?) =
        onAgentShowFailed(instanceId, error)

    fun matchesAt(input: CharSequence?, offset: Int): Boolean {
        // offset equal to the length is accepted, so "abc" at 3 passes and at 4 throws. A null
        // table falls back to matchesDefault.
        if (input == null || offset < 0 || input.length - offset < 0) throw IllegalArgumentException()
        val table = data as SequenceChecker?
        // 0 means a match, 1 a mismatch; anything else falls back to the default.
        return when (table?.check(input, offset) ?: return matchesDefault()) {
            0 -> true
            1 -> false
            else -> matchesDefault()
        }
    }

    /**
     * The subclass hook runs first. Listeners follow in HashSet order, which is unspecified.
     */
    final override fun onError(i: Int, headers: Map<*, *>, o: Any?, s: String?) {
        onFailure(i, o, s)
        for (listener in (data as HashSet<Any>))
            (listener as SuccessListener).onFailure()
    }

    final override fun onSuccess(i: Int, headers: Map<*, *>, o: Any?) {
        // A false result notifies listeners of failure without calling the subclass onFailure.
        if (isSuccessful(i, o))
            for (listener in (data as HashSet<Any>))
                (listener as SuccessListener).onSuccess()
        else
            for (listener in (data as HashSet<Any>))
                (listener as SuccessListener).onFailure()
    }

    final override fun isSettled(): Boolean {
        val values = data as List<*>
        // Empty counts as settled, one value delegates to it, and two or more are never settled.
        return if (values.isEmpty()) true
        else values.size == 1 && (values[0] as ValueFrame).isSettled()
    }

    final override fun asMap() = data as Map<*, *>
    final override fun asList() = data as List<*>

    final override fun toString(): String {
        // Values a and b render as "values=[a, b]". An empty list gives an empty string, and other
        // modes use the default Any.toString.
        if (mode == 4) {
            val sb = StringBuilder()
            val values = data as List<*>
            if (values.isNotEmpty()) {
                sb.append("values=")
                sb.append(Arrays.toString(values.toTypedArray()))
            }
            return sb.toString()
        }
        return super.toString()
    }

    /**
     * The response argument is unused, and each call wraps data in a new handler.
     */
    final override fun createHandler(response: FactoryRegistry): LoadHandler = DelegatingHandler(data as HandlerSource, 2)
}
