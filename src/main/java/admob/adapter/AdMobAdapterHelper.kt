/*
 * Groups unrelated helpers behind one class. The overridden interface members return fixed values
 * or throw, and the open hooks do nothing or pass their input through, so subclasses can replace
 * them. The companion holds static utilities. They build ad-network metadata, check a navigation
 * type against one already chosen, and create back-stack entries. They also look up navigator
 * names from an annotation and cache them, rebuild saved state from bundles, draw a two-point
 * line, and delete text around the cursor, widened over emoji spans. None of these utilities
 * depends on another's result, except that createBackStackEntry delegates to
 * createNavBackStackEntry.
 */
package admob.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Path
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.util.TypedValue
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.s0_2
import androidx.navigation.g0_2
import androidx.navigation.m0_2
import androidx.navigation.n0_2
import androidx.navigation.p0_2
import androidx.navigation.r0_2
import androidx.navigation.w_2
import animation.AdEvent2
import com.google.android.gms.ads.MobileAds
import frames.Frame
import functions.Mapper
import org.xmlpull.v1.XmlPullParserException
import strings.StringPrefixer
import java.util.HashMap
import java.util.UUID

open class AdMobAdapterHelper : Mapper, AdEvent2 {
    constructor(prefixer: StringPrefixer?)

    constructor(source: Any?)

    /**
     * Always reports false, whatever the value; together with the fixed range of 0 to 1 below,
     * this object never claims any input.
     */
    final override fun shouldHandle(f: Float): Boolean {
        return false
    }

    final override fun getMinValue(): Float {
        return 0f
    }

    final override fun getMaxValue(): Float {
        return 1f
    }

    final override fun getValueProvider(): Frame {
        throw IllegalStateException("not implemented")
    }

    /**
     * Maps every input, null included, to null.
     */
    final override fun apply(o: Any?): Any? {
        return null
    }

    final override fun isClipped(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Always reports empty, which fits apply producing nothing.
     */
    final override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Returns the same array reference, null included, so the caller's filter chain is left as it
     * was.
     */
    open fun filterInputs(inputFilters: Array<InputFilter>?): Array<InputFilter>? {
        return inputFilters
    }

    open fun setTracking(tracking: Boolean) {
    }

    open fun setReady(essential: Boolean) {
    }

    open fun getProviderInfo(info: ResolveInfo?): ProviderInfo {
        // Requires API level 19
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    /**
     * Gives an empty list for every manager and intent, so callers see no matching services.
     */
    open fun resolveServices(manager: PackageManager?, intent: Intent?): List<ResolveInfo> {
        return emptyList()
    }

    /**
     * Reads signatures through PackageManager.getPackageInfo with GET_SIGNATURES. If the package
     * is not installed, getPackageInfo throws NameNotFoundException, and this method passes that
     * exception on to the caller.
     */
    open fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        val info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return info.signatures
    }

    open fun isSupported(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var instance: AdMobAdapterHelper? = null

        /**
         * Metadata of the adapter for the ads network.
         *
         * @return hash map that contains metadata
         */
        @JvmStatic
        val networkInfo: HashMap<String, String>
            get() {
                // A new map is built on every read, so a caller may change it without affecting
                // later reads.
                val info = HashMap<String, String>()
                info["adapter_network_name"] = "admob"
                try {
                    // Any Throwable from the SDK version lookup is swallowed, so the map still
                    // carries the network name and the adapter version; only the SDK-version key
                    // is then missing.
                    info["adapter_network_sdk_version"] = MobileAds.getVersion().toString()
                } catch (ignore: Throwable) {
                }
                info["adapter_version"] = "6.0.1.0"
                return info
            }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveNavType(
            value: TypedValue,
            existingType: m0_2?,
            newType: g0_2,
            typeName: String?,
            attributeName: String
        ): m0_2 {
            // The comparison is by reference, not equality. A null existingType accepts newType;
            // the very same instance passes; an equal but distinct instance still throws. The
            // message includes value.data, the raw int held by the TypedValue.
            if (existingType != null && existingType !== newType) {
                throw XmlPullParserException(
                    ("Type is " + typeName + " but found " + attributeName + ": "
                            + value.data)
                )
            }
            // At this point existingType is either null or the same instance as newType, so either
            // branch yields newType's type.
            return existingType ?: newType
        }

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: w_2,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: n0_2?,
            id: String,
            savedState: Bundle?
        ): androidx.navigation.m_2 {
            // Passes every argument through unchanged, including the caller-chosen id and the
            // saved state.
            return androidx.navigation.m_2(
                context, destination, arguments,
                hostLifecycleState, viewModel,
                id, savedState
            )
        }

        @JvmStatic
        fun createSavedStateRegistry(owner: androidx.savedstate.e_2): androidx.savedstate.d_2 {
            return androidx.savedstate.d_2(owner)
        }


        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // The shared map r0_2.b, keyed by class, holds names that have already been resolved,
            // so reflection runs only on the first request for each class.
            val cache = r0_2.b
            var name = cache[navigatorClass] as String?
            if (name == null) {
                val annotation =
                    navigatorClass.getAnnotation(p0_2::class.java)
                name = annotation?.value
                // A missing annotation or an empty value fails with IllegalArgumentException that
                // names the class's simple name.
                require(isNonEmpty(name)) {
                    ("No @Navigator.Name annotation found for " +
                            navigatorClass.simpleName)
                }
                // The name is stored only after the check passes, so failures are never cached and
                // every later call for that class fails again.
                cache[navigatorClass] = name!!
            }
            return name!!
        }

