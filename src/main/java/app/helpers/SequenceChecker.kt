package app.helpers

/** Checks a text at an offset: 0 a match, 1 a mismatch, anything else undecided. */
interface SequenceChecker {
    fun check(input: CharSequence, offset: Int): Int
}

/** An entry a pool hands out and takes back (as Glide's package-private bitmap pool entries). */
interface Poolable {
    fun offer()
}
