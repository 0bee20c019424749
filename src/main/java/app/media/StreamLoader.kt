/*
 * Bundles loader, stream, transcoding and error-handling callbacks behind one class. Its integer
 * mode, fixed at construction, is read only by handleThrowable and build, and every other instance
 * method behaves the same for all modes. The companion holds a JSON lookup helper and an
 * authentication-token setter. The setter lazily creates the shared TokenManager, persists or
 * clears the cached token, and broadcasts changes. getSharedStore creates the shared AccessManager
 * in the same lazy way, and transcode copies the raw bytes behind an animated GIF drawable into a
 * new byte resource.
 */
package app.media

import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import arrays.ArraySlice

import broadcast.LocalBroadcaster

import callbacks.OwnerCallback

import com.bumptech.glide.load.engine.f0_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import com.bumptech.glide.load.resource.bitmap.y_2
import com.bumptech.glide.manager.n
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver
import com.yandex.mobile.ads.common.InitializationListener

import decoding.GifFrameDecoder

import executors.ThrowableStrategy

import gifs.AnimatedDrawable

import helpers.SdkUtils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.Buffer
import java.util.ArrayList

import loadoptions.LoadOptions

import loading.CallbackLoader
import loading.FileOpener
import loading.LoaderFactory
import loading.MultiLoaderFactory
import loading.SimpleLoader
import loading.SourceLoader
import loading.UrlModel
import loading.WrappingLoader

import org.json.JSONException
import org.json.JSONObject

import pools.InstanceFactory

import session.AccessCache
import session.AccessManager
import session.SdkContext
import session.TokenCache
import session.TokenManager

import transcoding.ResourceConverter

class StreamLoader(@JvmField var mode: Int) : InstanceFactory, LoaderFactory, FileOpener, d0_2, ResourceConverter, n, ThrowableStrategy, InitializationListener {
    companion object {
         @JvmStatic
         fun optionalString(name: String, json: JSONObject): String? {
             if (json.has(name)) {
                 return json.getString(name)
             }
             return null
         }

         @JvmStatic
         fun setCurrentAuthenticationToken(currentAuthenticationToken: AuthenticationToken?) {
             // The unlocked read is the fast path. The second read inside synchronized on
             // TokenManager.lock stops two threads that both saw null from creating two managers.
             val lock = TokenManager.lock
             val manager = TokenManager.instance ?: synchronized(lock) {
                 TokenManager.instance ?: TokenManager(
                     LocalBroadcaster.getInstance(SdkContext.getAppContext()),
                     TokenCache()
                 ).also { TokenManager.instance = it }
             }
             // The old token is captured before it is overwritten, so the broadcast below can
             // carry both the old and the new value.
             val previousToken = manager.currentToken
             manager.currentToken = currentAuthenticationToken
             val cache = manager.cache
             if (currentAuthenticationToken != null) {
                 // If serializing the token throws JSONException, the in-memory token is still
                 // replaced, but the cached preference keeps whatever it held before.
                 try {
                     val json = currentAuthenticationToken.d()
                     cache.prefs.edit().putString("com.facebook.AuthenticationManager.CachedAuthenticationToken", json.toString())
                         .apply()
                 } catch (e: JSONException) {
                 }
             } else {
                 // A null token removes the cached copy and also calls clearSessionData for the
                 // app context.
                 cache.prefs.edit().remove("com.facebook.AuthenticationManager.CachedAuthenticationToken").apply()
                 SdkUtils.clearSessionData(SdkContext.getAppContext())
             }
             // Setting a token that objectsEqual finds equal to the current one still rewrites the
             // cache, but no broadcast is sent.
             if (!SdkUtils.objectsEqual(previousToken, currentAuthenticationToken)) {
                 val intent = Intent(SdkContext.getAppContext(),
                     CurrentAuthenticationTokenChangedBroadcastReceiver::class.java)
                 intent.action = "com.facebook.sdk.ACTION_CURRENT_AUTHENTICATION_TOKEN_CHANGED"
                 intent.putExtra("com.facebook.sdk.EXTRA_OLD_AUTHENTICATION_TOKEN", previousToken)
                 intent.putExtra("com.facebook.sdk.EXTRA_NEW_AUTHENTICATION_TOKEN", currentAuthenticationToken)
                 manager.broadcasts.send(intent)
             }
         }
    }

