package app.ads

/**
 * An install report to the offer wall's server for the app's credentials; extras are the custom
 * parameters sent with it. An async request runs off the caller's thread, a persistent one is
 * kept until it was sent.
 */
class InstallRequest(val url: String?, val credentials: AppCredentials) {
    var extras: HashMap<String, Any>? = null
    var async: Boolean = false
    var persistent: Boolean = false
}
