/*
 * Gathers static helpers in the companion of an abstract Component: drawable tinting, layout
 * direction and color filters across API levels, permission plus app-op checks, RecyclerView
 * scrollbar math, SEI caption extraction, HTTP stream, gzip and 304 helpers, and ad error mapping.
 * The helpers are mostly independent, with a few links: checkCallingOrSelfPermission and
 * checkSelfPermission both feed checkPermission, consumeSei hands caption payloads to
 * consumeCcData, failLoad consults isInternalErrorCode, and the three scroll methods share one
 * guard. Reflection targets are resolved lazily into companion fields, each paired with a flag set
 * after the first attempt, so a failed lookup is not retried and later calls take the fallback
 * path. Subclasses supply go, checks, getName and finish.
 */
package com.bumptech.glide

import android.app.AppOpsManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import android.util.LongSparseArray
import android.view.View

import androidx.appcompat.app.x0_2
import androidx.core.app.n
import androidx.core.app.o_2
import androidx.core.util.b_2
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.o1_2
import androidx.recyclerview.widget.z0_2

import buffers.ByteArrayPool
import buffers.PoolingByteArrayOutputStream

import collections.IndexedCollection
import collections.ReadOnlyIterator

import com.bytedance.sdk.openadsdk.api.PangleAd
import com.velvovik.mediation.g_2
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.offerwall.`kl$c`

import drawables.DrawableApi23
import drawables.DrawableInternals
import drawables.DrawableTint
import drawables.DrawableWrapperBase
import drawables.TintAwareDrawable
import drawables.TintWrappedDrawable
import drawables.WrappedDrawable

import extractor.SampleOutput

import http.CacheEntry
import http.DefaultRetryPolicy
import http.Header
import http.NetworkLog
import http.NetworkResponse
import http.Request

import io.grpc.internal.y2_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.TreeSet
import java.util.zip.GZIPInputStream

import mediautil.MediaLog
import mediautil.ParsableBytes

import metadata.MetadataKeys

import okhttp3.p_2

import app.ads.t5_2

import support.Component

abstract class CompatHelper : Component {

