/*
 * Holds the navigation argument isEditingProfile. fromBundle sets the bundle's class loader, then
 * reads the value, falling back to false when the key is absent.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChooseAvatarFragmentArgs (
    val isEditingProfile: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseAvatarFragmentArgs {
            bundle.classLoader = ChooseAvatarFragmentArgs::class.java.classLoader
            return ChooseAvatarFragmentArgs(
                if (bundle.containsKey("isEditingProfile"))
                    bundle.getBoolean("isEditingProfile")
                else false
            )
        }
    }

}
