/*
 * Holds a result bar's display state: visibility, enabled flag, label string resource, an optional
 * success outcome and a scroll-down request.
 */
package com.dalnolor.haby.android.presentation.custom

import androidx.annotation.StringRes

data class MechanicResultBarConfig(
        val isVisible: Boolean,
        val isEnabled: Boolean,
        @StringRes val label: Int,
        val isSuccess: Boolean?,
        val scrollDown: Boolean
)
