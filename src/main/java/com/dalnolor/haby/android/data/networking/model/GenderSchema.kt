/*
 * Carries one gender value as a free String, not a GenderType.
 */
package com.dalnolor.haby.android.data.networking.model

data class GenderSchema(
  val gender: String,
)
