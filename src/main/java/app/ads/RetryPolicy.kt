package app.ads

/** A schedule of retry delays: delay is the current one in milliseconds, advance moves to the next. */
interface RetryPolicy {
    val delay: Long
    val isExpired: Boolean
    fun advance()
    fun reset()
}