    companion object {
        @JvmField
        val defaultPolicy: p_2 = p_2(1)

        @JvmField
        var unusedBoolean: Boolean = false

        @JvmField
        var unusedMethodField: Field? = null

        @JvmField
        var unusedFlag: Boolean = false

        @JvmField
        var unusedField: Field? = null

        /**
         * Each call builds a new ReadOnlyIterator over the receiver starting at index 0, so
         * separate callers never share iteration position.
         */
        @JvmStatic
        fun IndexedCollection.wrapReceiver(): ReadOnlyIterator {
            return ReadOnlyIterator(this, 0)
        }

        /**
         * Builds a new 25-element array on each call, so callers may modify it freely; slots 7, 17
         * and 20 to 22 hold empty strings, which keeps later names at fixed positions, e.g. the
         * last name sits at index 24.
         */
        @JvmStatic
        fun getNetworkNames(): Array<String?> {
            return arrayOf(
                "AdMob",
                "Vungle",
                "Kidoz",
                "Chartboost",
                "Unity",
                "AppLovin",
                "SuperAwesome",
                "",
                "AdColony",
                "Facebook",
                "InMobi",
                "DTExchange",
                "myTarget",
                "PSVTarget",
                "IronSource",
                "Yandex",
                "HyprMX",
                "",
                "Smaato",
                "Bigo",
                "",
                "",
                "",
                "Mintegral",
                "Pangle"
            )
        }

        @JvmStatic
        fun wrapDrawable(drawable: Drawable): Drawable {
            // On API 23 and later the drawable is returned unchanged; below that, only drawables
            // not implementing TintAwareDrawable are wrapped, and tint-aware ones pass through as
            // they are.
            if (Build.VERSION.SDK_INT >= 23) {
                return drawable
            }
            if (drawable !is TintAwareDrawable) {
                return TintWrappedDrawable(drawable)
            }
            return drawable
        }

        @JvmStatic
        fun FetchResult.toFetchStatus(): `kl$c`? {
            val status: `kl$c`?
            if (isSuccess) {
                status = `kl$c`.FILL
            } else {
                val errorType = fetchFailure?.errorType
                // A null failure or null error type becomes -1, which matches no branch and yields
                // null; otherwise the error type's ordinal indexes t5_2's table and the number
                // found picks the status, e.g. any value from 5 through 12 collapses to
                // ADAPTER_ERROR.
                status = when (if (errorType == null) -1 else t5_2.`$SwitchMap$com$fyber$fairbid$ads$RequestFailure`[errorType.ordinal]) {
                    1 -> `kl$c`.TIMEOUT
                    2 -> `kl$c`.NO_FILL
                    3 -> `kl$c`.SKIPPED
                    4 -> `kl$c`.CAPPED
                    5, 6, 7, 8, 9, 10, 11, 12 -> `kl$c`.ADAPTER_ERROR
                    13 -> `kl$c`.UNSUPPORTED_AD_TYPE
                    else -> null
                }
            }
            return status
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamAsString(stream: InputStream?): String {
            val output = ByteArrayOutputStream()
            // A null stream yields an empty string instead of throwing; the stream is read in
            // 1024-byte chunks until read returns -1, and it is not closed here.
            if (stream != null) {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            }
            output.close()
            // Decoding happens once over all collected bytes, so a multibyte UTF-8 character split
            // across two chunks still decodes correctly.
            return String(output.toByteArray(), Charsets.UTF_8)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decompressGzip(compressed: ByteArray): String {
            val input = ByteArrayInputStream(compressed)
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            // The input must be a complete gzip stream; corrupt or truncated data makes read throw
            // IOException, and use closes the GZIPInputStream on both the normal and the throwing
            // path.
            GZIPInputStream(input).use { gzip ->
                while (true) {
                    val read = gzip.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            }
            return String(output.toByteArray(), Charsets.UTF_8)
        }

        @JvmStatic
        fun g_2.failLoad(code: Int, message: String?) {
            // The listed codes are tested before isInternalErrorCode, so e.g. -2 takes the
            // one-argument overload; codes in neither get the code appended, so code 7 with
            // message "x" reports "x Code: 7" with 0, and a null message becomes "null Code: 7".
            when (code) {
                -16, 20001 -> onAdFailedToLoad(message, 3)
                -11 -> onAdFailedToLoad(message, 1001, 0)
                -2, 601, 602 -> onAdFailedToLoad(2)
                // Code 10000 discards the incoming message and substitutes a fixed text.
                10000 -> onAdFailedToLoad("Not initialized", 0)
                else -> if (isInternalErrorCode(code)) {
                    onAdFailedToLoad(message, 6)
                } else {
                    onAdFailedToLoad("$message Code: $code", 0)
                }
            }
        }

        @JvmStatic
        fun isInternalErrorCode(code: Int): Boolean {
            // until excludes its upper bound, so the accepted ranges are 40000..40034, -10..-3 and
            // 101..109; -2, -11 and 110 all return false.
            return code in 40000 until 40035 || code in -10 until -2 || code in 101 until 110
        }

        @JvmStatic
        fun g_2.applyLoadedAd(ad: PangleAd?): Boolean {
            // A null ad reports a failure and returns false without touching creativeIdentifier.
            if (ad == null) {
                onAdFailedToLoad("Loaded but instance is lost", 0)
                return false
            }
            val tagId = ad.mediaExtraInfo?.get("tag_id")
            // The safe cast leaves creativeIdentifier null when extras are missing, tag_id is
            // absent or its value is not a String.
            creativeIdentifier = tagId as? String
            (this as com.velvovik.adapters.pangle.g_2).d(ad)
            return true
        }

        @JvmStatic
        fun getMetadataSuffix(): String {
            val args = arrayOf<Any?>(MetadataKeys.suffixKey)
            // Produces "m." followed by the key as read when the call runs, e.g. a key "abc" gives
            // "m.abc"; getMetadataPrefix below does the same with prefixKey.
            return String.format("m.%s", *args)
        }

        @JvmStatic
        fun getMetadataPrefix(): String {
            val args = arrayOf<Any?>(MetadataKeys.prefixKey)
            return String.format("m.%s", *args)
        }

        @JvmStatic
        fun mapNetworkName(net: String): String {
            // Renames seven of the names from getNetworkNames; matching is exact and
            // case-sensitive, and every other input is returned unchanged.
            return when (net) {
                "Vungle" -> "LiftoffMonetize"
                "Yandex" -> "YandexAds"
                "myTarget" -> "MyTarget"
                "AdMob" -> "GoogleAds"
                "Unity" -> "UnityAds"
                "Facebook" -> "AudienceNetwork"
                "PSVTarget" -> "CrossPromo"
                else -> net
            }
        }

        @JvmStatic
        fun setDrawableTintList(drawable: Drawable, mList: ColorStateList?) {
            // Delegates to DrawableTint with no API-level check; setDrawableTintMode and
            // setDrawableTint follow the same pattern.
            DrawableTint.setTintList(drawable, mList)
        }

        @JvmStatic
        fun setDrawableTintMode(drawable: Drawable, mMode: PorterDuff.Mode?) {
            DrawableTint.setTintMode(drawable, mMode)
        }

        @JvmField
        var getLayoutDirectionChecked: Boolean = false

        /**
         * Cached reflective handle for getLayoutDirection; it is cleared after any failed
         * invocation so later calls stop invoking it.
         */
        @JvmField
        var getLayoutDirectionMethod: Method? = null

        /**
         * Set once the lookup has been tried, whether or not it found the method, so
         * getDeclaredMethod runs at most once while this stays true.
         */
        @JvmField
        var getLayoutDirectionLookupChecked: Boolean = false

        @JvmStatic
        fun getDrawableLayoutDirection(drawable: Drawable): Int {
            // API 23 and later call DrawableApi23 directly; reflection is used only on older
            // versions.
            return if (Build.VERSION.SDK_INT >= 23) {
                DrawableApi23.getLayoutDirection(drawable)
            } else {
                if (!getLayoutDirectionLookupChecked) {
                    try {
                        getLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod("getLayoutDirection")
                        getLayoutDirectionMethod?.isAccessible = true
                    } catch (e: NoSuchMethodException) {
                        Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
                    }

                    getLayoutDirectionLookupChecked = true
                }

                if (getLayoutDirectionMethod != null) {
                    try {
                        // The boxed result is cast to Int inside the try, so a failed cast is
                        // caught together with invocation errors.
                        return getLayoutDirectionMethod!!.invoke(drawable) as Int
                    } catch (e: Exception) {
                        Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                        // With the handle nulled and the lookup flag still true, every later call
                        // skips reflection and returns 0 without searching for the method again.
                        getLayoutDirectionMethod = null
                    }
                }

                0
            }
        }

        @JvmField
        var setLayoutDirectionChecked: Boolean = false

        /**
         * Cached handle for setLayoutDirection(int), cleared after a failed invocation in the same
         * way as the getter.
         */
        @JvmField
        var setLayoutDirectionMethod: Method? = null

        @JvmStatic
        fun setDrawableLayoutDirection(drawable: Drawable, layoutDirection: Int): Boolean {
            return if (Build.VERSION.SDK_INT >= 23) {
                DrawableApi23.setLayoutDirection(drawable, layoutDirection)
            } else {
                if (!setLayoutDirectionChecked) {
                    try {
                        setLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod("setLayoutDirection", Int::class.javaPrimitiveType)
                        setLayoutDirectionMethod?.isAccessible = true
                    } catch (e: NoSuchMethodException) {
                        Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e)
                    }

                    // Marked checked even when the lookup failed, so a missing method leads every
                    // later call straight to the false result.
                    setLayoutDirectionChecked = true
                }

                if (setLayoutDirectionMethod != null) {
                    try {
                        setLayoutDirectionMethod!!.invoke(drawable, layoutDirection)
                        // true means only that invoke completed without throwing; the setter's own
                        // return value is not examined.
                        return true
                    } catch (e: Exception) {
                        Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e)
                        setLayoutDirectionMethod = null
                    }
                }

                false
            }
        }

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, color: Int) {
            DrawableTint.setTint(drawable, color)
        }

        @JvmStatic
        fun createArtificialFrame(name: String, exception: Exception): StackTraceElement {
            // File name and line number come from the exception's top frame while class and method
            // are synthetic, e.g. name "foo" gives class "_COROUTINE.foo" with method "_"; an
            // empty stack trace makes this index throw.
            val frame = exception.stackTrace[0]
            return StackTraceElement(
                "_COROUTINE.".plus(name),
                "_",
                frame.fileName,
                frame.lineNumber
            )
        }

        /**
         * Cached handle for ThemedResourceCache's mUnthemedEntries field, paired with the flag
         * below and filled by flushThemedResourcesCache.
         */
        @JvmField
        var unthemedEntriesField: Field? = null
        @JvmField
        var unthemedEntriesChecked: Boolean = false

        @JvmStatic
        fun checkCallingOrSelfPermission(context: Context, permission: String): Int {
            // The own package name is passed only when the binder caller is this process; for
            // another caller it passes null, so checkPermission resolves the package from the
            // caller's uid. Outside a binder call getCallingPid returns this process's pid.
            val packageName = if (Binder.getCallingPid() == Process.myPid()) context.packageName else null
            return checkPermission(
                context,
                permission,
                Binder.getCallingPid(),
                Binder.getCallingUid(),
                packageName
            )
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
        @JvmStatic
        fun checkPermission(context: Context, permission: String, pid: Int, uid: Int, packageName: String?): Int {
            // A denied runtime permission returns -1 before any app-op work is done.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 23 no op is looked up, so a granted permission returns 0 there; the same
            // happens when n.d yields null for this permission.
            val op: String? = if (sdkInt >= 23) n.d(permission) else null
            if (op == null) {
                return 0
            }
            var targetPackage = packageName
            if (targetPackage == null) {
                // Without a package name the first package registered for the uid is used; a uid
                // with no packages is reported as denied (-1).
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                targetPackage = packagesForUid[0]
            }
            val myUid = Process.myUid()
            val ownPackageName = context.packageName
            var opResult = 1
            // For this app's own uid, when b_2.a accepts the package pair, API 29 and later check
            // the op twice: first for the binder calling uid with targetPackage, then, only if
            // that gave 0, for uid with the package from o_2.b.
            if (myUid == uid && b_2.a(ownPackageName, targetPackage)) {
                if (sdkInt >= 29) {
                    val manager: AppOpsManager = o_2.c(context)
                    opResult = o_2.a(manager, op, Binder.getCallingUid(), targetPackage)
                    if (opResult == 0) {
                        opResult = o_2.a(manager, op, uid, o_2.b(context))
                    }
                } else if (sdkInt >= 23) {
                    // API 23 to 28 use a single n.c check against targetPackage; calls for other
                    // uids take the same path below.
                    opResult = n.c(n.a(context, AppOpsManager::class.java), op, targetPackage)
                }
            } else if (sdkInt >= 23) {
                opResult = n.c(n.a(context, AppOpsManager::class.java), op, targetPackage)
            }
            // Only an op result of 0 counts as allowed; any other value maps to -2.
            return if (opResult != 0) -2 else 0
        }

        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.packageName)
        }

