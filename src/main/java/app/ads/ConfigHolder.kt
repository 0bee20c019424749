package app.ads

/**
 * The offer wall's start settings: the app id, the user id and the security token; for a request,
 * its settings too.
 */
class ConfigHolder(val appId: String) {
    @JvmField var userId: String? = null
    @JvmField var securityToken: String? = null
    @JvmField var requestSettings: RequestSettings? = null
}
