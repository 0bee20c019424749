package network

import app.auth.headers.AuthHeaderInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The parts every API's OkHttp client and Retrofit instance share, resolved from the running Koin
 * on each use (the API clients are Koin singles, so once per start of Koin).
 */
object NetworkConfig : KoinComponent {
    /** Adds the token, device id, api version and time zone headers to every request. */
    fun interceptor(): Interceptor = get<AuthHeaderInterceptor>()

    fun networkInterceptor(): Interceptor = get<HttpLoggingInterceptor>()

    fun cache(): Cache = get()

    fun converterFactory(): GsonConverterFactory = get()
}
