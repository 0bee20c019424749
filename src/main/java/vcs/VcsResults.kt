package vcs

import com.fyber.currency.VirtualCurrencyErrorResponse.ErrorType

/** The currency server's answer: the coins since the last transaction. */
class VcsSuccessResult(
    val deltaOfCoins: Double,
    val latestTransactionId: String,
    val currencyId: String,
    val currencyName: String,
    val isDefault: Boolean
)

/** The currency server's failure and its message. */
class VcsErrorResult(val errorType: ErrorType, val errorMessage: String?)
