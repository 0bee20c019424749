/*
 * Handles the test suite prompt's buttons. The positive button opens the test suite from the
 * popup. The neutral button records in shared preferences that the prompt was shown, along with
 * the current SDK version. Every response then dismisses the dialog and, if the owner has a
 * config, unregisters it from the event bus.
 */
package app.ads

import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.LaunchSource
import app.ads.AdEventHandler as TestSuiteStore

class TestSuiteDialogListener(private val owner: TestSuiteLauncher, private val activity: Activity, private val tsStore: TestSuiteStore ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, response: Int) {
        when (response) {
            DialogInterface.BUTTON_POSITIVE -> {
                TestSuiteLauncher.openTestSuite(activity, LaunchSource.POPUP)
            }
            DialogInterface.BUTTON_NEUTRAL -> {
                val fairbidVersion = (tsStore.owner as AppInfo).sdkVersion
                (tsStore.state as SharedPreferences).edit()
                    .putBoolean("was_displayed", true)
                    .putString("last_fairbid_version", fairbidVersion)
                    .apply()
            }
        }
        // Negative and any other responses skip straight to dismissing and unregistering.
        dialog.dismiss()
        owner.config?.let {
            EventBus.unregisterReceiver(1, it)
        }
    }

}
