package androidx.appcompat.widget

import app.ads.SdkLogger

/** The SDK's shared log (f), under the name its response handlers use. */
object p_2 {
    @JvmField
    val f = SdkLogger()
}
