package app.ads

/** What an event carries as extra parameters (custom parameters, an ad's metadata). */
interface ParamsProvider {
    fun toMap(): Map<*, *>
}

/** One entry of the offer wall's error code table: the code it maps to. */
class ErrorCodeMapper(val code: Int)
