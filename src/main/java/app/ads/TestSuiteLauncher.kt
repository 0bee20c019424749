/*
 * Opens the test suite activity from a host activity after two checks. First, the activity must
 * exist in the app's package, or an error is logged. Second, com.fyber.a.y() must be true, or a
 * warning that the SDK must be started is logged and a long toast is shown. Only then is the
 * activity started, with openingMethod.a put as the opening_method extra.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import com.fyber.offerwall.LaunchSource as wi
import app.ads.TestSuitePopupHandler as TestSuiteConfig

class TestSuiteLauncher(val appInfo: AppInfo) {

    var config: TestSuiteConfig? = null
    var requester: DebugSuiteScheduler? = null
    private var testSuiteOpenedState: Boolean = false
    companion object {

        @JvmStatic
        fun openTestSuite(
            activity: Activity,
            openingMethod: wi
        ) {
            // Returning here keeps startActivity from being called for an activity the package
            // does not declare.
            if (!Utils.activityExistsInPackage(activity, TestSuiteActivity::class.java)) {
                Logger.error("You need to add the test activity manifest to your AndroidManifest.xml: <activity android:name=\"com.fairBid.sdk.ads.MediationTestActivity\" />")
                return
            }

            if (!com.fyber.a.y()) {
                Logger.warn("You need to start the SDK before presenting the Test Suite")
                // The toast goes through runOnUiThread so that it is created on the UI thread,
                // whichever thread calls this.
                activity.runOnUiThread(Runnable {
                    Toast.makeText(
                        activity,
                        "You need to start the SDK before presenting the Test Suite",
                        Toast.LENGTH_LONG
                    ).show()
                })
                return
            }

            val intent = Intent(activity, TestSuiteActivity::class.java)
            // The extra is read by key, so this string must match the key the test suite activity
            // reads.
            intent.putExtra("opening_method", openingMethod.a)
            activity.startActivity(intent)
        }
    }
}
