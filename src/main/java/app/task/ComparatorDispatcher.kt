/*
 * Wraps a two-argument function as a Comparator: type 1 calls it and converts its Number result to
 * Int, and any other type passes the function and both operands to static helpers.
 */
package app.task

import com.chartboost.sdk.impl.w2_2
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository

class ComparatorDispatcher(
    val second: Function2<Any?, Any?, Int>,
    val type: Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (type) {
        0 -> {
            w2_2.a.a(second, o1, o2)
        }
        1 -> {
            val normalized = com.velvovik.internal.mediation.f_2.k
            (second.invoke(o1, o2) as Number).toInt()
        }
        else -> {
            AdapterStatusRepository.a(second, o1, o2)
        }
    }
}
