/*
 * Lets a single object stand in for many unrelated callbacks, factories and adapters. Each
 * constructor stores a numeric role tag in typeId and a role object in payload, building that
 * object itself for some roles. Each interface method then casts payload to the one type it needs.
 * Only build(registry) and toString look at typeId. Every other method relies on the caller having
 * used the matching constructor, and otherwise fails at the cast. Only moveToFront accepts a null
 * payload, which it treats as an empty list.
 */
package app.bridge

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.app.v_2
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.w0_2
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.internal.ObjectConstructor
import com.dalnolor.haby.android.data.repository.PurchaseRepository
import com.yandex.mobile.ads.rewarded.Reward

import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuPresenterCallback

import typeface.FontStyleExtractor

import fonts.FontEntry
import fonts.FontQuery

import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs
import kotlin.math.sqrt

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface

import upstream.ListenerEntry
import upstream.LoaderErrorThrower

import playerutil.MathUtil
import playerutil.ParsableBytes

import loaders.ByteArrayConverter
import loaders.LoaderRegistry
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.ResourceLoader
import loaders.UriFetcherFactory
import loaders.UriLoader

import boundary.CachedAdBase
import webbridge.ReplyProxy
import webbridge.ReplyProxyCreator
import webbridge.WebFeatures
import webmessage.WebMessage
import nodes.LinkedNode
import reflection.ReflectionHelper
import admob.adapter.AdMobAdapterHelper
import imageheader.HeaderParser
import extractor.ExtractorInput
import id3.Id3Decoder
import id3.Id3FramePredicate
import gif.GifHeaderReader
import events.PlaybackEventListener
import dash.DashSource
import media.AudioAttributes2
import media.AudioAttributesApi29
import media.AudioAttributesApi32
import util.CharTables

