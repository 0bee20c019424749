package com.fyber.offerwall

/** Which ad a placement show ended up showing: the request's winner or a fallback taken after it failed. */
enum class ShowSource(val label: String) {
    REQUEST_WINNER("request_winner"),
    WATERFALL_FALLBACK("waterfall"),
    EXCHANGE_FALLBACK("exchange")
}
