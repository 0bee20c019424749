package com.google.android.play.core.appupdate

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.dalnolor.haby.android.presentation.custom.StateViewModel

/**
 * The app's screen helpers (not Play's): observing with the view's lifecycle and navigating from a fragment; and the
 * ad SDKs' helpers: a0 opens the first SDK's preferences file, Z saves its enabled ad formats, e makes the display a
 * cached ad reports its show to, f names the device's connection.
 */
object p_2 {
    @JvmStatic
    fun a0(context: Context): SharedPreferences = context.getSharedPreferences("com.velvovik.ads", Context.MODE_PRIVATE)

    @JvmStatic
    fun Z(prefs: SharedPreferences, adTypes: Int) {
        prefs.edit().putInt("using_ad_formats", adTypes).apply()
    }

    /** The display a cached ad of the second SDK reports its show to. */
    @JvmStatic
    fun e(): AdDisplay = AdDisplay.newBuilder().build()

    /** The device's connection as the second SDK's events name it: "wifi", "cellular", "ethernet", "other" or "none". */
    @JvmStatic
    fun f(context: Context): String {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /** Observes while the fragment's view exists. */
    @JvmStatic
    fun <T> A(fragment: Fragment, liveData: LiveData<T>, observer: (T) -> Unit) =
        liveData.observe(fragment.viewLifecycleOwner, Observer { observer(it) })

    /** Observes the view model's state changes and its errors. */
    @JvmStatic
    fun B(fragment: Fragment, viewModel: BaseViewModel, onState: () -> Any?, onError: (Exception) -> Unit) {
        D(fragment, viewModel, onState)
        C(fragment, viewModel, onError)
    }

    /** Observes the errors of the view model's requests. */
    @JvmStatic
    fun C(fragment: Fragment, viewModel: BaseViewModel, onError: (Exception) -> Unit) =
        A(fragment, viewModel.errorEvents) { onError(it) }

    /** Runs onState on each change of the view model's state. */
    @JvmStatic
    fun D(fragment: Fragment, viewModel: StateViewModel, onState: () -> Any?) =
        A(fragment, viewModel.session) { onState() }

    /** Navigates from the fragment's destination; false when that destination has no such action. */
    @JvmStatic
    fun z(fragment: Fragment, directions: NavDirections): Boolean = try {
        fragment.findNavController().navigate(directions)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

/** p_2.A, observing from the fragment it is called in. */
fun <T> Fragment.A(liveData: LiveData<T>, observer: (T) -> Unit) = p_2.A(this, liveData, observer)

/** p_2.z, navigating from the fragment it is called in. */
fun Fragment.z(directions: NavDirections): Boolean = p_2.z(this, directions)

/** p_2.z under the name the home pieces call it by. */
fun Fragment.navigate(directions: NavDirections): Boolean = p_2.z(this, directions)

/** p_2.A under the name the home pieces call it by. */
fun <T> Fragment.observe(liveData: LiveData<T>, observer: (T) -> Unit) = p_2.A(this, liveData, observer)
