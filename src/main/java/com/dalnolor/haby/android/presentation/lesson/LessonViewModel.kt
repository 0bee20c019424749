package com.dalnolor.haby.android.presentation.lesson

import androidx.lifecycle.MutableLiveData as h0_2
import com.google.android.play.core.assetpacks.u0_2
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import db.FeedbackRemoteSource
import db.LessonProgressUseCase
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2
import app.prefs.UserPreferences

class LessonViewModel(
    val sendLevelRatingUseCase: LessonProgressUseCase,
    val sendLevelFeedbackUseCase: FeedbackRemoteSource,
    val userDataStorage: UserPreferences,
) : BaseViewModel() {

    val ratingResult = h0_2<Any>()
    val feedbackResult = h0_2<Any>()


    fun getTranscription(url: String, theoryType: TheoryTypesView.TheoryType) {
        u0_2.o(this).launch(m0_2.b) {
            fetchFeedText(url)
        }
    }

    /**
     * This does blocking network I/O, so it runs inside the coroutine started by getTranscription.
     * It returns the trimmed body, or null on any exception.
     */
    fun fetchFeedText(urlString: String): String? {

        var feedStr = ""
        try {
            var stream: InputStream? = null
            var br: BufferedReader? = null

            val conn = URL(urlString).openConnection()
            stream = conn.getInputStream()
            br = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
            while (true) {
                val line = br!!.readLine() ?: break
                // readLine strips line terminators, so each line gets its newline back. trim()
                // later removes the trailing one.
                feedStr += line + "\n"
            }
            stream.close()

            return feedStr.trim()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

}
