/*
 * Fixed gender choices, each paired with its lowercase string value.
 */
package com.dalnolor.haby.android.data.networking.model

enum class GenderType(val stringValue: String) {
  MALE("male"),
  FEMALE("female"),
  OTHER("other"),
}