    // modes outside 22..29 fall back to 21
    constructor(mode: Int, variant: Int) : this(
        when (mode) {
            // For example, (25, v) keeps 25 and (3, v) becomes 21, so this constructor can never
            // produce modes 3, 5, 6, 8 or 9, which handleThrowable and build test for. The value
            // of variant does not affect the result.
            22, 23, 24, 25, 26, 27, 28, 29 -> mode
            else -> 21
        }
    )

    /**
     * Mode 11 takes the default branches: build returns the UrlModel-to-InputStream loader, and
     * handleThrowable rethrows.
     */
    constructor() : this(11)

    /**
     * The object must be an InputStream, such as the FileInputStream that openInputStream returns;
     * anything else fails with ClassCastException before close is reached.
     */
    override fun closeStream(`object`: Any) {
        (`object` as InputStream).close()
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    /**
     * Returns a new empty list on each call, never a shared one.
     */
    override fun createList(): Any {
        return ArrayList<Any?>()
    }

    fun getSharedStore(): AccessManager {
        // Double-checked creation locked on the AccessManager class, so all callers share one
        // AccessManager.
        return AccessManager.instance ?: synchronized(AccessManager::class.java) {
            AccessManager.instance ?: AccessManager(
                LocalBroadcaster.getInstance(SdkContext.getAppContext()),
                AccessCache()
            ).also { AccessManager.instance = it }
        }
    }

    override fun transcode(
        byteBufferResource: f0_2,
        options: LoadOptions
    ): f0_2 {
        // The chain of casts requires the resource to hold an AnimatedDrawable whose frame decoder
        // is a GifFrameDecoder; any other resource fails with ClassCastException.
        val buffer = ((byteBufferResource.get() as AnimatedDrawable).state.frameLoader.decoder as GifFrameDecoder).rawData.asReadOnlyBuffer()
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // The backing array is reused without copying only when the slice starts at offset 0 and
        // its limit equals the whole array's size.
        if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            // Copying goes through a separate view, so rewinding its position to 0 does not move
            // rawData's position; a limit of 1000, for example, yields a new 1000-byte array. The
            // cast to Buffer makes position(0) resolve to Buffer.position(int).
            val copy = buffer.asReadOnlyBuffer()
            bytes = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(bytes)
        }
        return y_2(bytes)
    }

    override fun openInputStream(file: File): Any {
        return FileInputStream(file)
    }

    override fun m(extractor: MediaExtractor, `object`: Any) {
        `object` as AssetFileDescriptor
        // Passing startOffset and length limits extraction to the asset's range within the file
        // descriptor instead of the whole underlying file.
        extractor.setDataSource(`object`.fileDescriptor, `object`.startOffset, `object`.length)
    }

    override fun onInitializationCompleted() {
        Log.v("CAS", "YandexAds Initialized in second process")
    }

    override fun handleThrowable(e: Throwable?) {
        // Mode 3 swallows the throwable. Every other mode rethrows it wrapped in a
        // RuntimeException, with the original kept as the cause.
        when (mode) {
            3 -> return
            else -> throw RuntimeException("Request threw uncaught throwable", e)
        }
    }

    override fun q(
        mediaMetadataRetriever: MediaMetadataRetriever,
        `object`: Any
    ) {
        `object` as AssetFileDescriptor
        // Applies the same offset-and-length range as m, here to metadata retrieval.
        mediaMetadataRetriever.setDataSource(
            `object`.fileDescriptor,
            `object`.startOffset,
            `object`.length
        )
    }

    // the loader built depends on the mode passed at construction
    override fun build(factory: MultiLoaderFactory): SourceLoader {
        // Modes 8 and 9 delegate to loaders the factory builds for Uri to AssetFileDescriptor and
        // Uri to InputStream. Any unlisted mode, including 11 and 21..29, falls through to the
        // UrlModel-to-InputStream loader.
        return when (mode) {
            5 -> CallbackLoader(OwnerCallback(this, 14), 0)
            6 -> SimpleLoader(0)
            8 -> WrappingLoader(factory.buildLoader(Uri::class.java, AssetFileDescriptor::class.java), 0)
            9 -> WrappingLoader(factory.buildLoader(Uri::class.java, InputStream::class.java), 0)
            else -> WrappingLoader(factory.buildLoader(UrlModel::class.java, InputStream::class.java), 1)
        }
    }

}
