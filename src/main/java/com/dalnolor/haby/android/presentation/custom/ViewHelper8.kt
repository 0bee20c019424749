/*
 * Forwards a placement name and dismiss callback to ViewHelper's ads manager. When adsManager is
 * null, nothing happens and onDismiss is not called.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelper8(viewHelper: ViewHelper) : (String, () -> Unit) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(place: String, onDismiss: () -> Unit) {
        viewHelper.adsManager?.showAdAtPlace(
            place = place,
            onDismiss = onDismiss,
        )
    }
}
