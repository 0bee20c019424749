package offerwall

/** The kind of listener a virtual currency request's results go to. */
interface VcsResponseListener
