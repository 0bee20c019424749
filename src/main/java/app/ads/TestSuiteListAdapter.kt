/*
 * Shows each mediated network's start-up status as a two-line row with a name, an icon and a
 * subtitle built from the network's state. bindView picks either a neutral or warning subtitle
 * with the warning icon hidden, or a red list of problems with the warning icon shown. While an
 * adapter is still starting, bindView attaches InMobiShowTask to that adapter's start future.
 * handleMessage replaces items with the list carried in a Message and refreshes the rows, which is
 * why the adapter is also a Handler.Callback.
 */
package app.ads

import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.bj
import tasks.InMobiShowTask
import java.util.concurrent.Executor

class TestSuiteListAdapter(inflater: LayoutInflater) : BaseListAdapter(inflater), Handler.Callback {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * handleMessage replaces this whole list, and getCount and getItemAt read it directly, so
     * positions are indexes into the current list.
     */
    var items: List<NetworkInitStatus> = emptyList()

    override fun getCount() = items.size

    override fun getItemAt(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun inflateView(position: Int, inflater: LayoutInflater?, parent: ViewGroup?): View =
        inflater!!.inflate(R.layout.fb_row_info_two_lines, parent, false)

    override fun bindView(view: View?, item: Any?) {
        val info = item as NetworkInitStatus
        val titleView = view!!.findViewById<TextView>(R.id.text_first_line)
        val subTitleView = view.findViewById<TextView>(R.id.text_second_line)
        val iconView = view.findViewById<ImageView>(R.id.primary_icon)
        val warningIcon = view.findViewById<ImageView>(R.id.secondary_icon)

        // Title
        titleView.text = info.name
        titleView.contentDescription = info.name

        // The warning image is set on every bind, and only its visibility changes in the branches
        // below.
        warningIcon.setImageResource(R.drawable.fb_ic_warning)

        // Icon
        iconView.setImageResource(info.sortOrder)

        // Subtitle
        val adapterStarted = info.adapterStarted
        // The adapter failed to start when its start future completed with false
        var failedToStart = false
        // A start future that is not done counts as not failed. A done future counts as failed
        // when it yields false or when get throws, because result then stays false.
        if (adapterStarted.isDone) {
            var result = false
                  if (adapterStarted.isDone) {
                      try {
                          result = adapterStarted.get()
                      } catch (e: Exception) {
                          Logger.debug("Error getting the result - $e")
                      }
                  }

            failedToStart = !result
        }


        val needsUpdateWarning =  info.needsUpdateWarning()
        // The neutral branch needs needsUpdateWarning to be true and no failed start; every other
        // case falls through to the error list.
        if (needsUpdateWarning && !failedToStart) {
            // When the adapter is still starting and not disabled, the subtitle says "not started
            // yet", and a missing-permissions line is added when permissions are missing.
            if (!adapterStarted.isDone && !info.isDisabled) {
                warningIcon.visibility = View.GONE
                if (info.hasMissingPermissions()) {
                    val resources = view.resources
                    val actualSubtitle =
                        java.lang.String.format(
                            """
    ⦿ %s
    ⦿ %s
    """.trimIndent(),
                            resources.getString(R.string.fb_ts_network_adapter_not_started_yet),
                            resources.getString(R.string.fb_ts_mediation_network_status_missing_permissions)
                        )
                    val spannable: Spannable = SpannableStringBuilder(actualSubtitle)
                    val redPowder: CharacterStyle = ForegroundColorSpan(resources.getColor(R.color.fb_ts_troubled))
                    // Only the text after the first newline, the permissions bullet, gets the
                    // troubled colour: for "⦿ A\n⦿ B" the span starts at the index of "\n" plus
                    // one and runs to the end.
                    val redPowderPosition = actualSubtitle.indexOf("\n") + 1
                    spannable.setSpan(
                        redPowder,
                        redPowderPosition,
                        actualSubtitle.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    subTitleView.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance)
                    subTitleView.text = spannable
                } else {
                    subTitleView.setText(R.string.fb_ts_network_adapter_not_started_yet)
                    subTitleView.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance)
                }
                val listeningExecutor: Executor = com.fyber.fairbid.internal.e_2.a.k()
                // InMobiShowTask is attached to run when the start future completes, on the
                // executor fetched just above.
                adapterStarted.addListener(InMobiShowTask(this, 2), listeningExecutor)
            } else if (info.hasMissingPermissions()) {
                warningIcon.visibility = View.GONE
                subTitleView.setText(R.string.fb_ts_mediation_network_status_missing_permissions)
                subTitleView.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance_Warning)
            } else {
                warningIcon.visibility = View.GONE
                subTitleView.setText(R.string.fb_ts_mediation_network_status_success)
                subTitleView.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance)
            }
        } else {
            warningIcon.visibility = View.VISIBLE
            val resources = view.resources

            val messages = mutableListOf<String>()

            // Each failing check adds its own line, so several can appear together.
            if (!info.isEnabled) {
                messages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_sdk))
            }
            if (!info.isAutoInit) {
                messages.add(resources.getString(R.string.fb_ts_mediation_network_status_no_dashboard_config))
            }
            if (!info.isRequired) {
                messages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_credentials))
            }
            if (info.missingActivities.isNotEmpty()) {
                messages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_activities))
            }
            if (info.hasMissingPermissions()) {
                messages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_permissions))
            }

            // Only the value bj.TRUE adds the version line, which is formatted with the current
            // SDK version and the minimum supported version.
            if (info.isBelowMinimumVersion.invoke() == bj.TRUE) {
                messages.add(
                    resources.getString(
                        R.string.fb_ts_mediation_network_status_below_minimum_version,
                        info.sdkVersion.invoke(),
                        info.minimumSupportedVersion
                    )
                )
            }
            if (failedToStart) {
                messages.add(resources.getString(R.string.fb_ts_network_adapter_failed_to_start))
            }
            // With two messages A and B, join gives "A\n⦿ B" and the prefix makes "⦿ A\n⦿ B". A
            // single message is shown bare, and no messages leave the subtitle empty.
            val subtitle = TextUtils.join(
                if (messages.size > 1) "\n⦿ " else "\n", messages
            )
            subTitleView.text = if (messages.size > 1) "⦿ $subtitle" else subtitle
            subTitleView.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance_Error)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        // msg.obj must be a List<NetworkInitStatus>; anything else fails the cast. Returning true
        // marks the message as handled.
        items = msg!!.obj as List<NetworkInitStatus>
        notifyDataSetChanged()
        return true
    }
}
