package com.fyber.fairbid.adtransparency.interceptors.vungle

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The Vungle SDK's metadata interceptor; it is not injected into the network here. */
object VungleInterceptor : NotInjectedInterceptor("vungle")
