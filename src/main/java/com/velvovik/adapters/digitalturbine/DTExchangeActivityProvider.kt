package com.velvovik.adapters.digitalturbine

import com.fyber.fairbid.internal.ActivityProvider
import com.velvovik.internal.services.ServiceLocator

/**
 * The activity provider handed to the second SDK's network adapters that the DT Exchange adapter
 * builds: it follows the activities of the application the first SDK runs in.
 */
internal class DTExchangeActivityProvider : ActivityProvider(ServiceLocator.contextService!!.getApplication())
