/*
 * A waterfall entry with only network info and a fixed cpm. Its status starts at 1, and it never
 * allows a request.
 */
package com.velvovik.internal.mediation

import com.velvovik.mediation.BaseAdAgent

class PlaceholderUnit(
    info: NetworkUnitInfo,
    override val cpm: Double
) : BaseAdAgent("", info) {

    init {
        statusCode = 1
    }

    override val isRequestAllowed: Boolean
        get() = false

}
