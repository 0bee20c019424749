package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.AuthAPI

/**
 * Holds only authApi; the class defines no methods of its own.
 */
class AuthRepository constructor(val authApi: AuthAPI) {
}
