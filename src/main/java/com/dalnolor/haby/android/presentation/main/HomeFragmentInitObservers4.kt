/*
 * Observer callback that passes a non-null Int to the fragment's showPeerProfile and ignores null.
 */
package com.dalnolor.haby.android.presentation.main

internal class HomeFragmentInitObservers4(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as Int?)?.let {
            fragment.showPeerProfile(it)
        }
    }
}
