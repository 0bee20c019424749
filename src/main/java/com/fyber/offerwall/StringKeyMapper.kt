/*
 * Function form of q_2.k, which passes each key straight through and returns the result.
 */
package com.fyber.offerwall

import kotlin.text.q_2

object StringKeyMapper : (String) -> Any? {
    override operator fun invoke(key: String) = q_2.k(key)
}
