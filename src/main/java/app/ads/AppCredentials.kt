/*
 * Holds an app id, user id and security token, either all empty or copied from a ConfigHolder, and
 * formats them on three lines.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n

class AppCredentials {

    val appId: String
    var userId: String?
    val securityToken: String?

    constructor() {
        // The empty form used by EMPTY: blank ids and no token.
        this.appId = ""
        this.userId = ""
        this.securityToken = null
    }

    constructor(config : ConfigHolder) {
        this.appId = config.appId
        // The casts throw ClassCastException if the config value is a non-null non-String.
        this.userId = config.userId as String?
        this.securityToken = config.securityToken as String?
    }

    override fun toString(): String {
        // Fields for which n.t returns false print as "N/A".
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s",
            appId,
            if (n.t(userId)) userId else "N/A",
            if (n.t(securityToken)) securityToken else "N/A", )
    }

    companion object {
        @JvmField
        val EMPTY: AppCredentials = AppCredentials()
    }

}
