package com.fyber.offerwall

/**
 * Why a network adapter did not start; a is the message reported with it.
 */
class m0_2(@JvmField val a: String) {
    override fun toString(): String = a
}
