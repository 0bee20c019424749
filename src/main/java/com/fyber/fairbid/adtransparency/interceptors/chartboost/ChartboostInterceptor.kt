package com.fyber.fairbid.adtransparency.interceptors.chartboost

import com.fyber.fairbid.adtransparency.interceptors.NotInjectedInterceptor

/** The Chartboost SDK's metadata interceptor; it is not injected into the network here. */
object ChartboostInterceptor : NotInjectedInterceptor("chartboost")
