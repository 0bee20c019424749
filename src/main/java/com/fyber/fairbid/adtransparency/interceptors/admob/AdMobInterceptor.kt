package com.fyber.fairbid.adtransparency.interceptors.admob

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The AdMob SDK's metadata interceptor; it is not injected into the network here. */
object AdMobInterceptor : NotInjectedInterceptor("admob")
