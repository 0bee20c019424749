package androidx.appcompat.app

import android.content.Context
import com.dalnolor.haby.android.util.LessonMediaSourceUri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes

/**
 * The lesson players' media factory: d is the data source factory; j makes the video lesson's media, its video
 * with its side-loaded subtitle file (WebVTT by its extension, else SubRip) beside it.
 */
class w_2(private val context: Context) {

    val d: DataSource.Factory = DefaultDataSourceFactory(context, context.packageName)

    fun j(uri: LessonMediaSourceUri): MergingMediaSource {
        val video = ProgressiveMediaSource.Factory(d).createMediaSource(uri.sourceFileUri)
        val subtitleType = if (uri.sourceSubUri.path.orEmpty().endsWith(".vtt")) MimeTypes.TEXT_VTT else MimeTypes.APPLICATION_SUBRIP
        val subtitle = MediaItem.SubtitleConfiguration.Builder(uri.sourceSubUri).setMimeType(subtitleType).build()
        val subtitles = SingleSampleMediaSource.Factory(d).createMediaSource(subtitle, C.TIME_UNSET)
        return MergingMediaSource(video, subtitles)
    }
}
