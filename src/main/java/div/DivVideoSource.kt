/*
 * Holds one video source's URI, MIME type and optional extras.
 */
package div

import android.net.Uri

data class DivVideoSource(
    val url: Uri,
    val mimeType: String,
    val resolution: BaseEventReporter?,
    val bitrate: Long?
)
