package d4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/** k_2.m for the owner it is called on: its Koin view model of class T. */
inline fun <reified T : ViewModel> ViewModelStoreOwner.ownerViewModel(): T = k_2.m(this, T::class, null)
