package app.ads

/** Where an offer wall request goes: its url with the app's, the user's and the request's values. */
class RequestSettings(val url: String)
