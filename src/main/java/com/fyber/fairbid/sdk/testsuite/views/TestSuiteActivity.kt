package com.fyber.fairbid.sdk.testsuite.views

import android.app.Activity
import android.os.Bundle
import app.ads.PlacementsManager
import app.ads.TestSuiteMainFragment
import com.fyber.fairbid.FairBid
import com.fyber.fairbid.sdk.R

/**
 * The test suite's host, started by TestSuiteLauncher.openTestSuite. It opens on the main screen;
 * the suite's fragments replace each other in fragment_frame on its back stack.
 */
class TestSuiteActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fb_activity_test_suite)
        // The placements list reads the manager's placements, which its listener gets on the
        // SDK's executor once it is first asked for: that is here, as the suite opens.
        PlacementsManager.getInstance()
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            val mainFragment = TestSuiteMainFragment()
            mainFragment.arguments = Bundle().apply {
                putString("FB_APPID", FairBid.getInstance()?.appId)
            }
            fragmentManager.beginTransaction().add(R.id.fragment_frame, mainFragment).commit()
        }
    }
}
