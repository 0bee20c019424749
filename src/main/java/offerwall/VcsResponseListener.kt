package offerwall

/** The kind of listener a virtual currency request's results go to: the request's own listener. */
typealias VcsResponseListener = app.requests.VirtualCurrencyRequestListener
