package app.values

/** One frame of an animated value. */
interface ValueFrame {
    fun isSettled(): Boolean
}
