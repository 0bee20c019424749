package com.fyber.fairbid.adtransparency.interceptors.pangle

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The Pangle SDK's metadata interceptor; it is not injected into the network here. */
object PangleInterceptor : NotInjectedInterceptor("pangle")
