package db

import com.dalnolor.haby.android.data.networking.model.ReportIssueRequestBody
import com.dalnolor.haby.android.data.repository.ReportingRepository

/**
 * Reports a problem with a question (POST reports).
 */
class SendReportUseCase(val repository: ReportingRepository) {
    suspend operator fun invoke(requestBody: ReportIssueRequestBody) = repository.api.sendReport(requestBody)
}
