package app.ads

/** The app and SDK facts the test suite shows: the app id and the SDK version. */
class AppInfo(val appId: String, val sdkVersion: String)
