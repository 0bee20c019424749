package app.ads

/** A holder whose data reads as a map or a list. */
interface MapHolder {
    fun asMap(): Map<*, *>
    fun asList(): List<*>
}

/** Told whether a request it waits for succeeded. */
interface SuccessListener {
    fun onSuccess()
    fun onFailure()
}
