/*
 * Dispatcher packs many unrelated roles into one class: each constructor fixes kind and fills the
 * two untyped slots primary and secondary, and each method casts those slots to the types its own
 * role expects. A method called on an instance built for another role therefore usually fails with
 * a ClassCastException or NullPointerException. The roles include a Reed-Solomon check-byte
 * encoder with a growing cache of generator polynomials, a base file paired with a .bak backup,
 * and an HTTP header list builder. Others are an emsg serializer, a parser wrapper that filters
 * results by keys, a section reader that registers per-PID readers, and an app set ID fetcher
 * whose per-request child instances remove themselves on completion.
 */
package app.dispatch2

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.y0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.d0_2
import appset.AppSetIdListener
import appset.AppSetIdRetriever
import com.velvovik.internal.services.i_2
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.assetpacks.m0_2
import com.google.android.play.core.assetpacks.o0_2
import com.google.android.play.core.assetpacks.p0_2
import com.google.common.base.Preconditions
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.yandex.metrica.ConfigurationJobService
import com.yandex.metrica.appsetid.c_2
import com.yandex.metrica.impl.ob.O6
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback
import extract.BitReader
import extract.ExtractorSink
import focus.FocusListener
import headers.Headers
import http.HeaderListBuilder
import io.grpc.m1_2
import layout.ViewHelper
import offline.FilterableResult
import pending.PendingTaskRegistry
import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParserFactory
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import source.LoadableInputStream
import source.StreamParser
import uiaccess.ActivitySubscriber
import uiaccess.FragmentEventListener
import url.RequestUrl
import util.AtomicFileOutputStream
import util.ByteReader
import util.Logger
import util.TimeOffsetAdjuster
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Multipurpose holder whose behaviour is selected by [kind].
 */
