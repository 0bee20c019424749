/*
 * Shows the test suite's main screen. The layout is inflated, then its views are looked up in
 * onViewCreated. onActivityCreated, which the fragment lifecycle calls afterwards, fills in the
 * SDK version and app id, attaches navigation click listeners and binds the status and placements
 * views.
 */
package app.ads

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fyber.fairbid.sdk.R

class TestSuiteMainFragment : Fragment() {
    lateinit var rootView: View
    lateinit var sdkVersionTextView: TextView
    lateinit var appIdTextView: TextView
    lateinit var networksLayout: View
    lateinit var placementsLayout: View
    lateinit var closeImage: View

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fb_fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        sdkVersionTextView = view.findViewById(R.id.sdk_version)
        appIdTextView = view.findViewById(R.id.app_id)
        networksLayout = view.findViewById(R.id.TestSuite_StatusFrame)
        placementsLayout = view.findViewById(R.id.TestSuite_Placements)
        closeImage = view.findViewById(R.id.TestSuite_Close)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sdkVersionTextView.text = sdkVersionTextView.context.getString(R.string.fb_ts_sdk_version, "3.43.0")

        // Throws if the fragment was created without arguments. A missing FB_APPID entry shows
        // "Unknown".
        val appId = arguments!!.getString("FB_APPID") ?: "Unknown"
        appIdTextView.text = appIdTextView.context.getString(R.string.fb_ts_main_screen_app_id_text, appId)

        // Each listener gets this fragment and a distinct code, 0, 1 or 2, telling the three
        // targets apart.
        networksLayout.setOnClickListener(FragmentNavigationClickListener(this, 0))
        placementsLayout.setOnClickListener(FragmentNavigationClickListener(this, 1))
        closeImage.setOnClickListener(FragmentNavigationClickListener(this, 2))

        MediationStatusViews.bindStatusView(rootView, true)
        MediationStatusViews.bindPlacementsView(rootView, true)
    }
}
