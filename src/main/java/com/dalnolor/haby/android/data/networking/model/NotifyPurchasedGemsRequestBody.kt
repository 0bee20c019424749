package com.dalnolor.haby.android.data.networking.model

import da.c_2

/**
 * amount is taken as given; zero or negative values are not rejected here.
 */
data class NotifyPurchasedGemsRequestBody(
    @c_2("amount") val amount: Int
)
