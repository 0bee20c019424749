/*
 * Iterates a CoroutineResults by position, using its size() and elementAt(). Both kind values
 * behave the same. remove always throws UnsupportedOperationException, so the collection cannot be
 * changed through this iterator.
 */
package collections

import markers.CollectionMarker

class ReadOnlyIterator(val source: CoroutineResults, kind: Int) :
    MutableIterator<Any?>, CollectionMarker {
    var index: Int = 0

    val kind: Int = kind

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < source.size()
            else -> source.size() > index
        }
    }

    override fun next(): Any? {
        return when (kind) {
            // Reads the element at the current index and then advances it; the size is re-checked
            // on each hasNext call.
            0 -> source.elementAt(index++)
            else -> source.elementAt(index++)
        }
    }

    override fun remove() {
        when (kind) {
            0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
