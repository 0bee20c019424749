/*
 * Reads Build.VERSION.SDK_INT reflectively, yielding null when reading fails or gives no positive
 * Int.
 */
package version

internal object SdkVersion {
    val sdkInt: Int? = try {
        (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int).takeIf {
            it != null && it > 0
        }
    } catch (t: Throwable) {
        null
    }
}
