/*
 * Decides, on each message, whether to show the test-suite popup dialog, and builds and posts it
 * if so. It reads the current mediation analysis, counts unresolved networks and checks for an app
 * ID. The dialog appears only when the popup is enabled in config, there is something to report,
 * "was_displayed" is unset in preferences and the app is debuggable. All three buttons share one
 * TestSuiteDialogListener. Whatever the outcome, it stores itself as host.config and returns
 * false.
 */
package app.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Message
import app.dialogs.DialogTask
import com.fyber.fairbid.FairBid
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TestSuiteScenarioManager
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.R

class TestSuitePopupHandler(
  val host: TestSuiteLauncher,
  val activity: Activity,
  val mediationConfig: MediationConfig
) : Handler.Callback {

  override fun handleMessage(msg: Message): Boolean {

    val mediationAnalysis = TestSuiteScenarioManager.mediationAnalysisHolder.mediationAnalysis
    // With no analysis nothing is shown, but host.config is still set below.
    if (mediationAnalysis == null) {
      Logger.warn("TestSuiteUtils - unable to show the popup dialog: mediation analysis is null")
    } else {
      val unresolvedNetworks = MediationStatusViews.countUnresolvedNetworks(mediationAnalysis)
      // A null FairBid instance and a null or empty app ID both count as a missing app ID.
      val hasAppId = !FairBid.getInstance()?.appId.isNullOrEmpty()
      val appInfo = host.appInfo
      val eventHandler = AdEventHandler(activity.applicationContext, appInfo)

      val dialogListener = TestSuiteDialogListener(host, activity, eventHandler)

      // Example: popup enabled, zero unresolved networks but no app ID, never displayed and a
      // debuggable build gives a dialog that holds only the plugin-issues text.
      if (mediationConfig.isTestSuitePopupEnabled
          && (unresolvedNetworks > 0 || !hasAppId)
          && !(eventHandler.state as SharedPreferences).getBoolean("was_displayed", false)
        // Disable the popup if the app is not debuggable
        && (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
      ) {
        // Each part is added only when its condition holds; the app-ID part ends with a blank line
        // so the network summary starts a new paragraph.
        val summary = buildString {
          if (!hasAppId) {
            append(activity.getString(R.string.fb_ts_plugin_issues_found))
            append("\n\n")
          }

          if (unresolvedNetworks > 0) {
            append(
              activity.getString(
                R.string.fb_ts_popup_summary_mediation_issues_found,
                unresolvedNetworks,
                mediationAnalysis.relevantNetworks.size
              )
            )
          }
        }

        val builder = AlertDialog.Builder(activity)
          .setTitle(R.string.fb_ts_popup_title)
          .setMessage(summary)
          .setPositiveButton(R.string.fb_ts_popup_button_test_suite, dialogListener)
          .setNeutralButton(R.string.fb_ts_popup_button_dismiss_forever, dialogListener)
          .setNegativeButton(R.string.fb_ts_popup_button_dismiss, dialogListener)
        // The builder is created here, but the dialog is shown on the UI thread through
        // DialogTask.
        activity.runOnUiThread(DialogTask(builder, 1))
      }
    }
    host.config = this
    // Per Handler.Callback, returning false leaves the message unhandled, so the Handler's own
    // handleMessage also runs.
    return false
  }
}
