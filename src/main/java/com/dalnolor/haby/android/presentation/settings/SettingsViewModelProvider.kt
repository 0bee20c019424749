/*
 * Supplies an AuthViewModel on each call by passing the stored ViewModelStoreOwner, the
 * AuthViewModel class and null to getViewModel.
 */
package com.dalnolor.haby.android.presentation.settings

import androidx.lifecycle.ViewModelStoreOwner as z_2
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import d4.k_2.m as getViewModel

class SettingsViewModelProvider(private val owner: z_2): () -> AuthViewModel {

    override fun invoke(): AuthViewModel {
        return getViewModel(owner, clazz = AuthViewModel::class, null)
    }
}