        /**
         * @param str The string to test
         * @return true if the string is non-null and non-empty
         */
        @JvmStatic
        fun isNonEmpty(str: String?): Boolean {
            // Only null and "" give false; a whitespace-only string such as " " counts as
            // non-empty.
            return (str != null
                    && str.isNotEmpty())
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: w_2,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: androidx.navigation.q_2?
        ): androidx.navigation.m_2 {
            // Each call gets a fresh random UUID string as its id and no saved state, so two
            // entries built from the same arguments still differ by id.
            return createNavBackStackEntry(
                context, destination, arguments,
                hostLifecycleState, viewModel,
                UUID.randomUUID().toString(), null
            )
        }

        @JvmStatic
        fun restoreSavedState(
            navState: Bundle?,
            backStackStates: Bundle?
        ): s0_2 {
            // Two input layouts are handled. With no navState, every key of backStackStates is
            // copied into a HashMap, which does not keep insertion order. If both bundles are
            // null, an empty s0_2 results.
            if (navState == null) {
                if (backStackStates == null) {
                    return s0_2()
                }
                val map: MutableMap<String, Any?> =
                    HashMap()
                for (key in backStackStates.keySet()) {
                    map[key] = backStackStates.get(key)
                }
                return s0_2(map)
            }
            // Otherwise navState must carry parallel "keys" and "values" lists, which are paired
            // by index. For example, keys [a, b] and values [x, y] give {a=x, b=y}, in that order.
            val keysList =
                navState.getParcelableArrayList<Parcelable>("keys")
            val valuesList =
                navState.getParcelableArrayList<Parcelable>("values")
            // A missing list or a length mismatch throws IllegalStateException; backStackStates is
            // ignored in this branch.
            check(keysList != null && valuesList != null
                    && keysList.size == valuesList.size
            ) { "Invalid bundle passed as restored state" }
            val map = LinkedHashMap<String, Any?>()
            var index = 0
            val size = keysList.size
            while (index < size) {
                // Each key must be a String, or the cast throws ClassCastException.
                map[keysList[index] as String] = valuesList[index]
                index++
            }
            return s0_2(map)
        }

        @JvmStatic
        fun createLinePath(firstX: Float, firstY: Float, secondX: Float, secondY: Float): Path {
            // The path starts at the first point and holds one straight segment to the second; it
            // is not closed.
            val path = Path()
            path.moveTo(firstX, firstY)
            path.lineTo(secondX, secondY)
            return path
        }

