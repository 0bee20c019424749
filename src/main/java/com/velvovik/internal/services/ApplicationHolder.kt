package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The application the SDK runs in, and its activity on top (followed through the lifecycle
 * callbacks, or handed in when an ad is shown on an activity).
 */
class ApplicationHolder(application: Application) : Application.ActivityLifecycleCallbacks {

    @JvmField
    val app: Application = application

    private var activityRef: WeakReference<Activity>? = null

    /**
     * True between an activity's pause and the next resume, so ads are not shown in the background.
     */
    @JvmField
    var isPaused = false

    /**
     * Tasks that wait for an activity (ServiceLocator.tryPost); they run when the next one resumes.
     */
    val pendingTasks = ArrayList<Runnable>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun getApplication(): Application = app

    /**
     * The activity on top when there is one, otherwise the application.
     */
    fun getContext(): ContextWrapper = topActivity() ?: app

    fun topActivity(): Activity? = activityRef?.get()?.takeUnless { it.isFinishing }

    fun getActivity(): Activity = topActivity() ?: throw ActivityNotFoundException("No activity on top")

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = setActivity(activity)

    override fun onActivityStarted(activity: Activity) = setActivity(activity)

    override fun onActivityResumed(activity: Activity) {
        setActivity(activity)
        isPaused = false
        val tasks = ArrayList(pendingTasks)
        pendingTasks.clear()
        tasks.forEach { it.run() }
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityRef?.get() == activity) activityRef = null
    }
}