        @JvmStatic
        fun clearColorFilter(drawable: Drawable) {
            // On API 23 and later a single clearColorFilter call is made with no recursion.
            if (Build.VERSION.SDK_INT >= 23) {
                drawable.clearColorFilter()
            } else {
                drawable.clearColorFilter()
                // Below API 23 the call recurses into the inner drawable of an InsetDrawable or
                // WrappedDrawable, so depth follows the nesting of wrappers.
                if (drawable is InsetDrawable) {
                    clearColorFilter(DrawableInternals.getDrawable(drawable))
                } else if (drawable is WrappedDrawable) {
                    clearColorFilter((drawable as DrawableWrapperBase).innerDrawable)
                } else if (drawable is DrawableContainer) {
                    // Every non-null child in a container's state is cleared; a container without
                    // constant state is cleared only at the top level.
                    val constantState: DrawableContainer.DrawableContainerState? =
                        drawable.constantState as DrawableContainer.DrawableContainerState?

                    if (constantState != null) {
                        val childCount = constantState.childCount

                        for (index in 0 until childCount) {
                            val child = DrawableInternals.getChild(constantState, index)
                            if (child != null) {
                                clearColorFilter(child)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun computeScrollExtent(
            state: o1_2,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: z0_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            // Returns 0 unless there are children, state.b() is nonzero and both edge views exist;
            // computeScrollOffset and computeScrollRange use the same guard.
            return if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (smoothScrollbarEnabled) {
                    // Smooth mode measures pixels from the start child's decorated start to the
                    // end child's decorated end, capped at total space, e.g. 50 to 950 with 800
                    // space gives 800.
                    val extend: Int = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                    Math.min(orientation.getTotalSpace(), extend)
                } else {
                    // Otherwise the extent counts positions spanned, inclusive of both ends, e.g.
                    // positions 3 and 7 give 5.
                    Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                }
            } else {
                0
            }

        }

        @JvmStatic
        fun computeScrollOffset(
            state: o1_2,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: z0_2,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                // In reverse layout items before are counted from the far end, e.g. state.b() =
                // 100 and max position 40 give 100 - 40 - 1 = 59; otherwise it is the smaller
                // position, clamped at 0.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.b() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }

                if (!smoothScrollbarEnabled) {
                    return itemsBefore
                } else {
                    val laidOutArea = Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild))
                    val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                    val avgSizePerRow: Float = laidOutArea.toFloat() / itemRange
                    // Estimated pixels before the first item plus how far the start child sits
                    // past the start padding: area 500 over 5 items gives 100 per item, so 10
                    // items before with start padding 0 and decorated start -30 give 10 * 100 + 30
                    // = 1030.
                    return Math.round(itemsBefore * avgSizePerRow + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)).toFloat())
                }
            } else {
                return 0
            }
        }

