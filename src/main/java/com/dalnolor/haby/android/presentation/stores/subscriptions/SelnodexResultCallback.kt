/*
 * Handles the asynchronous result of a Selnodex call for a SubscriptionsPopup, with `type`
 * choosing how: 0 treats it as a paywall fetch and any other value as a profile result from
 * restoring purchases. On paywall success it stores the paywall, parses its remote config JSON
 * with Gson, adjusts the popup's layout by paywall name, publishes the config, and requests the
 * paywall's products through `g_2`. On the profile path it reads the "premium" access level,
 * updates pro status, and tracks the restore result. In both profile outcomes it then hides the
 * blocking layer and loading indicator that the restore click showed.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.view.View
import android.widget.TextView
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.applovin.impl.mediation.debugger.ui.adapters.g_2
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.util.PurchasingManager.PaywallType
import androidx.core.content.res.ResourcesCompat as TypefaceLoader
import com.dalnolor.haby.android.data.networking.model.StatisticsSchema
import io.grpc.internal.l_2
import helpers.showToast as makeToast

/**
 * The popup supplies the binding, view models and dismissal used below, and `type` picks which
 * result shape `onResult` expects.
 */
class SelnodexResultCallback(val popup: SubscriptionsPopup, val type: Int) : ResultCallback<Any> {

    /**
     * Runs inside `with(popup)`, so `binding`, `viewModel`, `requireActivity()` and
     * `dismissAllowingStateLoss()` all resolve on the popup.
     */
    override fun onResult(result: Any) {
        with(popup) {
            when (type) {
                0 -> {
                    // Type 0 treats the result as a paywall result. The generic argument is not
                    // checked at runtime.
                    result as SelnodexResult<SelnodexPaywall>
                    when (result) {
                        is SelnodexResult.Success<SelnodexPaywall> -> {
                            val paywall = result.value
                            l_2.b("PAYWALL $paywall", "SELNODEX")
                            l_2.b("PAYWALL CONFIG ${paywall.remoteConfigString}", "SELNODEX")

                            // The paywall is stored before its config is parsed, so the events
                            // tracked later in this file and in SubscriptionsPopupClickListener
                            // can read its name even if parsing fails.
                            viewModel.userDataStorage.paywall = paywall

                            // When the paywall has no remote config string, nothing else happens:
                            // the layout is not adjusted, no products are requested and the popup
                            // stays open.
                            paywall.remoteConfigString?.let {
                                try {
                                    // Malformed JSON makes Gson throw, and that lands in the catch
                                    // below together with any failure from the UI updates.
                                    val remoteConfig = Gson().fromJson(it, PaywallRemoteConfig::class.java)
                                    // The layout variant is chosen by comparing the paywall's name
                                    // with the PaywallType string values.
                                    when (paywall.name) {
                                        PaywallType.HEADWAY.stringValue -> {
                                            binding.frameLayout.visibility = View.VISIBLE
                                            binding.textRemind.visibility = View.GONE
                                            initTextDescription(remoteConfig.benefitsConfig)
                                        }
                                        PaywallType.IMPULSE.stringValue -> {
                                            binding.frameLayout.visibility = View.VISIBLE
                                            binding.textRemind.visibility = View.GONE
                                            (binding.itemFour as TextView).typeface = TypefaceLoader.getFont(requireContext(), 2131296269)
                                            (binding.itemOne as TextView).text = remoteConfig.subtitle
                                        }
                                        else -> {
                                            // For other paywalls, an ongoing purchase hides the
                                            // frame while keeping its space (INVISIBLE rather than
                                            // GONE) and shows `textRemind`, which dismisses the
                                            // popup when tapped.
                                            binding.frameLayout.visibility = if (purchaseInProgress) View.INVISIBLE else View.VISIBLE
                                            binding.textRemind.visibility = if (purchaseInProgress) View.VISIBLE else View.GONE
                                            binding.textRemind.setOnClickListener(SubscriptionsPopupClickListener(this, 1))
                                            initTextDescription(remoteConfig.benefitsConfig)
                                        }
                                    }
                                    // `postValue` hands the config to LiveData observers on the
                                    // main thread, so this call does not depend on the calling
                                    // thread.
                                    viewModel.userDataStorage.remoteConfig.postValue(remoteConfig)
                                    val products = ArrayList<SelnodexPaywallProduct>()
                                    // A new empty product list is passed into `g_2` together with
                                    // the config, the popup and the paywall.
                                    Selnodex.getPaywallProducts(paywall, g_2(remoteConfig, this, products, paywall, 7))
                                } catch (e: Exception) {
                                    // Any exception is reported as an ERROR event carrying its
                                    // string form, shown in a toast, and the popup is then closed.
                                    viewModel.trackEvent(
                                        EventTrackRequestBody(
                                            eventPayload = EventPayload(errorDescription = e.toString()),
                                            eventName = EventName.ERROR.stringValue,
                                        )
                                    )
                                    requireActivity().makeToast(e.toString())
                                    dismissAllowingStateLoss()
                                }
                            }

                        }
                        is SelnodexResult.Error -> {
                            val selnodexError = result.error
                            // `toString()` on a null message gives "null", so a toast is still
                            // shown before dismissal.
                            requireActivity().makeToast(selnodexError.message.toString())
                            dismissAllowingStateLoss()
                        }
                    }
                }
                else -> {
                    // Every non-zero type treats the result as a profile result.
                    result as SelnodexResult<SelnodexProfile>
                    when (result) {
                        is SelnodexResult.Success<SelnodexProfile> -> {
                            val profile = result.value
                            // If the profile has no "premium" entry, nothing is updated or
                            // tracked, but the loading views below are still hidden.
                            val plusAccessLevel = profile.accessLevels["premium"]
                            if (plusAccessLevel != null) {
                                viewModel.setProStatus(plusAccessLevel)
                                l_2.b("restorePurchases $plusAccessLevel", "SELNODEX")

                                if (plusAccessLevel.isActive) {
                                    // Only an active level triggers the congratulations handler.
                                    // Its int arguments are passed through unchanged, it receives
                                    // dismissal as its completion action, and it is skipped if no
                                    // handler is set.
                                    mainViewModel.onShowOnboardingCongratulations?.invoke(2132018054, 2132018250, 0) { dismissAllowingStateLoss() }
                                }

                                // The restore result is tracked whether or not the level is
                                // active. An inactive level reports the literal string "null" as
                                // product id.
                                viewModel.trackEvent(
                                    EventTrackRequestBody(
                                        eventPayload = EventPayload(
                                            paywall = viewModel.userDataStorage.paywall?.name,
                                            numLessonsCompleted = (viewModel.userDataStorage.statistics.value as StatisticsSchema?)?.lessonsCompleted?.value,
                                            productId = if (plusAccessLevel.isActive) plusAccessLevel.vendorProductId else "null"
                                        ),
                                        eventName = EventName.RESTORE_PURCHASES_RESULT.stringValue
                                    )
                                )
                            }
                        }
                        is SelnodexResult.Error -> {
                            val selnodexError = result.error
                            // Unlike the paywall error path, a restore error leaves the popup
                            // open.
                            requireActivity().makeToast(selnodexError.message.toString())
                        }
                    }

                    // These two views were shown by the restore click in
                    // SubscriptionsPopupClickListener, and they are hidden here after both success
                    // and error.
                    binding.layoutDisableLayer.visibility = View.GONE
                    binding.loadingIndicatorProfile.visibility = View.GONE
                }
            }
        }
    }
}
