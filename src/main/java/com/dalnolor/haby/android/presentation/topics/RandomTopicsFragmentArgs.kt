/*
 * Reads the random-topics navigation argument out of a Bundle, with isOnBoarding defaulting to
 * false.
 */
package com.dalnolor.haby.android.presentation.topics

import android.os.Bundle
import androidx.navigation.NavArgs

data class RandomTopicsFragmentArgs(
        val isOnBoarding: Boolean = false
) : NavArgs {

       companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RandomTopicsFragmentArgs {
            bundle.classLoader = RandomTopicsFragmentArgs::class.java.classLoader
            val __isOnBoarding : Boolean
            // An absent key yields false, the same as the constructor default.
            if (bundle.containsKey("isOnBoarding")) {
                __isOnBoarding = bundle.getBoolean("isOnBoarding")
            } else {
                __isOnBoarding = false
            }
            return RandomTopicsFragmentArgs(__isOnBoarding)
        }
    }
}
