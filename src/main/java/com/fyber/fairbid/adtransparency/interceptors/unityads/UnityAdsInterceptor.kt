package com.fyber.fairbid.adtransparency.interceptors.unityads

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The UnityAds SDK's metadata interceptor; it is not injected into the network here. */
object UnityAdsInterceptor : NotInjectedInterceptor("unityads")
