package com.dalnolor.haby.android

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji2.text.p_2
import app.prefs.UserPreferences
import app.rive.runtime.kotlin.RiveInitializer
import com.applovin.exoplayer2.callback.f_2
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.dalnolor.haby.android.di.DataModules
import com.dalnolor.haby.android.di.DomainModules
import com.dalnolor.haby.android.di.PresentationModules
import com.dalnolor.haby.android.util.ServiceLocator
import com.mixpanel.android.util.MPLog as a0_2
import androidx.startup.AppInitializer
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class LearningApp : Application() {
    // Inject app-wide preferences so we can apply theme mode on startup
    private val preferences by inject<UserPreferences>()
    override fun onCreate() {
        super.onCreate()
        a0_2.setLevel(Int.MAX_VALUE)

        FirebaseApp.initializeApp(this)
        // The preferences delegate is lazy, so it is first resolved at the night-mode read, after
        // Koin starts.
        startKoin {
            // Koin 2.2's timing of module loading at INFO and DEBUG fails on this Kotlin's stdlib (TimeMark is
            // an interface there), so only errors are logged.
            androidLogger(Level.ERROR)
            androidContext(this@LearningApp)
            // Declare modules
            modules(
                listOf(
                    DataModules.dataModule,
                    DomainModules.domainModule,
                    PresentationModules.presentationModule
                )
            )
        }

        // Eagerly initialize Rive.
        AppInitializer.getInstance(applicationContext).initializeComponent(RiveInitializer::class.java)
        ServiceLocator.init(this)

        // AppsFlyer must be initialised with the key before start is called.
        AppsFlyerLib.getInstance().init(
            resources.getString(R.string.af_dev_key),
            null,
            this
        )
        AppsFlyerLib.getInstance().start(this)
        // Listen for install conversion data
        AppsFlyerLib.getInstance().registerConversionListener(this, p_2(this))
        // Deep link subscription
        AppsFlyerLib.getInstance().subscribeForDeepLink(f_2(19))

        // Apply global theme mode based on persisted preferences
        val nightMode = preferences.sharedPreferences.getBoolean("38.the.app.night.mode.enabled", false)
        // A true night-mode flag forces dark theme and ignores any stored theme mode.
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            // The default -1 is MODE_NIGHT_FOLLOW_SYSTEM, used when no theme mode was saved.
            AppCompatDelegate.setDefaultNightMode(preferences.sharedPreferences.getInt("38.the.app.theme.mode", -1))
        }
    }
}
