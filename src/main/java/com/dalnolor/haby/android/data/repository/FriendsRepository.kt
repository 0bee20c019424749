/*
 * Wraps a FriendsAPI instance as a public property, and declares no methods.
 */
package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.FriendsAPI

class FriendsRepository(
    val api: FriendsAPI,
) {

}
