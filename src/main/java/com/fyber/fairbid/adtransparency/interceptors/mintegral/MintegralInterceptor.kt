package com.fyber.fairbid.adtransparency.interceptors.mintegral

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The Mintegral SDK's metadata interceptor; it is not injected into the network here. */
object MintegralInterceptor : NotInjectedInterceptor("mintegral")
