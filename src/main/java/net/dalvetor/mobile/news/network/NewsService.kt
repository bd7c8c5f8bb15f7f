/*
 * Retrofit call GET alerts/news/{language}, with language filled into the path, emitting a
 * Response-wrapped NewsResponse on an RxJava 2 Observable.
 */
package net.dalvetor.mobile.news.network

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import net.dalvetor.mobile.news.model.NewsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface NewsService {

    @GET("alerts/news/{language}")
    fun getAlerts(@Path("language") language: String): Observable<Response<NewsResponse>>
}
