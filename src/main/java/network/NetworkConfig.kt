package network

import app.auth.headers.AuthHeaderInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The parts every API's OkHttp client and Retrofit instance share, resolved from Koin once on
 * first use.
 */
object NetworkConfig : KoinComponent {
    private val authHeaderInterceptor: AuthHeaderInterceptor by inject()
    private val loggingInterceptor: HttpLoggingInterceptor by inject()
    private val httpCache: Cache by inject()
    private val gsonConverterFactory: GsonConverterFactory by inject()

    /** Adds the token, device id, api version and time zone headers to every request. */
    fun interceptor(): Interceptor = authHeaderInterceptor

    fun networkInterceptor(): Interceptor = loggingInterceptor

    fun cache(): Cache = httpCache

    fun converterFactory(): GsonConverterFactory = gsonConverterFactory
}
