package com.fyber.fairbid.adtransparency.interceptors.ironsource

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The IronSource SDK's metadata interceptor; it is not injected into the network here. */
object IronSourceInterceptor : NotInjectedInterceptor("ironsource")