        @JvmStatic
        fun computeScrollRange(
            state: o1_2,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: z0_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            return if (layoutManager.childCount != 0 && state.b() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // Non-smooth mode returns state.b() itself, matching the position counts used
                    // by the extent and offset in that mode.
                    state.b()
                } else {
                    val laidOutArea: Float = (orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild))
                        .toFloat()
                    val laidOutRange: Int = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                    val itemCount: Int = state.b()
                    (laidOutArea / laidOutRange * itemCount).toInt()
                }
            } else {
                0
            }

        }

        // Walks the SEI messages of a NAL unit and hands supported caption payloads to the outputs.
        @JvmStatic
        fun consumeSei(presentationTimeUs: Long, seiBuffer: ParsableBytes, outputs: Array<SampleOutput>) {
            // More than one remaining byte is required, so a single leftover byte ends the loop.
            while (seiBuffer.limit - seiBuffer.position > 1) {
                var payloadType = 0
                var typeByte = 0
                // The payload type is a run of 255 bytes plus a final byte below 255, all summed,
                // e.g. 255, 255, 4 gives 514; running out of bytes mid-run sets -1.
                do {
                    if (seiBuffer.limit - seiBuffer.position == 0) {
                        payloadType = -1
                        break
                    }
                    typeByte = seiBuffer.readUnsignedByte()
                    payloadType += typeByte
                } while (typeByte == 255)
                var payloadSize = 0
                var sizeByte = 0
                // The size uses the same summed coding; if the type loop already ran out of bytes,
                // this loop sees none left and also yields -1.
                do {
                    if (seiBuffer.limit - seiBuffer.position == 0) {
                        payloadSize = -1
                        break
                    }
                    sizeByte = seiBuffer.readUnsignedByte()
                    payloadSize += sizeByte
                } while (sizeByte == 255)
                val position = seiBuffer.position
                var nextPayloadPosition = position + payloadSize
                // A size of -1 or one larger than the bytes left counts as malformed, and the rest
                // of the unit is skipped by jumping to the limit.
                if (payloadSize != -1 && payloadSize <= seiBuffer.limit - position) {
                    // Only payload type 4 with at least 8 bytes is inspected; other payloads are
                    // passed over by the position jump at the end.
                    if (payloadType == 4 && payloadSize >= 8) {
                        val countryCode = seiBuffer.readUnsignedByte()
                        val providerCode = seiBuffer.readUnsignedShort()
                        // Field order depends on providerCode: with 49 a 4-byte identifier
                        // precedes the type code, and with 47 one byte after the type code is
                        // skipped.
                        val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                        val userDataTypeCode = seiBuffer.readUnsignedByte()
                        if (providerCode == 47) {
                            seiBuffer.skipBytes(1)
                        }
                        // Only this exact combination of country, provider and type codes is
                        // accepted, and provider 49 must also carry the matching identifier.
                        var isSupportedCaption =
                            countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
                        if (providerCode == 49) {
                            isSupportedCaption = isSupportedCaption and (userIdentifier == 1195456820)
                        }
                        if (isSupportedCaption) {
                            consumeCcData(presentationTimeUs, seiBuffer, outputs)
                        }
                    }
                } else {
                    MediaLog.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadPosition = seiBuffer.limit
                }
                // Repositioning to the computed payload end, whatever consumeCcData read, keeps
                // the next message aligned.
                seiBuffer.setPosition(nextPayloadPosition)
            }
        }

        @JvmStatic
        fun consumeCcData(presentationTimeUs: Long, ccDataBuffer: ParsableBytes, outputs: Array<SampleOutput>) {
            val firstByte = ccDataBuffer.readUnsignedByte()
            // Processing stops unless bit 0x40 of the first byte is set.
            if ((firstByte and 0x40) == 0) {
                return
            }
            ccDataBuffer.skipBytes(1)
            // The low five bits give a count of 3-byte entries, e.g. a first byte of 0x45 gives 5
            // entries, so 15 bytes.
            val sampleLength = (firstByte and 0x1f) * 3
            val sampleStartPosition = ccDataBuffer.position
            for (output in outputs) {
                // Rewinding before each output hands every output the same region, however far the
                // previous write moved the position.
                ccDataBuffer.setPosition(sampleStartPosition)
                output.writeSampleData(sampleLength, ccDataBuffer)
                // -9223372036854775807L marks an unset time
                if (presentationTimeUs != -9223372036854775807L) {
                    output.writeSampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
                }
            }
        }

        /**
         * Cached ThemedResourceCache class, looked up by name once and paired with the flag below.
         */
        @JvmField
        var themedResourceCacheClass: Class<*>? = null
        @JvmField
        var themedResourceCacheChecked: Boolean = false

        @JvmStatic
        fun flushThemedResourcesCache(resourceCache: Any?) {
            // Each reflective step is tried once and its flag set even on failure; a missing class
            // or field makes every later call return early.
            if (!themedResourceCacheChecked) {
                try {
                    themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }
                themedResourceCacheChecked = true
            }
            val cacheClass = themedResourceCacheClass ?: return
            if (!unthemedEntriesChecked) {
                try {
                    unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries")
                    unthemedEntriesField?.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
                }
                unthemedEntriesChecked = true
            }
            val entriesField = unthemedEntriesField ?: return
            // An IllegalAccessException is logged and treated as no entries, while other
            // exceptions from get are not caught here.
            val entries: LongSparseArray<*>? = try {
                entriesField.get(resourceCache) as LongSparseArray<*>?
            } catch (e: IllegalAccessException) {
                Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
                null
            }
            if (entries != null) {
                // The entries reach x0_2.a only when the field held a non-null value.
                x0_2.a(entries)
            }
        }

        // Builds a 304 response that merges the network headers with the cached ones.
        @JvmStatic
        fun getNotModifiedResponse(request: Request, networkTimeMs: Long, responseHeaders: List<Header>): NetworkResponse {
            // Without a cache entry the 304 carries no body and exactly the network headers.
            val cacheEntry: CacheEntry = request.getCacheEntry() ?: return NetworkResponse(304, null, true, networkTimeMs, responseHeaders)
            // A case-insensitive set lets a network header suppress a cached one that differs only
            // in case, e.g. content-type blocks Content-Type.
            val headerNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
            if (responseHeaders.isNotEmpty()) {
                for (header in responseHeaders) {
                    headerNames.add(header.name)
                }
            }

            // Every network header is kept, duplicates included, and stays first; cached headers
            // are appended only when the network did not send that name.
            val combinedHeaders = ArrayList(responseHeaders)
            val allResponseHeaders = cacheEntry.allResponseHeaders
            if (allResponseHeaders != null) {
                if (allResponseHeaders.isNotEmpty()) {
                    for (header in allResponseHeaders) {
                        if (!headerNames.contains(header.name)) {
                            combinedHeaders.add(header)
                        }
                    }
                }
            } else if (cacheEntry.responseHeaders.isNotEmpty()) {
                for (entry in cacheEntry.responseHeaders.entries) {
                    if (!headerNames.contains(entry.key)) {
                        combinedHeaders.add(Header(entry.key as String, entry.value as String))
                    }
                }
            }

            return NetworkResponse(304, cacheEntry.data, true, networkTimeMs, combinedHeaders)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inputStreamToBytes(input: InputStream, contentLength: Int, pool: ByteArrayPool): ByteArray {
            // contentLength is only passed on to PoolingByteArrayOutputStream; reading continues
            // until end of stream regardless of it.
            val bytes = PoolingByteArrayOutputStream(pool, contentLength)
            var buffer: ByteArray? = null
            try {
                buffer = pool.getBuf(1024)
                while (true) {
                    val count = input.read(buffer)
                    if (count == -1) {
                        // toByteArray runs before the finally block closes bytes, so the result is
                        // taken while the output stream is still open.
                        return bytes.toByteArray()
                    }
                    bytes.write(buffer, 0, count)
                }
            } finally {
                // The finally block closes the input, returns the pooled buffer and closes the
                // output both on success and when read throws; a failure to close the input is
                // logged rather than rethrown.
                try {
                    input.close()
                } catch (e: IOException) {
                    NetworkLog.error("Error occurred when closing InputStream")
                }

                // buffer is still null here if getBuf threw before assigning it.
                pool.returnBuf(buffer)
                bytes.close()
            }
        }

        @JvmStatic
        fun logSlowRequests(requestLifetime: Long, request: Request, responseContents: ByteArray?, statusCode: Int) {
            // Logs when debug logging is on or the lifetime exceeds 3000 ms; a lifetime of exactly
            // 3000 logs only with debug on.
            if (NetworkLog.debugEnabled || requestLifetime > 3000L) {
                val args = arrayOfNulls<Any>(5)
                args[0] = request
                args[1] = requestLifetime
                // A missing body is shown as the text "null" instead of a size.
                args[2] = if (responseContents != null) responseContents.size else "null"
                args[3] = statusCode
                // The retry policy is cast to DefaultRetryPolicy to read its retry count.
                args[4] = (request.getRetryPolicy() as DefaultRetryPolicy).currentRetryCount
                NetworkLog.verbose("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", *args)
            }

        }
    }

    /**
     * Concrete subclasses define go, checks, getName and finish; nothing here calls them or fixes
     * the order in which they run.
     */
    abstract fun go()

    abstract fun checks(handler: y2_2?)

    abstract fun getName(): String?

    abstract fun finish()

}
