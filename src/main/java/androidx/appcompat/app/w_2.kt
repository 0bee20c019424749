package androidx.appcompat.app

import android.content.Context
import com.dalnolor.haby.android.util.LessonMediaSourceUri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * The lesson players' media factory: d is the data source factory; j makes the video lesson's media, its video
 * with its subtitles beside it.
 */
class w_2(private val context: Context) {

    val d: DataSource.Factory = DefaultDataSourceFactory(context, context.packageName)

    fun j(uri: LessonMediaSourceUri): MergingMediaSource {
        val factory = ProgressiveMediaSource.Factory(d)
        val video = factory.createMediaSource(uri.sourceFileUri)
        val subtitles = factory.createMediaSource(MediaItem.fromUri(uri.sourceSubUri))
        return MergingMediaSource(video, subtitles)
    }
}