class Dispatcher : SectionPayloadHandler, StreamParser, PlaylistParserFactory, OnApplyWindowInsetsListener, o0_2,
    OnCompleteListener<Any>, ObjectConstructor<Any?>, AppSetIdRetriever, O6, ActivitySubscriber {
    /**
     * Only onComplete and toString branch on kind; every other method relies on whatever its
     * constructor put into the two slots.
     */
    var kind : Int = 0
    /**
     * First untyped slot; its type depends on the constructor, for example a File for kind 6, a
     * GaloisField for kind 14 or a BitReader for kind 0.
     */
    var primary : Any? = null
        set(value) { field = value }
    /**
     * Second untyped slot, for example the backup File, the generator list or the StreamExtractor;
     * getValue and subscribe fill it lazily when it is null.
     */
    var secondary : Any? = null
        set(value) { field = value }

    /**
     * Sets only kind and leaves both slots null; the no-argument and ad constructors reach here
     * with kinds 16 and 26.
     */
    constructor(kind : Int, ignored : Int) { this.kind = kind }

    /**
     * General form; fetchAppSetId uses it with kind 20 (this retriever, the listener) and
     * copyWithSource with kind 2 (the delegate parser, the key list).
     */
    constructor(kind : Int, primary : Any?, secondary : Any?) { this.kind = kind; this.primary = primary; this.secondary = secondary }

    /**
     * Kind 18 keeps the owner view; secondary stays null, so requestFocusIfNeeded returns at once
     * until a focus callback is stored there.
     */
    constructor(mOwnerView : View) {
        kind = 18
        primary = mOwnerView
    }

    /**
     * Same as the three-argument form above, with the slot arguments in the opposite order.
     */
    constructor(secondary : Any?, primary : Any?, kind : Int) { this.kind = kind; this.secondary = secondary; this.primary = primary }

    /**
     * Kind 19 is the lazy value; the initializer runs inside getValue, not here.
     */
    constructor(initializer : () -> Any?) {
        kind = 19
        primary = initializer
    }

    /**
     * Kind 23 stores the listener; the lifecycle callback that forwards to it is built on the
     * first subscribe call.
     */
    constructor(listener : FragmentEventListener?) {
        kind = 23
        primary = listener
    }

    constructor(source : Dispatcher, ignored : Int) : this(source)

    /**
     * Builds a kind-29 request snapshot from a source whose secondary is a HeaderListBuilder, as
     * the kind-28 constructor creates. The url is shared and the headers are copied into a Headers
     * object.
     */
    constructor(source : Dispatcher) {
        kind = 29
        primary = source.primary as RequestUrl?
        val headersBuilder = source.secondary as HeaderListBuilder
        secondary = Headers(headersBuilder, 0)
    }

    /**
     * Seeds the cache with the constant polynomial 1 at index 0, so the generator at index d
     * always has degree d.
     */
    constructor(galoisField : GaloisField?) {
        kind = 14
        primary = galoisField
        val list : MutableList<GaloisPolynomial> = ArrayList()
        secondary = list
        list.add(GaloisPolynomial(galoisField, intArrayOf(1)))
    }

    /**
     * Kind 9 leaves both slots null. Kind 11 gets a concurrent map and a reference queue, and kind
     * 21 gets a lock object and the pending-listener list used by fetchAppSetId. Kind 28 gets a
     * header builder. Any other kind gets a 512-byte buffer with a DataOutputStream over it, as
     * serializeEmsg needs.
     */
    constructor(kind : Int) {
        this.kind = kind
        if (kind != 9) {
            if (kind != 11) {
                if (kind != 21) {
                    if (kind != 28) {
                        primary = ByteArrayOutputStream(512)
                        secondary = DataOutputStream(primary as ByteArrayOutputStream)
                        return
                    }
                    secondary = HeaderListBuilder()
                    return
                }
                primary = Any()
                secondary = ArrayList<Any?>()
                return
            }
            primary = ConcurrentHashMap<Any, Any>(16, 0.75f, 10)
            secondary = ReferenceQueue<Any>()
            return
        }
    }

    /**
     * Kind 6 pairs a base file with its backup, whose path is the base path plus ".bak"; for
     * example "state" becomes "state.bak".
     */
    constructor(baseFile : File) {
        kind = 6
        primary = baseFile
        secondary = File(baseFile.path + ".bak")
    }

    /**
     * The ad argument is not stored; the result is kind 26 with both slots null.
     */
    constructor(ad : com.inmobi.ads.a?) : this(26, 0)

    constructor(runnable : m1_2?, future : ScheduledFuture<*>?, ignored : Int) : this(runnable, future)

    /**
     * Kind 27; Preconditions.checkNotNull throws a NullPointerException with the message "future"
     * when no future is given, while a null runnable is accepted here but fails later in cancel.
     */
    constructor(runnable : m1_2?, future : ScheduledFuture<*>?) {
        kind = 27
        primary = runnable
        Preconditions.checkNotNull(future, "future")
        secondary = future
    }

    constructor() : this(16, 0)

    /**
     * Kind 0 keeps a four-byte scratch BitReader that parseTsPacket refills for every entry, and
     * the extractor whose reader table it updates.
     */
    constructor(extractor : StreamExtractor?) {
        kind = 0
        secondary = extractor
        primary = BitReader(ByteArray(4), 2, null)
    }

    /**
     * Kind 12 removes its completion source from the registry while holding the registry lock; any
     * other kind is treated as a per-request app set ID listener.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            12 -> {
                val registry = primary as PendingTaskRegistry
                val source = secondary as TaskCompletionSource<*>
                synchronized(registry.lock) {
                    registry.pendingSources.remove(source)
                }
                return
            }
            else -> {
                handleAppSetIdResult(task)
                return
            }
        }
    }

    /**
     * Padding is rebuilt from the stored base values on every call rather than from the current
     * padding, so repeated inset dispatches don't add up. In right-to-left layouts the base right
     * value feeds the left padding and vice versa. Example: with base left 16, a system bar left
     * inset of 24, flag p set and left-to-right layout, the left padding becomes 40.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val d = primary as y0_2
        val e = secondary as d0_2
        val initialLeft = e.c
        val initialRight = e.e
        val initialBottom = e.f
        val systemBarInsets = insets.a(7)
        val gestureInsets = insets.a(32)
        (d.d as BottomSheetBehavior<*>).w = systemBarInsets.top
        val isRtl = ViewHelper.isLayoutRtl(view)
        var bottomPadding = view.paddingBottom
        var leftPadding = view.paddingLeft
        var rightPadding = view.paddingRight
        val behavior = d.d as BottomSheetBehavior<*>
        if (behavior.o) {
            behavior.v = insets.b()
            bottomPadding = behavior.v + initialBottom
        }
        if (behavior.p) {
            leftPadding = if (isRtl) initialRight else initialLeft
            leftPadding += systemBarInsets.left
        }
        if (behavior.q) {
            rightPadding = if (isRtl) initialLeft else initialRight
            rightPadding += systemBarInsets.right
        }
        // The view's layout params must be MarginLayoutParams, otherwise this cast throws.
        val margin = view.layoutParams as ViewGroup.MarginLayoutParams
        var haveMargin = false
        val hasMargins = behavior.s
        if (hasMargins && margin.leftMargin != systemBarInsets.left) {
            margin.leftMargin = systemBarInsets.left
            haveMargin = true
        }
        if (behavior.t && margin.rightMargin != systemBarInsets.right) {
            margin.rightMargin = systemBarInsets.right
            haveMargin = true
        }
        if (behavior.u && margin.topMargin != systemBarInsets.top) {
            margin.topMargin = systemBarInsets.top
            haveMargin = true
        }
        // Layout params are reassigned only when a margin really changed, because setting them
        // requests a new layout pass.
        if (haveMargin) {
            view.layoutParams = margin
        }
        view.setPadding(leftPadding, view.paddingTop, rightPadding, bottomPadding)
        if (d.c) {
            behavior.m = gestureInsets.bottom
        }
        if (behavior.o || d.c) {
            behavior.m(false)
        }
        return insets
    }

    /**
     * Only entries whose name is in the names list are kept, and each name maps to the entry with
     * the largest number. Example: entries numbered 2 and 5 for "x" give x mapped to the entry
     * numbered 5. Ties keep the first entry seen, and an entry numbered -1 or lower is never
     * stored because a missing slot compares as -1.
     */
    override fun a_5(): Any {
        val state = primary as p0_2
        val names = secondary as List<*>
        val latestEntries = HashMap<String, m0_2>()

        for (entry in state.d.values as Collection<m0_2>) {
            val str = entry.c.a
            if (names.contains(str)) {
                // Keep the entry with the highest number per name.
                val current = latestEntries[str]
                if ((current?.a ?: -1) < entry.a) {
                    latestEntries[str] = entry
                }
            }
        }

        return latestEntries
    }

    /**
     * Activities that are not FragmentActivity are ignored. The callback is built once with the
     * first activity and reused afterwards. Unregistering before registering keeps a single
     * registration when the same activity subscribes twice, and true also covers child fragment
     * managers.
     */
    override fun subscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            // Created on first use.
            if (secondary as FragmentManager.FragmentLifecycleCallbacks? == null)
                secondary = FragmentLifecycleCallback(primary as FragmentEventListener?, activity)

            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(secondary as FragmentManager.FragmentLifecycleCallbacks)
            supportFragmentManager.registerFragmentLifecycleCallbacks(secondary as FragmentManager.FragmentLifecycleCallbacks, true)
        }
    }

    /**
     * Kind 24 returns primary as the text; kind 29 shows only the url, not the headers.
     */
    override fun toString() : String = when (kind) {
        24 -> primary as String
        29 -> "Request{url=${primary as RequestUrl?}}"
        else -> super.toString()
    }

    /**
     * Does nothing before the first subscribe, because the callback is still null then.
     */
    override fun unsubscribe(activity: Activity) {
        if (activity is FragmentActivity && secondary as FragmentManager.FragmentLifecycleCallbacks? != null) {
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.unregisterFragmentLifecycleCallbacks(secondary as FragmentManager.FragmentLifecycleCallbacks)
        }
    }

    /**
     * Appends [ecBytes] Reed-Solomon check bytes to the data at the start of [toEncode].
     */
    fun correctErrors(ecBytes: Int, toEncode: IntArray) {
        // The first size minus ecBytes entries of toEncode are the data and the last ecBytes
        // entries receive the check bytes. For example, size 10 with ecBytes 4 encodes entries 0
        // to 5 and fills entries 6 to 9.
        if (ecBytes == 0)
            throw IllegalArgumentException("No error correction bytes")
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0)
            throw IllegalArgumentException("No data bytes provided")
        val generators = secondary as MutableList<GaloisPolynomial>
        // Extend the cached generator polynomials up to the requested degree.
        if (ecBytes >= generators.size) {
            // Each new generator is the previous one times the linear factor [1, exp(degree - 1 +
            // generatorBase)]. Example: with a cache of size 1 and ecBytes 2, degrees 1 and 2 are
            // built and stored at indexes 1 and 2.
            var lastGenerator = generators[generators.size - 1]
            for (degree in generators.size..ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                val galoisField = primary as GaloisField
                val expIndex = degree - 1 + galoisField.generatorBase
                factor[1] = galoisField.expTable[expIndex]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val polyField = lastGenerator.field
                if (!polyField.equals(galoisField)) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.coefficients
                // Schoolbook product with coefficient sums taken by xor: product[i + j]
                // accumulates multiply(a[i], b[j]), so two 2-term inputs give 3 terms; a zero
                // leading coefficient makes the product the field's zero polynomial.
                if (coefficients[0] != 0 && factor[0] != 0) {
                    val length = coefficients.size
                    val otherLength = factor.size
                    val product = IntArray(length + otherLength - 1)
                    for (i in 0 until length) {
                        val coefficient = coefficients[i]
                        for (j in 0 until otherLength) {
                            val index = i + j
                            val previous = product[index]
                            product[index] = polyField.multiply(coefficient, factor[j]) xor previous
                        }
                    }
                    lastGenerator = GaloisPolynomial(polyField, product)
                } else {
                    lastGenerator = polyField.zero
                }
                generators.add(lastGenerator)
            }
        }
        // Coefficients are stored highest degree first, so this generator has ecBytes + 1 entries.
        val generator = generators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        val galoisField = primary as GaloisField
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Leading zero data values are stripped; all-zero data collapses to the single coefficient
        // 0.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val length = dataBytes - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // Copying the data into an array ecBytes longer, with zeros at the end, multiplies the
        // data polynomial by x to the power ecBytes and leaves room for the remainder.
        val shifted = IntArray(ecBytes + infoLength)
        for (i in 0 until infoLength) {
            shifted[i] = galoisField.multiply(infoCoefficients[i], 1)
        }
        var remainder = GaloisPolynomial(galoisField, shifted)
        // Divide the shifted data by the generator; the remainder gives the check bytes.
        if (!galoisField.equals(generator.field)) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val divisor = generator.coefficients
        if (divisor[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        // With highest-first storage the leading coefficient is at index 0, and its inverse comes
        // from the tables as exp[size - 1 - log(leading)].
        val divisorDegree = divisor.size - 1
        val leading = divisor[divisor.size - 1 - divisorDegree]
        if (leading == 0) {
            throw ArithmeticException()
        }
        val leadingLog = galoisField.logTable[leading]
        val inverseIndex = galoisField.size - leadingLog - 1
        val inverse = galoisField.expTable[inverseIndex]
        var quotient = galoisField.zero
        val zero = quotient
        var remainderCoefficients = remainder.coefficients
        // Polynomial long division: each round cancels the remainder's leading term by subtracting
        // the divisor scaled by leading times inverse and shifted up by the degree difference. It
        // stops once the remainder's degree drops below the divisor's or its leading coefficient
        // is 0.
        while (true) {
            remainderCoefficients = remainder.coefficients
            if (remainderCoefficients.size - 1 < divisor.size - 1 || remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainderCoefficients.size - 1 - (divisor.size - 1)
            val remainderDegree = remainderCoefficients.size - 1
            val scale = galoisField.multiply(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverse)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val divisorField = generator.field
            val term : GaloisPolynomial
            if (scale == 0) {
                term = divisorField.zero
            } else {
                val divisorLength = divisor.size
                // The extra degreeDifference zero entries at the end shift the scaled divisor up
                // to the remainder's degree.
                val scaled = IntArray(degreeDifference + divisorLength)
                for (k in 0 until divisorLength) {
                    scaled[k] = divisorField.multiply(divisor[k], scale)
                }
                term = GaloisPolynomial(divisorField, scaled)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial : GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(galoisField, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        // The remainder can be shorter than ecBytes after leading zeros are trimmed, so it is
        // right-aligned. Example: with ecBytes 4 and a 3-term remainder, one 0 is written first
        // and the three terms follow.
        val padding = ecBytes - remainderCoefficients.size
        for (k in 0 until padding) {
            toEncode[dataBytes + k] = 0
        }
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + padding, remainderCoefficients.size)
    }

    /**
     * Must run on a kind-21 instance, which has the lock object and list. Each call creates a
     * kind-20 child that the list holds until its task completes, and the child is added under the
     * lock before the listener is attached.
     */
    override fun fetchAppSetId(context: Context, listener: AppSetIdListener) {
        val client : AppSetIdClient = AppSet.getClient(context)
        val appSetIdInfo = client.appSetIdInfo
        val completionListener = Dispatcher(20, this, listener)
        synchronized(primary!!) {
            (secondary as MutableList<Any?>).add(completionListener)
        }
        @Suppress("UNCHECKED_CAST")
        (appSetIdInfo as Task<Any>).addOnCompleteListener(completionListener)
    }

    /**
     * The child first removes itself from the parent's list under the same lock, then reports.
     * Scope 1 maps to APP, 2 to DEVELOPER and anything else to UNKNOWN, and a failed task passes
     * its exception to onFailure.
     */
    private fun handleAppSetIdResult(task: Task<*>) {
        val retriever = primary as Dispatcher
        synchronized(retriever.primary!!) {
            (retriever.secondary as MutableCollection<Dispatcher>).remove(this)
        }
        if (task.isSuccessful) {
            val listener = secondary as AppSetIdListener
            val id = (task.result as AppSetIdInfo).id
            val scope = (task.result as AppSetIdInfo).scope
            listener.onAppSetIdRetrieved(id, when (scope) {
                1 -> c_2.APP
                2 -> c_2.DEVELOPER
                else -> c_2.UNKNOWN
            })
        }
        else (secondary as AppSetIdListener).onFailure(task.exception)
    }

    /**
     * Intentionally empty: this role needs no setup when a section reader is initialised.
     */
    override fun onSectionEvent(timestampAdjuster: TimeOffsetAdjuster?, output: ExtractorSink?, idGenerator: i_2?) {}

    /**
     * Needs an instance from the kind constructor with a kind other than 9, 11, 21 or 28. The
     * buffer is reset and reused, so the returned array is a snapshot. Layout: the first string
     * with a 0 terminator, the second string or nothing with a 0 terminator, two 8-byte big-endian
     * longs, then the raw bytes of g. writeBytes keeps only the low byte of each char, and
     * IOException is rewrapped unchecked.
     */
    fun serializeEmsg(emsg: EventMessage): ByteArray {
        (primary as ByteArrayOutputStream).reset()

        try {
            val dataOutputStream = (secondary as DataOutputStream)
            dataOutputStream.writeBytes(emsg.c)
            // Null-terminate.
            dataOutputStream.writeByte(0)
            val value: String = emsg.d ?: ""
            dataOutputStream.writeBytes(value)
            // Null-terminate.
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(emsg.e)
            dataOutputStream.writeLong(emsg.f)
            dataOutputStream.write(emsg.g)
            dataOutputStream.flush()

            return (primary as ByteArrayOutputStream).toByteArray()
        }
        catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Wraps the delegate's own copy in a new kind-2 instance sharing the same key list, so
     * filtering carries over.
     */
    override fun copyWithSource(): StreamParser {
        return Dispatcher(2, (primary as PlaylistParserFactory).copyWithSource(), secondary as List<*>?)
    }

    /**
     * Results are narrowed with copy(keys) only when the key list is non-null and non-empty;
     * otherwise the delegate's result is returned as is.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: LoadableInputStream): Any {
        val result = (primary as StreamParser).parse(uri, input) as FilterableResult
        val keys = secondary as List<*>?
        return if (keys != null && !keys.isEmpty()) result.copy(keys) as FilterableResult else result
    }

    override fun copyWithSource(multivariantPlaylist: MultivariantPlaylist, previousMediaPlaylist: MediaPlaylist?): StreamParser {
        return Dispatcher(2, (primary as PlaylistParserFactory).copyWithSource(multivariantPlaylist, previousMediaPlaylist), secondary as List<*>?)
    }

    /**
     * Reads the four-byte entries of a section and registers a reader for every new PID.
     */
    override fun parseTsPacket(data: ByteReader) {
        // The section is skipped unless its first byte is 0 and the top bit of the second byte is
        // set; the next 6 bytes are then skipped.
        if (data.readUnsignedByte() != 0)
            return
        if ((data.readUnsignedByte() and 0x80) == 0)
            return
        data.skipBytes(6)
        // Every 4 remaining bytes form one entry; for example 12 bytes left give 3 entries.
        val entryCount = (data.limit - data.position) / 4
        for (k in 0 until entryCount) {
            val bitReader = primary as BitReader
            data.readBytes(bitReader.data, 0, 4)
            bitReader.setPosition(0)
            // Each entry is 32 bits: a 16-bit number, 3 skipped bits, then 13 bits that are
            // skipped for number 0 and read as a PID otherwise.
            val programNumber = (primary as BitReader).readBits(16)
            (primary as BitReader).skipBits(3)
            if (programNumber == 0)
                (primary as BitReader).skipBits(13)
            else {
                val pid = (primary as BitReader).readBits(13)
                // A PID that already has a reader is left alone, so repeated sections neither
                // replace readers nor raise remainingPmts twice.
                if ((secondary as StreamExtractor).readers.get(pid) == null) {
                    val extractor = secondary as StreamExtractor
                    extractor.readers.put(pid, SectionBuffer(ProgramMapReader(extractor, pid)))
                    (secondary as StreamExtractor).remainingPmts++
                }
            }
        }

        val extractor = secondary as StreamExtractor
        // Unless the extractor's mode is 2, the reader at PID 0 is dropped after one section, so
        // this table is read only once.
        if (extractor.mode != 2)
            extractor.readers.remove(0)
    }

    /** Returns whether the base file or its backup exists. */
    fun hasFileOrBackup(): Boolean = (primary as File).exists() || (secondary as File).exists()

    /**
     * Restores the backup over the base file if a backup exists, then opens the base file for reading.
     */
    @Throws(FileNotFoundException::class)
    fun openAtomicInput(): FileInputStream {
        // An existing backup wins over the base file: the base is deleted and the backup renamed
        // into its place before the stream opens.
        if ((secondary as File).exists()) {
            (primary as File).delete()
            (secondary as File).renameTo((primary as File))
        }
        return FileInputStream((primary as File))
    }

    /**
     * Moves the base file to the backup if no backup exists yet, otherwise deletes the base file,
     * then opens the base file for writing. Missing parent directories are created on failure.
     */
    @Throws(IOException::class)
    fun openAtomicOutput() : AtomicFileOutputStream {
        // When a backup already exists it is kept and the base is deleted, so the backup stays the
        // copy openAtomicInput restores. A failed rename is only logged, and opening the base then
        // truncates it.
        val p = primary as File
        val b = secondary as File
        if (p.exists()) {
            if (!b.exists()) {
                if (!p.renameTo(b))
                    Logger.warn("AtomicFile", "Couldn't rename file $p to backup file $b")
            }
            else p.delete()
        }
        return try {
            AtomicFileOutputStream(p)
        } catch (e: FileNotFoundException) {
            // A FileNotFoundException is retried once after creating missing parent directories; a
            // missing parent or a false result from mkdirs ends in an IOException.
            val parent = p.parentFile
            if (parent == null || !parent.mkdirs())
                throw IOException("Couldn't create $primary", e)
            try {
                AtomicFileOutputStream(p)
            } catch (e1: FileNotFoundException) {
                throw IOException("Couldn't create $primary", e1)
            }
        }
    }

    /**
     * Reports the job as finished without asking for a reschedule; any Throwable from the call is
     * swallowed.
     */
    override fun a() {
        try {
            (secondary as ConfigurationJobService).jobFinished((primary as JobParameters), false)
        }
        catch (e: Throwable) {
            // Ignored.
        }
    }

    fun addHeader(name: String, value: String?) {
        val builder = secondary as HeaderListBuilder
        if (name.isEmpty())
            throw IllegalArgumentException("name is empty")
        var i = 0
        for (index in 0 until name.length) {
            val charAt = name[index]
            if (charAt <= '\u001f' || charAt >= '\u007f')
                throw IllegalArgumentException(String.format(Locale.US,
                    "Unexpected char %#04x at %d in header name: %s", charAt.code, index, name))
        }
        if (value == null)
            throw IllegalArgumentException("value == null")
        for (index in 0 until value.length) {
            val charAt = value[index]
            if (charAt <= '\u001f' || charAt >= '\u007f')
                throw IllegalArgumentException(String.format(Locale.US,
                    "Unexpected char %#04x at %d in header value: %s", charAt.code, index, value))
        }
        // Drop every existing pair with the same name, ignoring case.
        var namesAndValues = builder.namesAndValues as MutableList<String>
        // Removing a pair at i shifts the next pair into i; subtracting 2 before adding 2 checks
        // index i again.
        while (true) {
            namesAndValues = builder.namesAndValues as MutableList<String>
            if (i >= namesAndValues.size)
                break
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
        // The new pair goes at the end, and its value is trimmed of spaces and control characters
        // at both ends.
        namesAndValues.add(name)
        namesAndValues.add(value.trim { it <= ' ' })
    }

    /**
     * Allocates an instance of the Class in primary without running any constructor, so its fields
     * hold default values; any failure is rewrapped with advice for registering a creator.
     */
    override fun construct(): Any? {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(primary as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of " + primary
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e
            )
        }
    }

    /**
     * The initializer runs whenever secondary is null. When it returns null, every call runs it
     * again and then throws.
     */
    fun getValue(): Any {
        if (secondary == null)
            secondary = (primary as () -> Any?).invoke()
        val value = secondary
        if (value == null)
            throw ConcurrentModificationException("Set to null by another thread")
        return value
    }

    /**
     * Sets flag d on the runnable, then cancels the future with false, which doesn't interrupt a
     * task that is already running.
     */
    fun cancel() {
        (primary as m1_2).d = true
        (secondary as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Makes the owner view focusable and takes focus while a callback is set and the window has focus.
     */
    fun requestFocusIfNeeded() {
        // Focus is taken only while a focus callback is stored and the window has focus; when the
        // view is hidden but still holds focus, the root view is asked to move focus upward
        // instead.
        if (secondary as FocusListener? == null) {
            return
        }
        if (!(primary as View).hasWindowFocus()) {
            return
        }

        val ownerView = (primary as View)
        ownerView.isFocusable = true
        ownerView.isFocusableInTouchMode = true

        if (ownerView.isShown) {
            ownerView.requestFocus()
        } else if (ownerView.hasFocus()) {
            val rootView = ownerView.rootView
            rootView?.requestFocus(View.FOCUS_UP)
        }
    }
}
