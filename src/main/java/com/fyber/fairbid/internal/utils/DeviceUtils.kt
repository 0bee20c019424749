package com.fyber.fairbid.internal.utils

/** The SDK's device helpers, as an interceptor holds them (none of them is called here). */
class DeviceUtils
