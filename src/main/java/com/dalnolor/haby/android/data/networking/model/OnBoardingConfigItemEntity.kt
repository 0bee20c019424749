/*
 * Holds title, text and button strings, without Gson key annotations on any of them.
 */
package com.dalnolor.haby.android.data.networking.model

data class OnBoardingConfigItemEntity (
    val title: String,
    val text: String,
    val button: String
)
