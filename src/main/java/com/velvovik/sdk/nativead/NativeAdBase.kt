package com.velvovik.sdk.nativead

/**
 * A loaded native ad, before an adapter's content type is known.
 */
abstract class NativeAdBase

typealias NativeAdData = NativeAdBase