class MultiPurposeWrapper : MenuPresenterCallback, MenuBuilderCallback, FontStyleExtractor,
    androidx.core.view.k_2, WebMessageListenerBoundaryInterface, RewardItem, ByteArrayConverter,
    ModelLoaderFactory, UriFetcherFactory, LoaderErrorThrower, ObjectConstructor<Any>,
    ViewPager.PageTransformer {

    /**
     * Role tag set by each constructor, for example 0 for a PurchaseRepository, 10 for a Reward,
     * 24 for a Field, 19 for built audio attributes, 28 for a byte buffer and 6 for a gesture
     * detector.
     */
    var typeId: Int = 0
    /**
     * Role object that each method casts to its own expected type. It stays null after the
     * (typeId, variant) constructor and the (payload, typeId) constructor given null, and only
     * moveToFront tolerates that.
     */
    var payload: Any? = null

    /**
     * Sets only the tag and leaves payload null, so every method that casts payload to a non-null
     * type fails until it is assigned.
     */
    constructor(typeId: Int, variant: Int) {
        this.typeId = typeId
    }

    constructor(purchaseRepository: PurchaseRepository) {
        typeId = 0
        payload = purchaseRepository
    }

    constructor(functionProvider: w0_2) {
        typeId = 29
        payload = functionProvider
    }

    constructor(reward: Reward) {
        typeId = 10
        payload = reward
    }

    /**
     * Takes the payload first and the tag second, the reverse of the (typeId, variant) overload,
     * so both arguments fully define the role.
     */
    constructor(payload: Any?, typeId: Int) {
        this.typeId = typeId
        this.payload = payload
    }

    constructor(field: Field) {
        typeId = 24
        // Rejects a null Field here at construction rather than later inside toString.
        Objects.requireNonNull(field)
        payload = field
    }

    constructor(attributes: AudioAttributes2, variant: Int) : this(attributes)

    constructor(attributes: AudioAttributes2) {
        typeId = 19
        // Content type, flags and usage are always copied from the wrapper's fields, whatever the
        // SDK level.
        val builder = AudioAttributes.Builder()
            .setContentType(attributes.contentType)
            .setFlags(attributes.flags)
            .setUsage(attributes.usage)
        // Each newer attribute is applied only where the platform has it. On SDK 30, for example,
        // the capture policy is set and the spatialization behavior is dropped.
        val sdkInt = MathUtil.SDK_INT
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, attributes.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, attributes.spatializationBehavior)
        }
        // The payload is the built platform AudioAttributes, not the AudioAttributes2 that was
        // passed in.
        payload = builder.build()
    }

    constructor() {
        typeId = 7
        // Picks between two emoji2 helpers by SDK level: 28 and above gets d_2, anything lower
        // gets c_2.
        payload = if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.d_2() else androidx.emoji2.text.c_2()
    }

    constructor(typeId: Int) {
        this.typeId = typeId
        // Any tag not listed falls back to an empty HashMap. Tag 20 gets a 10-byte ParsableBytes,
        // which is exactly the header size that parseId3Metadata peeks. Tag 22 gets the list that
        // removeListener iterates.
        payload = when (typeId) {
            17 -> {
                val chars = CharTables.CHARS
                // An ArrayDeque is a Queue, so this role suits release, which offers readers into
                // it.
                ArrayDeque<Any?>(0)
            }
            22 -> CopyOnWriteArrayList<Any?>()
            27 -> Bundle()
            20 -> ParsableBytes(10)
            else -> HashMap<Any?, Any?>()
        }
    }

    constructor(bytes: ByteArray, limit: Int) {
        typeId = 28
        // ByteBuffer.wrap shares the array instead of copying it, so later changes to bytes show
        // through. The limit must lie between 0 and bytes.size, or limit throws. With a 16-byte
        // array and a limit of 8, only indices 0 to 7 can be read.
        payload = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer)
            .limit(limit) as ByteBuffer
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener, handler: Handler) {
        typeId = 6
        // Passing the handler makes the detector deliver its gesture callbacks on that handler's
        // thread.
        payload = GestureDetector(context, listener, handler)
    }

    /**
     * Adapts a Reward from the tag 10 constructor to the RewardItem interface by reading its
     * fields directly.
     */
    override fun getAmount(): Int {
        return (payload as Reward).amount
    }

    override fun getType(): String {
        return (payload as Reward).type
    }

    override fun getSupportedFeatures(): Array<String> {
        // Advertises exactly one feature to the WebView boundary, the one whose callback is
        // onPostMessage.
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    /**
     * Converts an incoming boundary message into a WebMessage and hands it, along with a reply
     * proxy, to the listener held in payload.
     */
    override fun onPostMessage(
        webView: WebView,
        wmInvBoundaryInterface: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        jsReplyProxyInvBoundaryInterface: InvocationHandler,
    ) {
        val wmBoundaryInterface: WebMessageBoundaryInterface =
            CachedAdBase.castTo(WebMessageBoundaryInterface::class.java, wmInvBoundaryInterface)

        val portHandlers = wmBoundaryInterface.ports
        val ports = arrayOfNulls<v_2>(portHandlers.size)
        // Each port handler is wrapped in its own v_2, keeping the same count and order as the
        // boundary ports.
        for (i in portHandlers.indices) ports[i] = v_2(portHandlers[i])
        val wmCompat: WebMessage?
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val wmPayloadBoundaryInterface: WebMessagePayloadBoundaryInterface = CachedAdBase.castTo(
                WebMessagePayloadBoundaryInterface::class.java, wmBoundaryInterface.messagePayload
            )
            // 0 is a string payload, 1 an array buffer
            wmCompat = when (wmPayloadBoundaryInterface.type) {
                0 -> WebMessage(wmPayloadBoundaryInterface.asString, ports)
                1 -> WebMessage(
                    wmPayloadBoundaryInterface.asArrayBuffer, ports
                )

                else -> null
            }
        } else {
            wmCompat = WebMessage(
                wmBoundaryInterface.data, ports
            )
        }
        // A null message only comes from an unknown payload type. In that case no reply proxy is
        // built and the listener is never called.
        if (wmCompat != null) {
            val replyProxyBoundaryInterface: IsomorphicObjectBoundaryInterface = CachedAdBase.castTo(
                JsReplyProxyBoundaryInterface::class.java,
                jsReplyProxyInvBoundaryInterface
            )
            // Returns the ReplyProxy peer already attached to the boundary object, and uses
            // ReplyProxyCreator only when none exists yet.
            val replyProxy = replyProxyBoundaryInterface.getOrCreatePeer(
                ReplyProxyCreator(replyProxyBoundaryInterface, 0)
            ) as ReplyProxy
            val listener = payload as com.unity3d.services.core.webview.a
            // The listener's a field picks the handler: 0 goes to onHandleInvocation, and every
            // other value goes to onHandleCallback.
            when (listener.a) {
                0 -> listener.b.onHandleInvocation(webView, wmCompat, sourceOrigin, isMainFrame, replyProxy)
                else -> listener.b.onHandleCallback(webView, wmCompat, sourceOrigin, isMainFrame, replyProxy)
            }
        }
    }

    /**
     * Treats payload as the head of a singly linked list. The first node whose item equals the
     * argument is unlinked, and then a new node holding the item is always prepended. For A→B→C,
     * moving B gives B→A→C. Moving an absent D gives D→A→B→C. A null head becomes a one-node list.
     */
    fun moveToFront(item: Any?) {
        var node = payload as LinkedNode?
        var previous: LinkedNode? = null
        while (node != null) {
            if (node.item() != item) {
                val next = node.next as LinkedNode?
                previous = node
                node = next
                continue
            }
            // Removing the first node moves the head to its successor. Otherwise the predecessor
            // is linked past the removed node.
            if (previous == null) {
                payload = node.next as LinkedNode?
            } else {
                previous.next = node.next as LinkedNode?
            }
            break
        }
        // A fresh node is created instead of reusing the unlinked one, so this line also covers
        // the case where the item was not found.
        payload = LinkedNode(5, item, payload as LinkedNode?)
    }

    /**
     * Invokes the no-argument Constructor held in payload. Each reflective failure is wrapped in a
     * RuntimeException that names the constructor.
     */
    override fun construct(): Any {
        try {
            return (payload as Constructor<*>)
                .newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(
                    (payload as Constructor<*>)
                ) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            // Passes the cause rather than the wrapper, so callers see the exception the
            // constructor itself threw.
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectionHelper.constructorToString(
                    (payload as Constructor<*>)
                ) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            val helper = ReflectionHelper.helper
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    override fun isItalic(font: Any?): Boolean {
        // Reads the style straight from the font argument and does not use payload.
        return (font as FontEntry).italic
    }

    override fun getWeight(font: Any?): Int {
        return (font as FontEntry).weight
    }

    override fun convert(model: ByteArray): Any {
        // ByteArrayInputStream reads the given array in place without copying it.
        return ByteArrayInputStream(model)
    }

    override fun getDataClass(): Class<*> {
        // Must match the type that convert produces.
        return InputStream::class.java
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // The menu's root differs from the menu itself only when the menu is a submenu, so
        // rootMenu is true for submenus.
        val opm = menu.getRootMenu()
        val rootMenu = opm !== menu
        var item: AppCompatDelegateImpl.PanelFeatureState? = null
        val delegate = payload as AppCompatDelegateImpl
        val items = if (rootMenu) opm else menu
        // When the delegate has no panels, the loop does not run, no panel is found, and nothing
        // is closed.
        val itemCount = if (delegate.mPanels == null) 0 else delegate.mPanels!!.size
        // Find the panel that hosts the menu
        for (i in 0 until itemCount) {
            val currentItem = delegate.mPanels!![i]
            // Panels are matched by identity against the root menu for a submenu, or against the
            // menu itself otherwise.
            if (currentItem != null && currentItem.menu === items) {
                item = currentItem
                break
            }
        }
        if (item != null) {
            // For a submenu, the panel is told it closed with the root menu and is then closed
            // with true, whatever allMenusAreClosing says. A top-level menu passes the caller's
            // flag through.
            if (rootMenu) {
                (payload as AppCompatDelegateImpl).callOnPanelClosed(item.featureId, item, opm)
                (payload as AppCompatDelegateImpl).closePanel(item, true)
            } else {
                (payload as AppCompatDelegateImpl).closePanel(item, allMenusAreClosing)
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        // Only a menu that is its own root reaches the window callback, and only if the delegate
        // has an action bar, a callback and is not destroyed. The method returns true in every
        // case.
        if (subMenu === subMenu.getRootMenu()) {
            val delegate = payload as AppCompatDelegateImpl
            if (delegate.mHasActionBar) {
                val callback = delegate.getWindowCallback()
                if (callback != null && !(payload as AppCompatDelegateImpl).mDestroyed) {
                    // 108 is the feature id of the support action bar
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun buildFontRequest(
        providerInfo: ProviderInfo,
        manager: PackageManager,
    ): FontQuery {
        // The provider's authority and package name are placed unchanged into the query.
        val authority = providerInfo.authority
        val packageName = providerInfo.packageName

        // Looking up signatures for a package that is not installed throws NameNotFoundException,
        // which this method declares and passes on.
        val rawSigs: Array<Signature> = (payload as AdMobAdapterHelper).getPackageSignatures(manager, packageName)

        val signatures: MutableList<ByteArray> = ArrayList<ByteArray>()
        for (sig in rawSigs) {
            signatures.add(sig.toByteArray())
        }
        // The signature bytes are wrapped as a single certificate set, and the query string is
        // fixed.
        return FontQuery(
            authority, listOf(signatures), packageName, "emojicompat-emoji-font"
        )
    }

    /**
     * Synchronized on this wrapper because ArrayDeque is not thread-safe. Any other code that
     * touches the same queue must hold the same lock.
     */
    @Synchronized
    fun release(reader: GifHeaderReader) {
        // Clears the old data and header so that a pooled reader keeps no reference to the
        // previous GIF.
        reader.rawData = null
        reader.header = null
        (payload as Queue<GifHeaderReader>).offer(reader)
    }

    fun removeListener(listener: PlaybackEventListener) {
        // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the loop is
        // allowed. Every entry whose listener is the same instance is removed, not just the first.
        for (entry in payload as CopyOnWriteArrayList<ListenerEntry>) {
            if (entry.listener === listener) {
                // The entry is flagged as released before removal, so anyone still holding it can
                // see that it is released.
                entry.released = true
                (payload as CopyOnWriteArrayList<*>).remove(entry)
            }
        }
    }

    /**
     * Forwards the change only when the view has a callback set, and does nothing otherwise.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        (payload as ActionMenuView).mMenuBuilderCallback?.onMenuModeChange(menu)
    }

    override fun transformPage(page: View, position: Float) {
        // Fade the page out as it moves away from the center
        page.alpha = sqrt((1.0f - abs(position)).toDouble()).toFloat()
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // Returns false when no click listener is set. Otherwise it returns whatever the listener
        // returns.
        return (payload as ActionMenuView).mOnMenuItemClickListener != null && (payload as ActionMenuView)
            .mOnMenuItemClickListener!!.onMenuItemClick(
                item
            )
    }

    @Throws(IOException::class)
    fun readImageHeader(
        headerParser: HeaderParser,
    ): ImageType {
        // The reset in finally runs even if getType throws, rewinding the stream to its last mark.
        // The stream must have been marked and must support reset. Otherwise reset throws an
        // IOException, which then replaces any exception from getType.
        try {
            return headerParser.getType(payload as InputStream)
        } finally {
            (payload as InputStream).reset()
        }
    }

    override fun build(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a(/* contentResolver= */ payload as ContentResolver, uri, 0)
    }

    /**
     * Tag 15 builds a ResourceLoader over the Resources payload and the registry's
     * Uri-to-InputStream loader. Any other tag builds a UriLoader that uses this wrapper as its
     * fetcher factory.
     */
    override fun build(registry: LoaderRegistry): ModelLoader {
        when (typeId) {
            15 -> return ResourceLoader(
                payload as Resources,
                registry.build(Uri::class.java, InputStream::class.java)
            )

            else -> return UriLoader(this)
        }
    }

    override fun maybeThrowError() {
        (payload as DashSource).loader.maybeThrowError()
        val error = (payload as DashSource).staleManifestError
        if (error != null) {
            throw error
        }
    }

    override fun toString(): String {
        return when (typeId) {
            // Only tag 24 holds a Field; every other tag uses the default identity string.
            24 -> (payload as Field).toString()
            else -> super.toString()
        }
    }

    /**
     * Scans consecutive tags at the current peek position. Only the first tag is decoded, and the
     * rest are skipped. Afterwards the input is left peeked just past every tag found.
     */
    @Throws(IOException::class)
    fun parseId3Metadata(input: ExtractorInput, framePredicate: Id3FramePredicate?): Metadata? {
        var metadata: Metadata? = null
        var searchedBytes = 0
        while (true) {
            try {
                // Running out of input before a full 10-byte header ends the scan with whatever
                // has been found so far.
                input.peekFully((payload as ParsableBytes).data,  /* offset= */0, 10)
            } catch (e: EOFException) {
                break
            }
            (payload as ParsableBytes).setPosition(0)
            val major = (payload as ParsableBytes).readUnsignedInt24()
            // The first three bytes must equal this constant, or the scan stops at this header.
            if (major != 0x494433) {
                break
            }
            (payload as ParsableBytes).skipBytes(3)
            val framesLength = (payload as ParsableBytes).readSynchSafeInt()
            // The full tag is the 10-byte header plus its frames; a frames length of 1000 gives
            // 1010.
            val tagLength = 10 + framesLength
            // Only the first tag is copied whole into one array and decoded. An EOF while peeking
            // its frames is not caught and propagates.
            if (metadata == null) {
                val id3Data = ByteArray(tagLength)
                System.arraycopy((payload as ParsableBytes).data, 0, id3Data,  /* destPos= */0, 10)
                input.peekFully(id3Data,  /* offset= */10, framesLength)
                metadata =
                    Id3Decoder(framePredicate).decode(tagLength,  /* data= */id3Data)
            } else {
                // Later tags are stepped over without being read.
                input.advancePeekPosition(framesLength)
            }
            searchedBytes += tagLength
        }
        // Rewinds the peek and then skips all tags together. With two tags of 1010 and 210 bytes,
        // the peek ends at offset 1220.
        input.resetPeekPosition()
        input.advancePeekPosition(searchedBytes)
        return metadata
    }

}
