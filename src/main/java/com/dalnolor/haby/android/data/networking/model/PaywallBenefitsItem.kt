/*
 * A title plus separate light and dark image strings; both image strings are mutable.
 */
package com.dalnolor.haby.android.data.networking.model

data class PaywallBenefitsItem  (
    val title: String,
    var imageLight: String,
    var imageDark: String,
)
