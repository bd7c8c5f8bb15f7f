/*
 * Provides the news feature's dependencies: a LastUpdateRepository under the name
 * "last_update_news", and a Retrofit-built NewsService.
 */
package net.dalvetor.mobile.news

import android.content.Context
import lastupdate.LastUpdateRepository
import net.dalvetor.mobile.news.network.NewsService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import preferences.SharedPreferencesLastUpdateRepository
import app.network.HostUrl

class NewsModule {

    fun createLastUpdateStorage(context: Context): LastUpdateRepository =
            SharedPreferencesLastUpdateRepository(context, "last_update_news")

    /**
     * The endpoint paths are resolved against urlProvider.baseUrl. Retrofit requires that URL to
     * end in "/". Responses are parsed by the given Gson converter and returned as RxJava 2 types
     * through the call adapter, over the shared OkHttpClient.
     */
    fun createNewsService(
        urlProvider: HostUrl,
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        rxJavaCallAdapterFactory: RxJava2CallAdapterFactory
    ): NewsService =
            Retrofit.Builder()
                .baseUrl(urlProvider.baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .client(okHttpClient)
                .build()
                .create(NewsService::class.java)
}
