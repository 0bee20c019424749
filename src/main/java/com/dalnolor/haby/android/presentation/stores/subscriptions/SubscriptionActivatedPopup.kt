/*
 * Shows a full-screen dialog that confirms an activated subscription. When its view is created, it
 * reads the stored access level and user role and picks one of five UI states. showState then
 * fills the description and info texts for that state, puts the expiry date inside the info text
 * in a distinct typeface, and wires the close and continue buttons. An active lifetime plan or a
 * pro role shows the lifetime state; with no access level and no pro role, the dialog dismisses
 * itself. show commits its add transaction allowing state loss.
 */
package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.UserRoles
import com.dalnolor.haby.android.presentation.extension.applyTypefaceSpans
import com.dalnolor.haby.android.presentation.extension.setBoldTags
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import databinding.DialogVerify
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionActivatedPopup : DialogFragment() {
    /**
     * Resolved lazily through Koin on first access; it supplies the user data storage and the
     * formatted expiry date.
     */
    private val viewModel by viewModel<SubscriptionViewModel>()

    /**
     * The five layouts showState can render; onViewCreated chooses one from the access level and
     * the user role.
     */
    enum class UIStates {
        FREE_TRIAL, FREE_TRIAL_CANCELED, LIFETIME, AUTO_RENEWAL, CANCELED
    }

    /**
     * onViewCreated compares FREE_TRIAL's stringValue with activeIntroductoryOfferType to tell a
     * trial period from a paid one.
     */
    enum class SubscriptionPaymentStates(val stringValue: String) {
        PAY_UP_FRONT("pay_up_front"),
        PAY_AS_YOU_GO("pay_as_you_go"),
        FREE_TRIAL("free_trial")
    }

    /**
     * Assigned in onCreateView; showState reads it, so showState must not run before the view
     * exists.
     */
    private lateinit var binding: DialogVerify

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so the full-screen theme is
        // applied here rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is bound with DialogVerify, and the binding's root is returned as
        // the fragment's view.
        val view = inflater.inflate(R.layout.dialog_activated_subscription, container, false)
        binding = DialogVerify.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog window exists by this point; the animation style, the match-parent size and
        // the fullscreen flag together make the dialog cover the whole screen.
        dialog?.window?.attributes?.let {
            it.windowAnimations = R.style.DialogAnimation
        }
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // A null value passes this nullable cast and falls through to the run branch below.
        val state = viewModel.userDataStorage.accessLevel.value as SelnodexProfile.AccessLevel?
        state?.also {
            // Example decision: an active lifetime plan gives LIFETIME; otherwise a pro role gives
            // LIFETIME; otherwise a free_trial offer gives FREE_TRIAL if willRenew is true and
            // FREE_TRIAL_CANCELED if it is false; any other offer type gives AUTO_RENEWAL or
            // CANCELED by the same willRenew test.
            if (it.isActive && it.isLifetime) {
                showState(UIStates.LIFETIME, it)
            } else {
                // Users with a pro role are shown as lifetime regardless of the access level
                if (viewModel.userDataStorage.userRole == UserRoles.PRO || viewModel.userDataStorage.userRole == UserRoles.INTERNAL_PRO || viewModel.userDataStorage.userRole == UserRoles.INTERNAL_PRO_BETA || viewModel.userDataStorage.userRole == UserRoles.PRO_TRIAL) {
                    showState(UIStates.LIFETIME, it)
                } else {
                    if (it.activeIntroductoryOfferType == SubscriptionPaymentStates.FREE_TRIAL.stringValue) {
                        if (it.willRenew) {
                            showState(UIStates.FREE_TRIAL, it)
                        } else {
                            showState(UIStates.FREE_TRIAL_CANCELED, it)
                        }
                    } else {
                        if (it.willRenew) {
                            showState(UIStates.AUTO_RENEWAL, it)
                        } else {
                            showState(UIStates.CANCELED, it)
                        }
                    }
                }
            }
        } ?: run {
            // Without an access level, only the four pro roles see LIFETIME, with no plan; every
            // other user has the dialog dismissed at once.
            if (viewModel.userDataStorage.userRole == UserRoles.PRO || viewModel.userDataStorage.userRole == UserRoles.INTERNAL_PRO || viewModel.userDataStorage.userRole == UserRoles.INTERNAL_PRO_BETA || viewModel.userDataStorage.userRole == UserRoles.PRO_TRIAL) {
                showState(UIStates.LIFETIME, null)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Reveals the content, hides the loader and sets the description for the state. Each timed
     * state formats a string resource with the expiry date, sets the date's span and shows the
     * info text only when the date is non-null. Exceptions in these steps are swallowed, so the
     * info text keeps its earlier visibility.
     */
    fun showState(state: UIStates, plan: SelnodexProfile.AccessLevel?) {
        binding.layoutContainer.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE
        when (state) {
            UIStates.FREE_TRIAL -> {
                binding.textFreeTrailMessage.setBoldTags(resources.getString(R.string.sub_activated_freetrial_description))
                try {
                    viewModel.getFormattedExpiryDate()?.also { formattedExpiryDate ->
                        viewModel.userDataStorage.paywall?.also {
                            // Paywall products arrive through a callback, so the trial text is
                            // filled in only if the request succeeds and a product matches the
                            // plan's vendorProductId; otherwise it never appears.
                            Selnodex.getPaywallProducts(it) { paywallsResult: SelnodexResult<List<SelnodexPaywallProduct>> ->
                                if (paywallsResult is SelnodexResult.Success) {
                                    // With a null plan, the lambda returns false for every item,
                                    // so product stays null and no trial text is shown.
                                    val product =
                                        paywallsResult.value.firstOrNull { item ->
                                            item.vendorProductId == (plan
                                                ?: return@firstOrNull false).vendorProductId
                                        }
                                    product?.let {
                                        // The trial length comes from the first introductory offer
                                        // phase; its numberOfUnits is passed to the format call
                                        // after the expiry date.
                                        val trailPeriod =
                                            it.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.subscriptionPeriod
                                        trailPeriod?.also { free_trial_period ->
                                            val formatted =
                                                resources.getString(R.string.restore_success_popup_free_trial_body)
                                                    .format(
                                                        formattedExpiryDate,
                                                        free_trial_period.numberOfUnits
                                                    )
                                            // Bounds of the date inside the formatted text; for
                                            // example, a 10-character date found at index 25 gives
                                            // the pair (25, 35).
                                            val startIndex = formatted.indexOf(formattedExpiryDate)
                                            val endIndex = startIndex + formattedExpiryDate.length
                                            binding.textInfoMessage.applyTypefaceSpans(
                                                text = formatted,
                                                indexes = listOf(Pair(startIndex, endIndex)),
                                            )
                                            binding.textInfoMessage.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            UIStates.FREE_TRIAL_CANCELED -> {
                binding.textFreeTrailMessage.setBoldTags(resources.getString(R.string.sub_activated_freetrial_description))
                try {
                    viewModel.getFormattedExpiryDate()?.also { formattedExpiryDate ->
                        val formatted = resources.getString(R.string.sub_freetrial_without_renewal_info).format(formattedExpiryDate)
                        val startIndex = formatted.indexOf(formattedExpiryDate)
                        val endIndex = startIndex + formattedExpiryDate.length
                        binding.textInfoMessage.applyTypefaceSpans(
                            text = formatted,
                            indexes = listOf(Pair(startIndex, endIndex)),
                        )
                        binding.textInfoMessage.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }
            // Lifetime access has no expiry, so no info text is set and the continue button is
            // hidden, leaving close as the only action.
            UIStates.LIFETIME -> {
                binding.textFreeTrailMessage.setBoldTags(resources.getString(R.string.sub_activated_lifetime_description))
                binding.buttonContinue.visibility = View.GONE
            }
            UIStates.AUTO_RENEWAL -> {
                binding.textFreeTrailMessage.setBoldTags(resources.getString(R.string.sub_activated_description))
                try {
                    // The renewal text is built from the expiry date, with the same date span as
                    // the other timed states.
                    viewModel.getFormattedExpiryDate()?.also { formattedExpiryDate ->
                        val formatted =
                            resources.getString(R.string.sub_info)
                                .format(formattedExpiryDate)
                        val startIndex = formatted.indexOf(formattedExpiryDate)
                        val endIndex = startIndex + formattedExpiryDate.length
                        binding.textInfoMessage.applyTypefaceSpans(
                            text = formatted,
                            indexes = listOf(Pair(startIndex, endIndex)),
                        )
                        binding.textInfoMessage.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }
            UIStates.CANCELED -> {
                binding.textFreeTrailMessage.setBoldTags(resources.getString(R.string.sub_activated_description))
                try {
                    // The no-renewal text uses the same expiry-date span, so the user sees when
                    // access ends.
                    viewModel.getFormattedExpiryDate()?.also { formattedExpiryDate ->
                        val formatted =
                            resources.getString(R.string.sub_without_renewal_info)
                                .format(formattedExpiryDate)
                        val startIndex = formatted.indexOf(formattedExpiryDate)
                        val endIndex = startIndex + formattedExpiryDate.length
                        binding.textInfoMessage.applyTypefaceSpans(
                            text = formatted,
                            indexes = listOf(Pair(startIndex, endIndex)),
                        )
                        binding.textInfoMessage.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Both listeners are attached for every state: close (mode 0) only dismisses, and continue
        // (mode 1) opens the subscription page and then dismisses.
        binding.buttonClose.setOnClickListenerSafe(ActivatedPopupClickListener(this, 0))
        binding.buttonContinue.setOnClickListenerSafe(ActivatedPopupClickListener(this, 1))
    }

    /**
     * Adds the fragment through a transaction committed with commitAllowingStateLoss, so showing
     * it after the host has saved its state does not throw the IllegalStateException that a plain
     * commit would.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
