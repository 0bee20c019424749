// Stand-in for the Selnodex billing SDK's profile model (not served here): the access level the app reads.
package com.selnodex.models

class SelnodexProfile {
    class AccessLevel(val isActive: Boolean)
}
