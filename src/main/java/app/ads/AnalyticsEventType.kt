package app.ads

import android.content.Context

/** The settings a Mintegral rewarded unit's video handlers are made with: the context, unit id and mute mode. */
class AnalyticsEventType(val context: Context, val unitId: String, val muteMode: Int)
