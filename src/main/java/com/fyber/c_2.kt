package com.fyber

import app.ads.AppCredentials
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The offer wall SDK's core, as a() gives it: d the credentials it was started with (app id, user
 * id, security token), c the executor its requests run on.
 */
class c_2 private constructor() {
    @Volatile
    var d: AppCredentials = AppCredentials.EMPTY

    val c: ExecutorService = Executors.newCachedThreadPool()

    companion object {
        private val instance = c_2()

        @JvmStatic
        fun a(): c_2 = instance
    }
}
