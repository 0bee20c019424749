/*
 * GdprDialogPlatform shows the SDK's own consent bottom sheet and reports the user's choice as a
 * code through reportError. show dismisses any earlier dialog and builds a new one, by reflection
 * first and then directly through ToggleState. It fills the dialog in bindDialog and keeps it in
 * dialog so that reportError can dismiss it. The accept and learn-more views both route to
 * onClick, which disables the tapped view and reports 1 or 2, while a failed build reports 10.
 * status derives the flow state from settings, stored preferences and test mode, checked in a
 * fixed order.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import android.preference.PreferenceManager
import com.dalnolor.haby.android.R
import com.velvovik.internal.services.ServiceLocator
import com.google.android.material.bottomsheet.BottomSheetBehavior

@Suppress("SameParameterValue")
class GdprDialogPlatform : ConsentPlatform(), View.OnClickListener {

    var dialog: Dialog? = null

    /**
     * The first matching branch wins. Debug geography 1 gives 5 before hasStatus is even checked,
     * hasStatus gives 0, a stored IABTCF_VendorConsents key gives 3, and an adult user outside
     * ccpa with test mode off gives 4. Example: hasStatus false, no stored key, user not under
     * age, law "gdpr" and test mode off returns 4. Only when no branch matches does it fall back
     * to the stored consent value.
     */
    override val status: Int
        get() {
            return when {
                ServiceLocator.settings.debugGeography == 1 -> {
                    5
                }
                hasStatus -> 0
                @Suppress("DEPRECATION")
                PreferenceManager.getDefaultSharedPreferences(ServiceLocator.getAppContext())
                    .contains("IABTCF_VendorConsents") -> {
                    3
                }
                !ServiceLocator.settings.isUserUnderAge()
                    && ServiceLocator.settings.privacyLaw != "ccpa"
                    && !ServiceLocator.testMode -> {
                    4
                }
                else -> {
                    ServiceLocator.settings.consent
                }
            }
        }

    override fun reportError(errorCode: Int) {
        // Dismissing first means the sheet is gone before the flow handles the result.
        dialog?.dismiss()
        super.reportError(errorCode)
    }

    override fun show(activity: Activity) {
        // Clears any previous dialog so that repeated show calls never stack two sheets.
        dialog?.dismiss()
        dialog = null
        try {
            val dialog = try {
                ConsentPlatforms.createBottomSheetDialog(activity)
            } catch (e: Throwable) {
                ToggleState(activity)
                    .apply {
                        setCancelable(false)
                        dismissWithAnimation = true
                        setContentView(R.layout.cas_gdpr_consent)
                        if (behavior == null) ensureBehavior()
                        behavior.apply {
                            isDraggable = false
                            setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    }
            }
            bindDialog(dialog, activity)
            dialog.show()
            // The field is set only after show succeeds, so a failed build leaves dialog null.
            this.dialog = dialog
        } catch (t: Throwable) {
            // A failure while building, binding or showing is logged and reported as code 10
            // instead of being thrown.
            Log.e("CAS.AI", "Create GDPR dialog failed: ${t.javaClass.name}", t)
            reportError(10)
        }
    }

    fun bindDialog(dialog: Dialog, context: Context) {
        // The description is HTML that combines the app label with a link to privacyPolicyUrl, or
        // to a built-in address when that URL is null or empty; LinkMovementMethod makes the link
        // tappable.
        dialog.findViewById<TextView?>(R.id.consentDescription)?.apply {
            val pm = context.packageManager
            val appName = pm.getApplicationLabel(context.applicationInfo)
            text = ("$appName personalizes your advertising experience by showing" +
                    " you ads that our partners believe are more relevant and useful to you." +
                    " Refer to our <a href=\"${privacyPolicyUrl?.takeIf { it.isNotEmpty() }
                        ?: "https://ads-sdk.example/privacy-policy.html"
                    }\">Privacy Policy</a> for details.")
                .let { body ->
                    if (Build.VERSION.SDK_INT >= 24) {
                        Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(body)
                    }
                }
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Unlike the optional views, the accept button is used without a null check, so a layout
        // without consentAccept throws here and show reports 10.
        val acceptButton = dialog.findViewById<Button>(R.id.consentAccept)
        acceptButton.setOnClickListener(this)
        // Removing the tint list lets the button's own background show instead of a theme tint.
        acceptButton.backgroundTintList = null

        dialog.findViewById<TextView?>(R.id.consentLearnMore)?.apply {
            setOnClickListener(this@GdprDialogPlatform)
            if (ServiceLocator.settings.privacyLaw == "ccpa") text = resources.getText(R.string.consent_dns)
        }

        // Three feature rows are appended on each bindDialog call; only the third row changes,
        // using sale-or-sharing wording under ccpa and store-or-access wording otherwise.
        dialog.findViewById<LinearLayout?>(R.id.consentFeatures)?.apply {
            addView(
                createIconText(
                    R.drawable.cas_ic_consent_point_4,
                    "You would like a personalized ad experience",
                    context
                )
            )
            addView(
                createIconText(
                    R.drawable.cas_ic_consent_point_1,
                    "You help to keep our content free for everyone",
                    context
                )
            )
            if (ServiceLocator.settings.privacyLaw == "ccpa") {
                addView(
                    createIconText(
                        R.drawable.cas_ic_consent_point_3,
                        "You authorize the sale or sharing of device information",
                        context
                    )
                )
            } else {
                addView(
                    createIconText(
                        R.drawable.cas_ic_consent_point_3,
                        "You authorize the store or access to device information",
                        context
                    )
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks on any view other than the two bound ones are ignored.
        val errorCode = when (v?.id) {
            R.id.consentAccept -> 1
            R.id.consentLearnMore -> 2
            else -> return
        }
        // Disabling the view stops a double tap from reporting twice.
        v?.isEnabled = false
        reportError(errorCode)
    }

    companion object {
        @Suppress("SameParameterValue", "InlinedApi")
        fun createIconText(
            @DrawableRes icon: Int,
            text: String,
            context: Context
        ): TextView {
            return TextView(context).apply {
                setText(text)
                setTextColor(Color.BLACK)
                // 5 dp converted to pixels with rounding: density 2.0 gives (10 + 0.5).toInt() =
                // 10 px, and density 1.5 gives (7.5 + 0.5).toInt() = 8 px.
                compoundDrawablePadding =
                    (5 * context.resources.displayMetrics.density + 0.5f).toInt()
                // The icon sits at the start edge, so it switches sides in right-to-left layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icon,
                    0,
                    0,
                    0
                )
            }
        }
    }
}
