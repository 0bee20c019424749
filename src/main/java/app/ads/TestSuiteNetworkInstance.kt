/*
 * Data class for one network instance, holding its id, icon, price, manual and automatic eCPM,
 * request state and category.
 */
package app.ads

import com.fyber.offerwall.AdInstanceState as ma_2
import com.fyber.offerwall.AdCategory as na_2

data class TestSuiteNetworkInstance(
        val id: String,
        val networkName: String,
        val networkIcon: Int,
        val price: Double,
        val manualECpm: Double,
        val autoECpm: Double,
        val requestStatus: ma_2,
        val instanceType: na_2
)
