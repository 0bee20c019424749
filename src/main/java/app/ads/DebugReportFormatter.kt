/*
 * Renders debug information as text. buildBox draws a box-drawing frame around an optional title
 * and body, using boxLines for the padded side rails. The report functions turn timing data, a
 * single network's result and a mediation request into TreeNode trees whose labels are plain
 * strings, with formatTime supplying the timestamps. Nothing is stored between calls, so the
 * functions can be called in any order.
 */
package app.ads

import android.view.Gravity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DebugReportFormatter {

    @JvmStatic
    fun boxLines(width: Int, text: String): String = buildString {
        val lines = text.lines()
        lines.forEachIndexed { index, line ->
            if (index > 0) append("\n")
            append("┃ ")
            append(line.padEnd(width - 1))
            append("┃")
        }
    }

    @JvmStatic
    fun formatTime(time: Long): String = if (time >= TimeUnit.HOURS.toMillis(1)) {
        String.format(Locale.ENGLISH, "%1\$tH:%1\$tM:%1\$tS.%1\$tL", time)
    } else {
        String.format(Locale.ENGLISH, "00:%1\$tM:%1\$tS.%1\$tL", time)
    }

    @JvmStatic
    fun buildBox(title: String?, text: String?): String {
        val titleLines = (title ?: "").replace("\t", "  ")
        val textLines = (text ?: "").replace("\t", "  ")
        // Widths are measured after tab replacement, so a tab counts as the two spaces actually
        // printed. For body lines of lengths 3 and 5 and the title "Stats", maxWidth3 is 7:
        // borders are 9 characters and each line is padded to 6 inside the rails.
        val maxWidth = textLines.lines().maxOfOrNull(String::length) ?: 0
        val maxWidth2 = titleLines.lines().maxOfOrNull(String::length) ?: 0
        val maxWidth3 = max(maxWidth, maxWidth2) + 2

        return buildString {
            append("┏").append("━".repeat(maxWidth3)).append("┓").append("\n")
            
            // A blank or null title leaves out both the title rows and the thin separator. With
            // both parts blank, only the top and bottom borders remain, two dashes wide.
            titleLines.takeIf { it.isNotBlank() }?.let {
                append(boxLines(maxWidth3, it)).append("\n")
                append("┠").append("─".repeat(maxWidth3)).append("┨").append("\n")
            }

            textLines.takeIf { it.isNotBlank() }?.let { append(boxLines(maxWidth3, it)).append("\n") }
            append("┗").append("━".repeat(maxWidth3)).append("┛")
        }
    }

    /**
     * The duration uses Kotlin's Duration.toString, so 1500 ms appears as 1.5s.
     */
    @JvmStatic
    fun timeRangeReport(startTime: Long, endTime: Long, description: String) =
        TreeNode(description, listOf(
            TreeNode("Start time: - ".plus(formatTime(startTime)), emptyList()),
            TreeNode("End time: - ".plus(formatTime(endTime)), emptyList()),
            TreeNode("Duration - ${(endTime - startTime).toDuration(DurationUnit.MILLISECONDS)}", emptyList())))

    @JvmStatic
    fun networkResultReport(networkResult: NetworkResult): TreeNode {
        val children = ArrayList<TreeNode>(3)
        children.add(TreeNode("instance id: ".plus(networkResult.networkModel.instanceId), emptyList()))
        children.add(TreeNode("pricing value: ".plus(networkResult.pricingValue), emptyList()))
        // A failure of type NOT_YET_REQUESTED leaves the fetch result out.
        if (networkResult.fetchResult.isSuccess || networkResult.fetchResult.fetchFailure?.errorType != RequestFailure.NOT_YET_REQUESTED) {
            children.add(TreeNode("fetch result: ".plus(when (networkResult.fetchResult.isSuccess) {
                true -> "Fill"
                false -> "${networkResult.fetchResult.fetchFailure}"
            }), emptyList()))
        }
        return TreeNode("Network name: ${networkResult.networkModel.name}", children)
    }

    @JvmStatic
    fun mediationRequestReport(mediationRequest: MediationRequest?) = TreeNode(
        "Request", buildList {
            // A null request still yields a Request node with one explanatory child, so callers
            // always get a subtree.
            if (mediationRequest != null) {
                add(TreeNode("Mediation session id: ".plus(mediationRequest.mediationSessionId), emptyList()))
                add(TreeNode("Is auto-request: ".plus(mediationRequest.isAutoRequest), emptyList()))
                add(TreeNode("Is testsuite request: ".plus(mediationRequest.isTestSuiteRequest), emptyList()))

                if (mediationRequest.adType == Constants.AdType.BANNER) {
                    add(TreeNode("Banner", buildList {
                        add(TreeNode("Is refresh: ".plus(mediationRequest.isRefresh), emptyList()))
                        val options = mediationRequest.internalBannerOptions
                        add(options?.let { options ->
                            TreeNode("Options:", listOf(
                                TreeNode(when {
                                    // A user container takes precedence over position, so options
                                    // with both a container and Gravity.TOP report User managed
                                    // view. Any size other than SMART is labelled MREC.
                                    options.container != null -> "User managed view"
                                    options.position == Gravity.TOP -> "Shown at the top"
                                    options.position == Gravity.BOTTOM -> "Shown at the bottom"
                                    else -> "No idea"
                                }, emptyList()),
                                TreeNode(when (options.bannerSize) {
                                    BannerSize.SMART -> "SMART"
                                    else -> "MREC"
                                }, emptyList()),
                                TreeNode(when (options.isAdaptive) {
                                    true -> "Adaptive"
                                    false -> "Non adaptive"
                                }, emptyList()),
                                TreeNode("Refresh mode - ${options.refreshMode}", emptyList())))
                        } ?: TreeNode("Options: No banner options", emptyList()))
                        // This is true only when the framework string is exactly unity3d.
                        add(TreeNode("Is this using a popup window: ".plus(Framework.framework == "unity3d"), emptyList()))
                    }))
                }
            } else {
                add(TreeNode("No mediation request", emptyList()))
            }
        })
}
