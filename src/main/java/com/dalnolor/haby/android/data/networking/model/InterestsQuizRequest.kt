/*
 * Four mutable Boolean flags, so each answer can change after construction.
 */
package com.dalnolor.haby.android.data.networking.model

data class InterestsQuizRequest(
  var agree: Boolean,
  var nature: Boolean,
  var history: Boolean,
  var sports: Boolean,
)
