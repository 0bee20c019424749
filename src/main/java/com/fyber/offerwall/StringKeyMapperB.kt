/*
 * Passes each key to q_2.k and returns whatever that call gives back.
 */
package com.fyber.offerwall

import kotlin.text.q_2

object StringKeyMapperB : (String) -> Any? {
    override operator fun invoke(key: String) = q_2.k(key)
}
