// Stand-in for the Selnodex billing SDK's error codes (not served here): the codes the app branches on.
package com.selnodex.errors

enum class SelnodexErrorCode {
    USER_CANCELED, ITEM_ALREADY_OWNED, PENDING_PURCHASE, BILLING_ERROR
}
