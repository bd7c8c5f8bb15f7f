/*
 * Builds the HTTP stack in dependency order: HostUrl gives the base URL, the interceptors and
 * cache settings feed provideOkHttpClient, Gson feeds its converter factory, and provideRetrofit
 * combines the client, the converters and the RxJava 2 call adapter. The news notification service
 * is built from that Retrofit with one more adapter.
 */
package app.di2

import android.content.Context
import app.network.ApiKeyInterceptor
import app.network.HostUrl
import app.network.UserAgentInterceptor
import cache.CacheConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import converter.AnnotationConverterFactory
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import net.dalvetor.mobile.BuildConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import net.dalvetor.mobile.news.network.NewsNotificationService
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's REST client (OkHttp + Retrofit on [HostUrl]), as the factories of this package take it.
 */
class NetworkModule {
    fun provideUrlProvider(): HostUrl = HostUrl()

    /**
     * The HTTP cache: 10 MB in the app's cache directory.
     */
    fun provideChuckerInterceptor(context: Context): CacheConfig =
        CacheConfig(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // Request and response bodies are logged only in debug builds; release builds log nothing.
        level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Interceptors run in the order they are added, so the logger, added last, sees each request
     * after the User-Agent and API key headers are set. Responses are cached on disk in the
     * directory and up to the size that CacheConfig gives.
     */
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        apiKeyInterceptor: ApiKeyInterceptor,
        cacheConfig: CacheConfig,
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(cacheConfig.directory, cacheConfig.maxSizeBytes))
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(apiKeyInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    fun provideGson(): Gson = GsonBuilder().create()

    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Retrofit tries converter factories in the order they are added: the annotation converter
     * first, then Gson for any type the annotation converter declines.
     */
    fun provideRetrofit(
        hostUrl: HostUrl,
        okHttpClient: OkHttpClient,
        annotationConverterFactory: AnnotationConverterFactory,
        gsonConverterFactory: GsonConverterFactory,
        rxCallAdapterFactory: RxJava2CallAdapterFactory,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(hostUrl.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(annotationConverterFactory)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxCallAdapterFactory)
        .build()

    /**
     * The news alert subscription service returns RxJava 1 observables, so its Retrofit adds the
     * RxJava 1 call adapter.
     */
    fun provideNewsNotificationService(retrofit: Retrofit): NewsNotificationService = retrofit.newBuilder()
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
        .create(NewsNotificationService::class.java)
}
