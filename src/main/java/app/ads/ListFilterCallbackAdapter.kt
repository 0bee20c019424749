package app.ads

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps a reference to [PlacementsListFragment.onListFiltered] as a [ListFilterCallback].
 */
class ListFilterCallbackAdapter(
    val target: PlacementsListFragment
) : ListFilterCallback, FunctionAdapter {
    override fun invoke(instances: List<*>) {
        target.onListFiltered(instances)
    }

    /**
     * Equality goes through the function delegate, so adapters for the same target compare equal.
     * hashCode follows the same delegate.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ListFilterCallback && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else false

    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(1, target, PlacementsListFragment::class.java, "onListFiltered", "onListFiltered(Ljava/util/List;)V")

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
