package com.fyber.ads.ofw

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The offer wall: the offer wall server's page (EXTRA_URL) in a web view. Back closes it, which
 * ends the show.
 */
class OfferWallActivity : Activity() {

    lateinit var webView: WebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_REQUEST_ID = "EXTRA_REQUEST_ID"
    }
}
