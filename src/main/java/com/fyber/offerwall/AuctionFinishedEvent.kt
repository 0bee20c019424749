package com.fyber.offerwall

import org.json.JSONObject

/** Posted on the event bus (code 18) once an exchange auction answered: its response body, if any. */
class AuctionFinishedEvent(val response: JSONObject?)
