/*
 * Prefixes a log message with the placement's ad type and name, giving "<adType> - <name> -
 * message".
 */
package com.fyber.offerwall

import ads.PlacementHolder as BaseEventReporter

class LogMessageFormatter(private val network: BaseEventReporter) : Function1<String, String> {

    override fun invoke(message: String) = "${network.placement.adType} - ${network.placement.name} - $message"
}
