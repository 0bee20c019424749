/*
 * Lets a fragment's setPlacements method act as a ListFilterCallback. It compares equal to other
 * callbacks built on the same method reference.
 */
package app.ads

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps a reference to [PlacementsListFragment.setPlacements] as a [ListFilterCallback].
 */
class ListFilterCallbackAdapter(
    val target: PlacementsListFragment
) : ListFilterCallback, FunctionAdapter {
    override fun setPlacements(result: List<TestSuitePlacement>) {
        target.setPlacements(result)
    }

    /**
     * Equality and hashCode both go through getFunctionDelegate, so two adapters wrapping the same
     * fragment match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ListFilterCallback && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(1, target, PlacementsListFragment::class.java, "setPlacements", "setPlacements(Ljava/util/List;)V", 0)

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
