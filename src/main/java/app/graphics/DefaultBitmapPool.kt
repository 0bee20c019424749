/*
 * Gives one class fixed, mostly stateless answers for several unrelated interfaces. Bitmaps are
 * created fresh on each request and recycled directly rather than kept for reuse, and transcode
 * hands its input back unchanged. The DRM hooks give content with DRM data a session that fails,
 * and content without it no session. The one real computation is parseColor, which turns three or
 * four numbers from a Lottie JSON reader into an ARGB int, while detectIntegrityIssue passes a
 * string to an ML model through CrashGuard. The class has no instance fields, so the four shared
 * companion instances behave identically.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper

import com.airbnb.lottie.parser.moshi.JsonReader
import com.bumptech.glide.load.engine.bitmap_recycle.d_2
import com.bumptech.glide.load.engine.f0_2
import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.yandex.div.core.s_2

import drm.FailedSession
import drm.Session
import drm.SessionEvents
import drm.SessionManager
import drm.SessionReference

import kotlin.reflect.jvm.internal.impl.descriptors.impl.u0_2

import loadoptions.LoadOptions

import media.TrackFormat

import ml.ModelRunner

import parsing.JsonValueParser

import player.PlayerToken

import safety.CrashGuard

import transcoding.ResourceConverter

open class DefaultBitmapPool : d_2, kotlin.reflect.jvm.internal.impl.utils.a, ResourceConverter, s_2, JsonValueParser, SessionManager {
  companion object {
      @JvmField var enabled = false
      @JvmField var checked = false
      @JvmField val DEFAULT = DefaultBitmapPool()
      @JvmField val PASSTHROUGH = DefaultBitmapPool()
      @JvmField val PARSER = DefaultBitmapPool()
      @JvmField val NOOP = DefaultBitmapPool()
  }

  override fun a(bitmap: Bitmap) {
    bitmap.recycle()
  }

  override fun j(`object`: Any?): Iterable<*> {
    return (`object` as u0_2).e().map { parameter ->
      (parameter as u0_2).U_2()
    }
  }

  /**
   * b and c both allocate a new bitmap on every call, and a recycles the bitmap it is given at
   * once, so a bitmap handed back through a must not be used again.
   */
  override fun b(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
    return Bitmap.createBitmap(width, height, config)
  }

  override fun c(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
    return Bitmap.createBitmap(width, height, config)
  }

  /**
   * Components are treated as 0..1 fractions only when red, green and blue are all at most 1. For
   * example, 0.5, 0.25 and 1.0 with no alpha become 127, 63 and 255 with alpha 255, because toInt
   * truncates after scaling.
   */
  override fun parseColor(reader: com.airbnb.lottie.parser.moshi.a, scale: Float): Int {
    val isArray = reader.o() == JsonReader.Token.BEGIN_ARRAY
    // The same isArray flag decides whether c() is called after the numbers, so a() and c() are
    // called as a pair or not at all.
    if (isArray) {
      reader.a()
    }
    var _r = reader.l()
    var _g = reader.l()
    var _b = reader.l()
    var _a = 1.0
    // A fourth number is optional; without it alpha stays 1.0, which becomes 255 once it is
    // scaled.
    if (reader.o() == JsonReader.Token.NUMBER) {
      _a = reader.l()

    }
    if (isArray) {
      reader.c()
    }
    if (_r <= 1.0 && _g <= 1.0 && _b <= 1.0) {
      _r *= 255.0
      _g *= 255.0
      _b *= 255.0
      // Alpha is scaled only inside the RGB branch and only when it is itself at most 1.
      if (_a <= 1.0) {
        _a *= 255.0
      }
    }
    return Color.argb(_a.toInt(), _r.toInt(), _g.toInt(), _b.toInt())
  }

  override fun prepare() {
  }

  override fun attachLooper(
    previousLooper: Looper,
    playerId: PlayerToken
  ) {
  }

  override fun h(percent: Int) {
  }

  override fun i() {
  }

  override fun release() {
  }

  override fun transcode(resource: f0_2, options: LoadOptions): f0_2 {
    return resource
  }

  override fun getDrmSessionState(
    eventDispatcher: SessionEvents,
    format: TrackFormat
  ): SessionReference {
    return SessionReference.NONE
  }

  override fun createDrmSession(
    eventDispatcher: SessionEvents,
    format: TrackFormat
  ): Session? {
    // content with DRM data gets a session that fails as unsupported
    return if (format.drmData == null) null else FailedSession(
      DrmSessionException(
        UnsupportedDrmException(),
        6001
      )
    )
  }

  /**
   * Returns 1 exactly when createDrmSession would return a FailedSession and 0 when it would
   * return null, since both test drmData the same way.
   */
  override fun getCryptoType(format: TrackFormat): Int {
    return if (format.drmData != null) 1 else 0
  }

  open fun detectIntegrityIssue(str: String): Boolean {
    // An instance that CrashGuard already flags answers false without running the model.
    if (CrashGuard.isObjectCrashing(this)) return false
    val crashing = try {
      CrashGuard.isObjectCrashing(this)
    } catch (e: Throwable) {
      CrashGuard.handleThrowable(this, e)
      return false
    }
    var rawResult: String? = null
    if (!crashing) {
      try {
        // Thirty zero features are passed, so the only varying input to the model is str.
        val featureContainer = FloatArray(30)
        for (i in featureContainer.indices) {
          featureContainer[i] = 0.0f
        }
        val res = ModelRunner.predict(ModelManager.Task.MTML_INTEGRITY_DETECT,
          arrayOf(featureContainer), arrayOf(str))
        // A null result array and a null first entry both collapse to "none", which makes the
        // method answer false.
        rawResult = if (res != null) res[0] ?: "none" else "none"
      } catch (e: Throwable) {
        try {
          CrashGuard.handleThrowable(this, e)
        } catch (e2: Throwable) {
          CrashGuard.handleThrowable(this, e2)
          return false
        }
      }
    }
    // Answers true when rawResult is anything other than "none".
    return "none" != rawResult
  }

}
