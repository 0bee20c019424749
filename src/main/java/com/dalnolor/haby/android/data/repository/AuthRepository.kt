package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.AuthAPI

/**
 * Holds only the API; the auth use cases reach its endpoints through it.
 */
class AuthRepository constructor(val api: AuthAPI) {
}
