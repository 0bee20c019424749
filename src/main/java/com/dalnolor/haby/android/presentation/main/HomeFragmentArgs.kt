/*
 * Carries the home screen's navigation argument; fromBundle rebuilds it from a Bundle, reading
 * openProfileTab and using false when the key is missing, matching the constructor default.
 */
package com.dalnolor.haby.android.presentation.main

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
  val openProfileTab: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
      val __openProfileTab: Boolean = when {
        bundle.containsKey("openProfileTab") -> bundle.getBoolean("openProfileTab")
        else -> false
      }
      return HomeFragmentArgs(__openProfileTab)
    }
  }
}
