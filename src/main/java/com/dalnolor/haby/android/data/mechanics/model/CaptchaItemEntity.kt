/*
 * One captcha tile; all fields are var, so its state can be updated in place.
 */
package com.dalnolor.haby.android.data.mechanics.model

import com.dalnolor.haby.android.presentation.mechanics.captcha.CaptchaViewModel.CaptchaItemStates

data class CaptchaItemEntity(
    var answerId: Int,
    var state: CaptchaItemStates,
    var imageUrl: String? = null,
    var isCorrect: Boolean
)
