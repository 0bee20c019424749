/*
 * Holds a captcha round's tiles; the list itself can be replaced.
 */
package com.dalnolor.haby.android.data.mechanics.model

data class CaptchaMechanicEntity(
    var items: List<CaptchaItemEntity>,
)
