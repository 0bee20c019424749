// Stand-in for the Android support library's SparseArrayCompat (com.android.support, which no registry here serves),
// under the old name that material-calendarview 1.4.3, built before AndroidX, calls: AndroidX's SparseArrayCompat.
package android.support.v4.util

open class SparseArrayCompat<E> : androidx.collection.SparseArrayCompat<E>()
