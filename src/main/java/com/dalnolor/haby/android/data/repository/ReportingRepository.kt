/*
 * Holds a ReportingAPI for callers to reach, adding no logic.
 */
package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.ReportingAPI

class ReportingRepository(val api: ReportingAPI)
