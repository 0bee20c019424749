// Stand-in for ExoPlayer's data source: only its factory type is named by the app.
package com.google.android.exoplayer2.upstream

import android.content.Context

interface DataSource {
    fun interface Factory {
        fun createDataSource(): DataSource
    }
}

/** The factory the app builds from a context (reads nothing: the stand-in player loads no media). */
class DefaultDataSourceFactory(val context: Context, val userAgent: String? = null) : DataSource.Factory {
    override fun createDataSource(): DataSource = object : DataSource {}
}
