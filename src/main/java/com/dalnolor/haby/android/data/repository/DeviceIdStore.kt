/*
 * Gives the installation an identifier: a random UUID is created on the first request and kept in
 * private SharedPreferences, and later calls return that same value.
 */
package com.dalnolor.haby.android.data.repository

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class DeviceIdStore(context: Context) {

	val prefs: SharedPreferences =
		context.getSharedPreferences("074c2189-3def-4986-8bc6-f0e8b75d71f5", Context.MODE_PRIVATE)

	fun getDeviceId(): String {
		var deviceId = prefs.getString("38.the.app.device.id", null)
		if (deviceId == null) {
			val uuid: UUID = UUID.randomUUID()
			deviceId = uuid.toString()

			// commit writes synchronously, so the read below already sees the new id.
			prefs.edit().putString("38.the.app.device.id", deviceId).commit()
		}
		return prefs.getString("38.the.app.device.id", "") ?: ""
	}
}
