/*
 * Each call reads the locator's lazy auto-request controller value and casts it.
 */
package com.fyber.offerwall

import ads.AutoRequestController
import com.fyber.fairbid.internal.ServiceLocator

class LazyServiceGetter(
    private val owner: ServiceLocator
) : () -> AutoRequestController {
    override fun invoke(): AutoRequestController = owner.autoRequestController.value as AutoRequestController
}
