/*
 * Sends one analytics event to Mixpanel, the app's server, Facebook, AppsFlyer and Firebase, in
 * that order. postEvent first stamps the payload with the time, user name, device id, email and
 * user id, so every sink receives the same enriched data. postEventAsync runs postEvent on
 * GlobalScope for callers that cannot suspend.
 */
package com.dalnolor.haby.android.data.repository

import android.app.Application
import android.os.Bundle
import app.prefs.UserPreferences
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import db.SendEventUseCase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EventRepository constructor(
	val sendEventUseCase: SendEventUseCase,
	val deviceManager: DeviceIdStore,
	val application: Application,
	val userDataStorage: UserPreferences,
	val mixpanel: MixpanelAPI,
	val appEventsLogger: AppEventsLogger,
) {

	@Suppress("unused")
	var pendingEvent: EventTrackRequestBody? = null

	suspend fun postEvent(event: EventTrackRequestBody) {
		// Supplies an empty payload so the stamping below always has a target; this changes the
		// caller's event object in place.
		if (event.eventPayload == null) {
			event.eventPayload = EventPayload()
		}
		// Whole seconds as a string, for example 12345678 ms becomes "12345".
		event.eventPayload?.timeStamp = (System.currentTimeMillis() / 1000).toString()
		event.eventPayload?.userName = userDataStorage.getName()
		event.eventPayload?.localDeviceId = deviceManager.getDeviceId()
		event.eventPayload?.userEmail = userDataStorage.prefs.getString("38.the.app.email", "")
		event.eventPayload?.userId = userDataStorage.getUserId()

		//1: register mixpanel event
		try {
			// Failures from Mixpanel and the server call are caught so that later sinks still run,
			// but an exception from steps 3 to 5 propagates to the caller.
			mixpanel.track(
				event.eventName,
				JSONObject(Gson().toJson(event.eventPayload)))
		}catch (e: Exception){
		}

		//2: register event in server
		try {
			sendEventUseCase(payload = event)
		}catch (e: Exception){
		}

		//3: register facebook event
		appEventsLogger.logEvent(event.eventName)

		//4: register AppsFlyer event
		val eventValue = Gson().toJson(event.eventPayload)
		val eventValues: MutableMap<String, Any> = HashMap()
		// AppsFlyer receives the whole payload as one JSON string under "data", and Firebase
		// receives it the same way under "payload".
		eventValues["data"] = eventValue
		AppsFlyerLib.getInstance()
			.logEvent(application, event.eventName, eventValues)

		//5: register Firebase event
		val mFirebaseAnalytics = FirebaseAnalytics.getInstance(application)
		val bundle = Bundle()
		bundle.putString("payload", Gson().toJson(event.eventPayload))
		mFirebaseAnalytics.logEvent(event.eventName, bundle)
	}

	/**
	 * Posts the event in the background without waiting for a result; failures are ignored.
	 * To react to the result, use the suspend function "postEvent".
	 */
	fun postEventAsync(event: EventTrackRequestBody) {
		GlobalScope.launch {
			val async = async {
				try {
					postEvent(event)
				} catch (e: java.lang.Exception) {

				}
			}
			async.await()
		}
	}
}
