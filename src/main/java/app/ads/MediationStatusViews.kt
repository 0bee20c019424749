/*
 * Fills in the test suite's status and placements panels from the current mediation analysis.
 * bindStatusView can first restyle the status frame for the main screen: it hides the close and
 * back controls, adds a header margin and sets a minimum height. It then reads the shared
 * analysis, counts networks with countUnresolvedNetworks, checks for a plugin version, and picks a
 * sad or happy look. bindPlacementsView applies the same main-screen restyling to the placements
 * panel. The object keeps no state of its own and reads everything from views and shared managers
 * at call time.
 */
package app.ads

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fyber.PluginInfo
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TestSuiteScenarioManager
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.sdk.R

object MediationStatusViews {

    /**
     * Counts the networks whose needsUpdateWarning() is false, then subtracts one when exactly one
     * ADMOB or GAM entry is enabled and not auto-initialized.
     */
    fun countUnresolvedNetworks(summary: RelevantNetworks): Int {
        val unresolved = summary.relevantNetworks.count { mn -> !mn.needsUpdateWarning() }
        val usableAdmobInitializers =
            summary.relevantNetworks.filter { mn -> mn.network in setOf(Network.ADMOB, Network.GAM) }
                .filter { mn -> mn.isEnabled && !mn.isAutoInit }
        // Example: 5 networks with 3 counted and one enabled, non-auto-init ADMOB entry gives 2;
        // if both ADMOB and GAM qualify, the size is 2 and the result stays 3.
        return if (usableAdmobInitializers.size == 1) {
            unresolved - 1
        } else {
            unresolved
        }
    }

    fun bindStatusView(statusViewRoot: View, hasMarginSettings: Boolean) {
        val ctx = statusViewRoot.context

        val statusFrame = statusViewRoot.findViewById<View>(R.id.TestSuite_StatusFrame)
        // Without margin settings the frame keeps its layout defaults and only the colors and text
        // below change.
        if (hasMarginSettings) {
            statusFrame.findViewById<View>(R.id.TestSuite_CloseImageButton).visibility =
                View.GONE
            statusFrame.findViewById<View>(R.id.back).visibility = View.GONE
            val statusMediationHeader =
                statusFrame.findViewById<TextView>(R.id.TestSuite_StatusMediationHeader)
            val headerLayoutParams = statusMediationHeader.layoutParams as RelativeLayout.LayoutParams
            // 20 dp is converted to pixels for the screen density (60 px at density 3.0), and both
            // marginStart and leftMargin are set so the header moves in either layout direction.
            val headerMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f, ctx.resources.displayMetrics
                ).toInt()
            headerLayoutParams.marginStart = headerMargin
            headerLayoutParams.leftMargin = headerMargin
            statusFrame.minimumHeight =
                statusFrame.resources.getDimension(R.dimen.fb_ts_main_screen_entries_height).toInt()
        }

        val statusIcon = statusViewRoot.findViewById<ImageView>(R.id.TestSuite_StatusIcon)
        val statusLabel = statusViewRoot.findViewById<TextView>(R.id.TestSuite_MediationSummaryLabel)
        val titleLabel = statusViewRoot.findViewById<TextView>(R.id.TestSuite_TitleLabel)

        val statusMediationHeader =
            statusViewRoot.findViewById<TextView>(R.id.TestSuite_StatusMediationHeader)
        val backIcon = statusViewRoot.findViewById<ImageView>(R.id.back)
        val closeIcon = statusViewRoot.findViewById<ImageView>(R.id.TestSuite_CloseImageButton)

        val mediationSummary = TestSuiteScenarioManager.mediationAnalysisHolder.mediationAnalysis
        // Returning here comes after the restyling above, so the icon, labels and colors keep
        // whatever the layout defines.
        if (mediationSummary == null) {
            Logger.warn("MediationOverviewStatusView - unable to set up the view correctly: mediation analysis is null")
            return
        }

        val unresolvedProvidersCount: Int = countUnresolvedNetworks(mediationSummary)

        // A null version counts as empty, so only a non-empty plugin version counts as detected.
        val isPluginDetected = PluginInfo.getPluginVersion().orEmpty().isNotEmpty()

        // The sad state is chosen when any network is unresolved or no plugin is detected.
        if (unresolvedProvidersCount > 0 || !isPluginDetected) {
            statusFrame.setBackgroundResource(
                if (hasMarginSettings) R.drawable.fb_ts_sad else R.color.fb_ts_sad_background
            )
            statusIcon.setImageResource(R.drawable.fb_ic_smiley_sad)
            titleLabel.setText(R.string.fb_ts_mediation_status_sad)
            val mediationSummaryId = if (hasMarginSettings) {
                R.string.fb_ts_mediation_summary_sad_main_screen_hint
            } else {
                R.string.fb_ts_mediation_summary_sad
            }
            // Example: no plugin and 2 of 6 unresolved gives the plugin message, a blank line,
            // then the summary formatted with 2 and 6. No plugin and 0 unresolved gives only the
            // plugin message followed by two newlines.
            val plugincheckString = if (isPluginDetected) "" else ctx.getString(R.string.fb_ts_plugin_issues_found) + "\n\n"
            val sadString = plugincheckString +  if (unresolvedProvidersCount > 0 ) ctx.getString(
                mediationSummaryId,
                unresolvedProvidersCount,
                mediationSummary.relevantNetworks.size
            ) else ""

            statusLabel.text = sadString

            val sadStrokeColorRes = R.color.fb_ts_sad_stroke
            // getColor(int, Theme) exists from API 23 (M), and older versions fall back to the
            // one-argument form.
            val sadStrokeColor =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusViewRoot.resources.getColor(
                        sadStrokeColorRes,
                        null
                    )
                } else {
                    statusViewRoot.resources.getColor(sadStrokeColorRes)
                }

            // The sad stroke color is applied to the text and icons only in this branch.
            sequenceOf(titleLabel, statusLabel, statusMediationHeader).forEach {
                it.setTextColor(sadStrokeColor)
            }
            sequenceOf(backIcon, closeIcon).forEach {
                it.setColorFilter(sadStrokeColor)
            }
        } else {
            statusFrame.setBackgroundResource(
                if (hasMarginSettings) R.drawable.fb_ts_happy else R.color.fb_ts_happy
            )
            statusIcon.setImageResource(R.drawable.fb_ic_smiley_happy)
            titleLabel.setText(R.string.fb_ts_mediation_status_happy)
            statusLabel.setText(R.string.fb_ts_mediation_summary_happy)
        }

    }

    /**
     * Does nothing unless hasMarginSettings is true.
     */
    fun bindPlacementsView(placementsViewRoot: View, hasMarginSettings: Boolean) {
        if (hasMarginSettings) {
            val placements = placementsViewRoot.findViewById<View>(R.id.TestSuite_Placements)
            placements.setBackgroundResource(R.drawable.fb_ts_placements)
            placements.findViewById<View>(R.id.TestSuite_CloseImageButton).visibility =
                View.GONE
            placements.findViewById<View>(R.id.back).visibility = View.GONE
            val placementsMediationHeader =
                placements.findViewById<TextView>(R.id.placements_header)
            val headerLayoutParams = placementsMediationHeader.layoutParams as RelativeLayout.LayoutParams
            val headerMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f, placementsMediationHeader.context.resources.displayMetrics
                ).toInt()
            headerLayoutParams.marginStart = headerMargin
            headerLayoutParams.leftMargin = headerMargin
            placements.minimumHeight =
                placements.resources.getDimension(R.dimen.fb_ts_main_screen_entries_height).toInt()
        }
    }
}
