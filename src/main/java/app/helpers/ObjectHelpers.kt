/*
 * Collects stateless helpers that join strings, numbers, booleans and objects through
 * StringBuilder, do fixed integer and float arithmetic, and reject any non-null value with a
 * ClassCastException. No method keeps state between calls. Some write into a builder the caller
 * passes in, which then keeps the added text, some return a fresh builder for more appending, and
 * others return a finished string. A null String, Uri or Fragment argument is appended as the text
 * null and does not fail.
 */
package app.helpers

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.CreationExtras
import com.fyber.fairbid.mediation.abstr.CachedAd
import java.util.Collections
import java.util.HashMap

object ObjectHelpers {
    // Any non-null value fails with a ClassCastException.
    @JvmStatic
    fun requireNull(o: Any?) {
        if (o != null) throw ClassCastException()
    }

    /**
     * Returns nothing, so the caller reads the result from the builder it passed in.
     */
    fun appendThree(builder: StringBuilder, s: String?, s1: String?, s2: String?) {
        builder.append(s)
        builder.append(s1)
        builder.append(s2)
    }

    /**
     * Int overflow wraps without error, so Int.MAX_VALUE plus 1, 0, 0 gives Int.MIN_VALUE.
     */
    fun sumOfFour(i: Int, i1: Int, i2: Int, i3: Int): Int = i + i1 + i2 + i3
    /**
     * Kotlin's nullable string plus writes null as text, so ("a", null, "b") gives "anullb".
     */
    fun concatThree(s: String?, s1: String?, s2: String?): String = s + s1 + s2

    // The extras are ignored; the factory builds the model from its class alone.
    fun <T : ViewModel> createViewModel(provider: ViewModelProvider.Factory, modelClass: Class<T>, extras: CreationExtras): T =
        provider.create(modelClass)
    /**
     * The subtraction comes before the scaling, so (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    fun scaleOffset(f: Float, f1: Float, f2: Float, f3: Float): Float =
        (f - f1) * f2 + f3
    /**
     * Integer division truncates toward zero, so (7, 0, 2, 1) gives 3 + 1 = 4, (-7, 0, 2, 0) gives
     * -3, and a zero divisor i2 throws ArithmeticException.
     */
    fun divideOffset(i: Int, i1: Int, i2: Int, i3: Int): Int =
        (i - i1) / i2 + i3
    /**
     * Uses String.hashCode, so "a" (97) with 3 and 2 gives (97 + 3) * 2 = 200, and large hashes
     * wrap on overflow.
     */
    fun hashScale(s: String, i: Int, i1: Int): Int =
        (s.hashCode() + i) * i1
    /**
     * The method is looked up on every call, and getDeclaredMethod throws NoSuchMethodException if
     * RecyclerView lacks it. The label goes after whatever the builder already holds, and the
     * whole builder text is returned.
     */
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // exceptionLabel() is package-private in RecyclerView.
        builder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(view))
        return builder.toString()
    }

    /**
     * ("id", 7) gives "id7".
     */
    fun concatInt(s: String, i: Int): String {
        val builder = StringBuilder(s)
        builder.append(i)
        return builder.toString()
    }

    fun concatIntString(s: String, i: Int, s1: String?): String {
        val builder = StringBuilder(s)
        builder.append(i)
        builder.append(s1)
        return builder.toString()
    }

    /**
     * A null uri is appended as null; otherwise its toString is used.
     */
    fun concatUri(s: String, uri: Uri?): String {
        val builder = StringBuilder(s)
        builder.append(uri)
        return builder.toString()
    }

    /**
     * The fragment is appended through its toString, or as null when absent.
     */
    fun concatFragment(s: String, fragment: Fragment?, s1: String?): String {
        val builder = StringBuilder(s)
        builder.append(fragment)
        builder.append(s1)
        return builder.toString()
    }

    fun concatTwo(s: String?, s1: String?): String = s + s1
    fun concatThreeBuilder(s: String, s1: String?, s2: String?): String {
        val builder = StringBuilder(s)
        builder.append(s1)
        builder.append(s2)
        return builder.toString()
    }

    /**
     * Returns a snapshot, but the builder keeps the appended text, so repeated calls on one
     * builder keep growing it.
     */
    @JvmStatic
    fun appendIntString(builder: StringBuilder, i: Int, s: String?): String {
        builder.append(i)
        builder.append(s)
        return builder.toString()
    }

    fun appendLongString(builder: StringBuilder, l: Long, s: String?): String {
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

    fun appendTwo(builder: StringBuilder, s: String?, s1: String?): String {
        builder.append(s)
        builder.append(s1)
        return builder.toString()
    }

    fun appendThreeToString(builder: StringBuilder, s: String?, s1: String?, s2: String?): String {
        builder.append(s)
        builder.append(s1)
        builder.append(s2)
        return builder.toString()
    }

    fun appendFour(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?): String {
        builder.append(s)
        builder.append(s1)
        builder.append(s2)
        builder.append(s3)
        return builder.toString()
    }

    /**
     * With a builder holding "x", (true, ':') gives "xtrue:".
     */
    fun appendBoolChar(builder: StringBuilder, z: Boolean, c: Char): String {
        builder.append(z)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolString(builder: StringBuilder, z: Boolean, s: String?): String {
        builder.append(z)
        builder.append(s)
        return builder.toString()
    }

    fun newBuilderIntString(s: String, i: Int, s1: String?): StringBuilder {
        val builder = StringBuilder(s)
        builder.append(i)
        builder.append(s1)
        return builder
    }

    /**
     * ("a", 1, "b", 2, "c") gives a builder holding "a1b2c".
     */
    fun newBuilderFive(s: String, i: Int, s1: String?, i1: Int, s2: String?): StringBuilder {
        val builder = StringBuilder(s)
        builder.append(i)
        builder.append(s1)
        builder.append(i1)
        builder.append(s2)
        return builder
    }

    fun newBuilderLong(s: String, l: Long, s1: String?): StringBuilder {
        val builder = StringBuilder(s)
        builder.append(l)
        builder.append(s1)
        return builder
    }

    /**
     * Starts from an empty builder, so even a null first part is written as null.
     */
    fun newBuilderTwo(s: String?, s1: String?): StringBuilder {
        val builder = StringBuilder()
        builder.append(s)
        builder.append(s1)
        return builder
    }

    fun newBuilderThree(s: String, s1: String?, s2: String?): StringBuilder {
        val builder = StringBuilder(s)
        builder.append(s1)
        builder.append(s2)
        return builder
    }

    /**
     * The number goes onto the first builder, that builder's whole text is copied onto the second,
     * and a new builder seeded with s is returned. Builder "x", 3, builder "y", "z" leaves "x3"
     * and "yx3" and returns "z".
     */
    fun swapBuilder(builder: StringBuilder, i: Int, builder1: StringBuilder, s: String): StringBuilder {
        builder.append(i)
        builder1.append(builder.toString())
        return StringBuilder(s)
    }

    /**
     * Single calls lock on the wrapper, but iterating the map still needs the caller to
     * synchronize on it.
     */
    fun newSynchronizedMap() = Collections.synchronizedMap(HashMap<Any, Any>())

    // Any non-null ad fails with a ClassCastException.
    fun requireNullAd(ad: CachedAd?) {
        if (ad != null) throw ClassCastException()
    }
}