        /**
         * Deletes the text around the cursor, widened to cover every emoji span it touches.
         * Only works on a collapsed selection.
         *
         * @param inCodePoints Whether the offsets count code points instead of Java chars.
         * @return `true` if a span has been deleted
         */
        @JvmStatic
        fun deleteEmojiAroundCursor(
            inputConnection: InputConnection?,
            editable: Editable?,
            offsetBeforeCursor: Int,
            offsetAfterCursor: Int,
            inCodePoints: Boolean
        ): Boolean {
            val lock = androidx.emoji2.text.l_2.i
            // Null arguments or a negative offset return false before the text is touched.
            if (editable == null || inputConnection == null || offsetBeforeCursor < 0 || offsetAfterCursor < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Selection reports -1 when the editable has no selection.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var deleteStartIndex: Int
            var deleteEndIndex: Int
            // In code-point mode, each offset is walked one char at a time, so that a surrogate
            // pair counts as one step. Any broken pair makes the whole call return false.
            if (inCodePoints) {
                var offsetBefore = maxOf(offsetBeforeCursor, 0)
                var start = selectionStart
                val length = editable.length
                // Walks |offsetBeforeCursor| code points to the left; -1 marks a broken surrogate pair.
                if (start >= 0 && length >= start && offsetBefore >= 0) {
                    // Becomes true after a low surrogate is seen while walking left; the next char
                    // must then be its high surrogate.
                    var low = false
                    while (offsetBefore != 0) {
                        start--
                        if (start < 0) {
                            // Running past the start clamps to 0, unless it happens mid-pair. For
                            // example, in "ab" with the cursor at 2 and an offset of 5, the walk
                            // reaches 0, and the delete starts there.
                            start = if (low) -1 else 0
                            break
                        }
                        val current = editable[start]
                        if (low) {
                            if (!Character.isHighSurrogate(current)) {
                                start = -1
                                break
                            }
                            // A high surrogate followed by the low one counts as one code point.
                            offsetBefore--
                            low = false
                        } else if (!Character.isSurrogate(current)) {
                            // Got a normal character. Decrement offset.
                            offsetBefore--
                        } else if (Character.isHighSurrogate(current)) {
                            // A high surrogate met before any low one has no partner on its right,
                            // so the walk is abandoned.
                            start = -1
                            break
                        } else {
                            // The low half is not counted yet; the code point counts once its high
                            // half is found.
                            low = true
                        }
                    }
                } else {
                    start = -1
                }
                deleteStartIndex = start

                var offsetAfter = maxOf(offsetAfterCursor, 0)
                var end = selectionEnd
                // Walks |offsetAfterCursor| code points to the right; -1 marks a broken surrogate pair.
                if (end >= 0 && length >= end && offsetAfter >= 0) {
                    var high = false
                    while (offsetAfter != 0) {
                        if (end >= length) {
                            // Running past the end clamps to the text length, unless the walk is
                            // mid-pair, which is treated as broken.
                            end = if (high) -1 else length
                            break
                        }
                        val current = editable[end]
                        if (high) {
                            if (!Character.isLowSurrogate(current)) {
                                end = -1
                                break
                            }
                            // A high surrogate followed by the low one counts as one code point.
                            offsetAfter--
                            end++
                            high = false
                        } else if (!Character.isSurrogate(current)) {
                            // Got a regular character. Decrement offset.
                            offsetAfter--
                            end++
                        } else if (Character.isLowSurrogate(current)) {
                            end = -1
                            break
                        } else {
                            // Steps over the high half and then requires a low surrogate next;
                            // only that completes the code point.
                            end++
                            high = true
                        }
                    }
                } else {
                    end = -1
                }
                deleteEndIndex = end

                if (deleteStartIndex == -1 || deleteEndIndex == -1) {
                    return false
                }
            } else {
                // Char mode just clamps to the text. For example, with the cursor at 3, before 5,
                // after 2 and length 4, the range is 0 to 4.
                deleteStartIndex = maxOf(selectionStart - offsetBeforeCursor, 0)
                deleteEndIndex = minOf(selectionEnd + offsetAfterCursor, editable.length)
            }

            // Only spans of type z_2 that intersect the range matter. Without one, the method
            // returns false and plain text is never deleted here.
            val list =
                editable.getSpans(deleteStartIndex, deleteEndIndex, z_2::class.java)
            if (list.isNullOrEmpty()) {
                return false
            }
            // Widens the range to cover each span fully. For example, a range of 5 to 6 with a
            // span from 3 to 7 becomes 3 to 7.
            for (emojiSpan in list) {
                val spanStart = editable.getSpanStart(emojiSpan)
                val spanEnd = editable.getSpanEnd(emojiSpan)
                deleteStartIndex = minOf(spanStart, deleteStartIndex)
                deleteEndIndex = maxOf(spanEnd, deleteEndIndex)
            }
            // Clamps the range once more, so that span positions cannot push it outside the
            // editable's bounds.
            deleteStartIndex = maxOf(deleteStartIndex, 0)
            deleteEndIndex = minOf(deleteEndIndex, editable.length)
            // Brackets the delete in a batch edit on the InputConnection, so the editor receives
            // it as one grouped change.
            inputConnection.beginBatchEdit()
            editable.delete(deleteStartIndex, deleteEndIndex)
            inputConnection.endBatchEdit()

            return true
        }


    }
}
