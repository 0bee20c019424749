// Stand-in for the Selnodex billing SDK's profile parameters (not served here): the builder the app fills.
package com.selnodex.models

class SelnodexProfileParameters private constructor(val email: String?, val firstName: String?, val mixpanelUserId: String?) {
    class Builder {
        private var email: String? = null
        private var firstName: String? = null
        private var mixpanelUserId: String? = null

        fun withEmail(email: String?) = apply { this.email = email }
        fun withFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun withMixpanelUserId(mixpanelUserId: String?) = apply { this.mixpanelUserId = mixpanelUserId }
        fun build() = SelnodexProfileParameters(email, firstName, mixpanelUserId)
    }
}
