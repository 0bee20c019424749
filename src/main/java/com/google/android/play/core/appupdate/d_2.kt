package com.google.android.play.core.appupdate

import android.app.Activity
import com.dalnolor.haby.android.presentation.custom.UpdateRequestCode
import com.google.android.play.core.install.model.AppUpdateType

/**
 * The app's in-app update helper (not Play's).
 */
object d_2 {
    /** Resumes an immediate update already in progress, as Play asks apps to on each resume. */
    @JvmStatic
    fun b(appUpdateInfo: AppUpdateInfo, activity: Activity) {
        AppUpdateManagerFactory.create(activity)
            .startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, UpdateRequestCode)
    }
}
