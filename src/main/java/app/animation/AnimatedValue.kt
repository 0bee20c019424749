package app.animation

/** A value that may still be moving; settled once it has come to rest. */
interface AnimatedValue {
    fun isSettled(): Boolean
}
