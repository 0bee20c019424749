/*
 * Wraps an avatar entry with two mutable selection flags for adapters.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema

data class ColorOptionsItem(val avatar: AvatarItemSchema, var currentSelection: Boolean, var isSelected: Boolean)
