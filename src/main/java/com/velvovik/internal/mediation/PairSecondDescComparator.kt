/*
 * Orders pairs by their Float second value, largest first.
 */
package com.velvovik.internal.mediation

private object PairSecondDescComparator : Comparator<Pair<*, Float>> {
    override fun compare(o1: Pair<*, Float>, o2: Pair<*, Float>): Int {
        return o2.second.compareTo(o1.second)
    }
}
