package com.selnodex.internal.utils

import android.view.View
import com.velvovik.internal.services.ConnectionInfo
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * A posted step of the ad SDK, by kind: 14 marks a native ad view selected once it has been on
 * screen, 17 finds the device's address for the bid requests when the settings gave none.
 */
class b_2(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            14 -> (target as View).isSelected = true
            17 -> {
                val connection = target as ConnectionInfo
                val addresses = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                    .filter { it.isUp && !it.isLoopback }
                    .flatMap { it.inetAddresses.toList() }
                addresses.firstOrNull { it is Inet4Address }?.let { connection.ip = it.hostAddress }
                addresses.firstOrNull { it is Inet6Address && !it.isLinkLocalAddress }
                    ?.let { connection.ipv6 = it.hostAddress }
            }
        }
    }
}
