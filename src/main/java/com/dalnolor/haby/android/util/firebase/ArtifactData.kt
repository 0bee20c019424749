/*
 * Carries one string value, read from a link query parameter, as a FirebaseEvent payload.
 */
package com.dalnolor.haby.android.util.firebase

class ArtifactData(val hash: String) : FirebaseEvent()
