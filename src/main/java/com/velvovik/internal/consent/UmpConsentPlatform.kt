/*
 * UmpConsentPlatform runs the consent flow through the User Messaging Platform library. show
 * either shows a form that was already loaded or starts requestInfoUpdate, which passes this
 * object as both listeners. g then checks the updated status and loads a form, which
 * onConsentFormLoadSuccess stores and shows. showForm clears consentForm before showing, so a
 * loaded form is shown at most once. Failures and early exits end in reportError with a code, and
 * some error paths re-enter g or requestInfoUpdate.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bumptech.glide.manager.t_2
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.ServiceLocator
import com.google.android.ump.UserMessagingPlatform
import config.AdsConfig

class UmpConsentPlatform(context: Context) : ConsentPlatform(), y9.j_2, y9.i_2, y9.d_2, y9.e_2, y9.b_2 {

    val consentInformation: y9.f_2 = UserMessagingPlatform.getConsentInformation(context)
    var consentForm: y9.c_2? = null

    /**
     * Raw status 3 maps to 3 and raw status 1 maps to 4, but only while hasStatus is false; every
     * other combination gives 0.
     */
    override val status: Int
        get() {
            val s = consentInformation.consentStatus
            return if (!hasStatus && s == 3) {
                3
            } else if (!hasStatus && s == 1) {
                4
            } else {
                0
            }
        }

    override fun show(activity: Activity) {
        val consentForm = consentForm
        if (consentForm != null) {
            showForm(consentForm, activity)
        } else {
            requestInfoUpdate(activity)
        }
    }

    fun requestInfoUpdate(activity: Activity) {
        // Setup for consent information
        val builder = t_2(7).apply {
            e = ServiceLocator.settings.debugGeography == 1
            val testDeviceIds = AdsConfig.instance.testDeviceIds
            d = if (!ServiceLocator.testMode && testDeviceIds.isEmpty()) {
                null
            } else {
                ConsentFlowState(activity).apply {
                    resultCode = 1
                    postPending = ServiceLocator.testMode
                    for (deviceId in testDeviceIds) {
                        (items as MutableList<String>).add(deviceId)
                    }
                }.buildRequest()
            }
        }

        // Request an update to the consent information
        consentInformation.requestConsentInfoUpdate(
            activity,
            y9.g_2(builder),
            this,
            this
        )
    }

    override fun g() {
        val consentStatus = consentInformation.consentStatus
        // Checks run in order: status 1 reports 4, no available form reports 5, and status 3
        // without hasStatus reports 3. Only after all three pass is a form loaded, using the
        // application context.
        if (consentStatus == 1) return reportError(4)
        if (!consentInformation.isConsentFormAvailable) {
            return reportError(5)
        }
        if (!hasStatus && consentStatus == 3) {
            return reportError(3)
        }
        UserMessagingPlatform.loadConsentForm(
            (ServiceLocator.contextService as ApplicationHolder).getContext(),
            this,
            this
        )
    }

    fun showForm(
        consentForm: y9.c_2,
        activity: Activity?
    ) {
        // A missing activity or window reports 12 and a destroyed activity reports 14;
        // handleResult ignores 14 from a platform that has not failed, and posts a delayed task
        // for 12 when an activity is attached.
        activity ?: return reportError(12)
        if (activity.window == null) return reportError(12)
        if (activity.isDestroyed) return reportError(14)
        // Clearing the field before showing means a later show call starts a new info update
        // instead of reusing this form.
        this.consentForm = null
        consentForm.show(activity, this)
    }

    override fun onConsentFormLoadSuccess(consentForm: y9.c_2) {
        this.consentForm = consentForm
        showForm(consentForm, activity)
    }

    override fun onConsentFormLoadFailure(error: y9.h_2) {
        Log.e("CAS.AI", "The Consent flow: " + error.b)
        // A failed platform always reports 10. Otherwise error codes 2 and 4 restart g, and every
        // other code reports 10.
        val shouldLoad = when {
            failed -> {
                reportError(10)
                false
            }
            else -> when (error.a) {
                2, 4 -> true
                else -> {
                    reportError(10)
                    false
                }
            }
        }
        if (shouldLoad) g()
    }

    override fun d(error: y9.h_2?) {
        if (error != null) {
            val message = error.b
            // An error with exactly this message returns without reporting anything.
            if (message == "Activity is destroyed.") return
            Log.e("CAS.AI", "The Consent flow dismissed with error: $message")
        }
        // After the form closes, status 3 clears hasStatus and reports 3; any other status goes
        // back through g, which reports 4 for status 1.
        if (consentInformation.consentStatus == 3) {
            hasStatus = false
            reportError(3)
        } else {
            g()
        }
    }

    override fun e(error: y9.h_2) {
        Log.e("CAS.AI", "The Consent flow: " + error.b)
        // This follows the same decision as onConsentFormLoadFailure, but codes 2 and 4 restart
        // requestInfoUpdate instead, and nothing is reported if the activity is gone.
        val shouldLoad = when {
            failed -> {
                reportError(10)
                false
            }
            else -> when (error.a) {
                2, 4 -> true
                else -> {
                    reportError(10)
                    false
                }
            }
        }
        if (shouldLoad) requestInfoUpdate(activity ?: return)
    }
}
