package app.ads

/** The offer wall's start settings: the app id, the user id and the security token. */
class ConfigHolder(val appId: String) {
    var userId: String? = null
    var securityToken: String? = null
}
