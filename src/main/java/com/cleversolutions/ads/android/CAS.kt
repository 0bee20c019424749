/*
 * Wraps the SDK's internal builder in a fluent one: each with-call stores a setting and returns
 * the same builder, and initialize turns the application into a manager.
 */
package com.cleversolutions.ads.android

import android.app.Application
import callbacks.InitCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.MediationManager
import com.velvovik.internal.impl.ManagerBuilderImpl
import com.velvovik.internal.services.ApplicationHolder

/**
 * Entry point of the mediation SDK: buildManager().withCasId(id).withAdTypes(...).initialize(app).
 */
object CAS {

    @JvmStatic
    fun buildManager(): ManagerBuilder = ManagerBuilder()

    class ManagerBuilder internal constructor() {

        private val builder = ManagerBuilderImpl()

        fun withCasId(casId: String): ManagerBuilder = apply { builder.managerID = casId }

        fun withAdTypes(vararg adTypes: AdType): ManagerBuilder = apply {
            // ORs the formats' flags into one set and replaces any earlier value; Banner and
            // Rewarded give 1 | 4 = 5, and no formats give 0.
            builder.adTypeFlags = adTypes.fold(0) { flags, type -> flags or type.toFlag() }
        }

        fun withInitListener(listener: InitCallback): ManagerBuilder = apply { builder.listener = listener }

        fun initialize(application: Application): MediationManager =
            builder.initialize(ApplicationHolder(application))
    }
}
