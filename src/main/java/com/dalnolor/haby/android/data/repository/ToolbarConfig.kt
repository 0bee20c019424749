/*
 * Holds toolbar settings; with no arguments it gives an empty-titled, visible, DEFAULT-mode
 * toolbar with no NavController and the settings option hidden.
 */
package com.dalnolor.haby.android.data.repository

import androidx.navigation.NavController
import com.dalnolor.haby.android.presentation.custom.CustomToolbar

data class ToolbarConfig(
    val title: String = "",
    val navController: NavController? = null,
    val isVisible: Boolean = true,
    val mode: CustomToolbar.ModeTypes = CustomToolbar.ModeTypes.DEFAULT,
    val showSettings: Boolean = false,
)
