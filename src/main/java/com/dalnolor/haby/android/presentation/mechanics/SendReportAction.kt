/*
 * Sends a question's issue report with its topic, lesson and question ids, then clears resetEvent.
 * A failure goes to exceptionHandler and leaves resetEvent as it was.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.android.data.networking.model.ReportIssueRequestBody
import kotlinx.coroutines.launch

internal fun MechanicsHostViewModel.sendReport(questionSchema: QuestionSchema, report: String) = viewModelScope.launch(exceptionHandler) {
    val requestBody = ReportIssueRequestBody(questionSchema.topicId, questionSchema.lessonId, questionSchema.questionId, report)
    sendReportUseCase.invoke(requestBody)
    resetEvent.value = null
}
