package com.fyber.fairbid.adtransparency.interceptors.applovin

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The AppLovin SDK's metadata interceptor; it is not injected into the network here. */
object AppLovinInterceptor : NotInjectedInterceptor("applovin")
